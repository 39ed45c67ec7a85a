/*
 * Holds a game payment request. The constructor stores the five base credentials through
 * I8BaseReq. setReq can then copy the order details in bulk from a Payinfo, while the account,
 * card, type and password fields are set one at a time. No validation or conversion happens here,
 * and each getter returns the stored value unchanged.
 */
package com.cylevio.bean;

import com.cylevio.vo.Payinfo;

public class I8GamePayReq extends I8BaseReq{
    public String userid;
    public String cardNo;
    public String cardPassword;
    public Double payMoney;
    public Integer payType;
    public String goodsName;
    public String goodsDescription;
    /**
     * ebaoType and orderType are primitives that read 0 unless set, while payMoney and payType are
     * boxed and stay null until assigned.
     */
    public int ebaoType;
    /**
     * setReq fills this field from Payinfo.getNofityURL, so any earlier value is replaced whenever
     * setReq runs.
     */
    public String nofityURL;
    public String orderObject;
    public int orderType;
    public String outTradeNo;
    /**
     * payPassword is the only private field, so it can be reached only through getPayPassword and
     * setPayPassword; setReq leaves it untouched.
     */
    private String payPassword;
    public I8GamePayReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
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

    public String getNofityURL() {
        return nofityURL;
    }

    public String getOrderObject() {
        return orderObject;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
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

    public void setNofityURL(String nofityURL) {
        this.nofityURL = nofityURL;
    }

    public void setOrderObject(String orderObject) {
        this.orderObject = orderObject;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Copies only the six order fields from a Payinfo. userid, the card fields, payType, ebaoType,
     * orderType and payPassword keep their current values. A null payinfo throws NullPointerException.
     */
    public void setReq(Payinfo payinfo){
        // Each of these six assignments overwrites the current value with whatever the Payinfo
        // holds, so values set by hand before setReq are lost, and setting them afterwards is the
        // way to override them.
        payMoney = payinfo.getPayMoney();
        outTradeNo = payinfo.getOutTradeNo();
        orderObject = payinfo.getOrderObject();
        goodsName = payinfo.getGoodsName();
        // goodsDescription is read from the Payinfo field directly, while the other five values
        // come through Payinfo getters.
        goodsDescription = payinfo.goodsDescription;
        nofityURL = payinfo.getNofityURL();
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
