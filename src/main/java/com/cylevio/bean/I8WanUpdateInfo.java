/*
 * Holds an update reply that pairs an int status with one I8WanUpdateInfoMessage. toString prints
 * the status first and then the message's own toString, or msg=null when no message is set.
 */
package com.cylevio.bean;

public class I8WanUpdateInfo {

    /**
     * msg stays null until setMsg runs; getMsg hands back the same object, so changes made through
     * it affect this reply.
     */
    private I8WanUpdateInfoMessage msg;
    private int status;

    public void setMsg(I8WanUpdateInfoMessage msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public I8WanUpdateInfoMessage getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "I8WanUpdateInfo{" +
                "status=" + status +
                ", msg=" + msg +
                '}';
    }
}
