/*
 * Holds a user's nickname, two gold-bean balances, a shell balance and an avatar value. All five
 * are public Strings that stay null until set, and the accessors pass them through unchanged.
 */
package com.cylevio.bean;

/**
 * 用户基本个人信息
 * nickname, goldbean, bindgoldbean, shell, avatar
 */
public class I8UserInfoRes {
    public String nickname; //昵称
    /**
     * The balances are Strings, not numbers, so the caller has to parse them before doing
     * arithmetic and must handle null or non-numeric text.
     */
    public String goldBean; //金豆（未绑定）
    public String bindGoldBean; //金豆（已绑定）
    public String shells;   //乐贝
    /**
     * avatar is stored as given; no URL or image handling happens here.
     */
    public String avatar; //头像

    public String getNickname() {
        return nickname;
    }

    public String getGoldBean() {
        return goldBean;
    }

    public String getShells() {
        return shells;
    }

    public String getBindGoldBean() {
        return bindGoldBean;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGoldBean(String goldBean) {
        this.goldBean = goldBean;
    }

    public void setShells(String shells) {
        this.shells = shells;
    }

    public void setBindGoldBean(String bindGoldBean) {
        this.bindGoldBean = bindGoldBean;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
