/*
 * Holds the fields of a recharge request. The constructor hands the five shared credentials
 * (appid, appkey, channelkey, sdkversion, token) to I8BaseReq. The caller then fills the card,
 * amount and goods fields, either through the setters or directly, because every field here is
 * public. Nothing is checked, converted or derived, and each getter returns whatever was last
 * stored.
 */
package com.cylevio.bean;

public class I8DayouRechargeReq extends I8BaseReq{

    public String userid;
    public String cardNo;
    public String cardPassword;
    /**
     * payMoney and payType are boxed, so they stay null until set and unboxing them unset throws
     * NullPointerException; ebaoType is a primitive int and reads 0 when never assigned.
     */
    public Double payMoney;
    public Integer payType;
    public String goodsName;
    public String goodsDescription;
    public int ebaoType;

    /**
     * Only the inherited credentials are set here, so every field declared in this class starts as
     * null or 0.
     */
    public I8DayouRechargeReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
        super(appid, appkey, channelkey, sdkversion, token);
    }

    public String getUserid() {
        return userid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public Double getPayMoney() {
        return payMoney;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public int getEbaoType() {
        return ebaoType;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public void setEbaoType(int ebaoType) {
        this.ebaoType = ebaoType;
    }
}
