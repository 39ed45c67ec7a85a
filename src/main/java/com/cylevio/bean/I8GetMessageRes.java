/*
 * Holds one message as two public strings, a message number and its content, which can be read and
 * written directly or through the getters and setters.
 */
package com.cylevio.bean;

public class I8GetMessageRes {
    public String msgNo;
    public String msgContent;

    public String getMsgNo() {
        return msgNo;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
