/*
 * Holds a login or registration result: the session values sid, token and userid, the account
 * details username, nickname, mobile and password, several page URLs, and a few flags. Every field
 * is public and is either a String or a boxed type, so anything not supplied stays null. The
 * getters and setters only read and write the fields.
 */
package com.cylevio.bean;

public class I8LoginRes {

    public String beanGoldUrl ; //金豆账户 URL
    public String bbsUrl ; //论坛 URL
    public String bookmarkUid ; //用户收藏 uid
    public String chargerShellUrl ; //玩贝充值页面 URL
    public String giftUrl ; //礼包 id URL
    public String homeUrl ; // 游戏主页 URL
    /**
     * homeId has no comment of its own; it is stored separately from homeUrl, and no code here
     * links the two.
     */
    public String homeId ;
    /**
     * isBookmark, needSetAccount and type are boxed, so an absent value is null rather than false
     * or 0.
     */
    public Boolean isBookmark ; //  是否收藏
    public String mobile ; // 手机号
    public Integer needSetAccount ; // 是否要设置帐号 [ 0,不用1，需要]
    public String nickName ; // 用户昵称
    public String password ; // 用户密码
    public String payHistoryUrl ; //玩贝消费历史
    public String sid ; //登录标志号
    public String token ; // 登录令牌
    public Integer type ; // 注册或登录 [0,注册1，登录]
    public String userid ; // 用户 i8wan 平台现在
    public String username ; // 用户名


    public String getBbsUrl() {
        return bbsUrl;
    }

    public String getBeanGoldUrl() {
        return beanGoldUrl;
    }

    public String getBookmarkUid() {
        return bookmarkUid;
    }

    public String getChargerShellUrl() {
        return chargerShellUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    /**
     * Returns the Boolean as stored; using it directly in an if or with ! throws
     * NullPointerException when it was never set.
     */
    public Boolean getIsBookmark() {
        return isBookmark;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns null when never set, so comparing the result to 0 or 1 with == unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getNeedSetAccount() {
        return needSetAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPayHistoryUrl() {
        return payHistoryUrl;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Same boxed behavior as needSetAccount: check for null before comparing the value with 0 or
     * 1.
     */
    public Integer getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setBbsUrl(String bbsUrl) {
        this.bbsUrl = bbsUrl;
    }

    public void setBeanGoldUrl(String beanGoldUrl) {
        this.beanGoldUrl = beanGoldUrl;
    }

    public void setBookmarkUid(String bookmarkUid) {
        this.bookmarkUid = bookmarkUid;
    }

    public void setChargerShellUrl(String chargerShellUrl) {
        this.chargerShellUrl = chargerShellUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setIsBookmark(Boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedSetAccount(Integer needSetAccount) {
        this.needSetAccount = needSetAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayHistoryUrl(String payHistoryUrl) {
        this.payHistoryUrl = payHistoryUrl;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
