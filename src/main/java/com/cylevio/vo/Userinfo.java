/*
 * Holds the user id, user name and token returned after login. All three can be set, but only the
 * user name can be read back.
 */
package com.cylevio.vo;

import java.io.Serializable;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class Userinfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid; // 用户id
	private String username; // 用户名
	private String token; // 登录令牌

	public String getUsername() {
		return username;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
