/*
 * Extends the signed base request with a user id and a list of I8Answer entries. The constructor
 * only forwards to I8BaseReq, which fixes the sign, so userid and the answers are set afterwards
 * and play no part in it.
 */
package com.cylevio.bean;

import java.util.List;

public class I8AnswerReq extends I8BaseReq {
	public String userid;
	public List<I8Answer> i8Answers;


	public I8AnswerReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
		super(appid, appkey, channelkey, sdkversion, token);
	}
	public List<I8Answer> getI8Answers() {
		return i8Answers;
	}
	public String getUserid() {
		return userid;
	}
	public void setI8Answers(List<I8Answer> i8Answers) {
		this.i8Answers = i8Answers;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
