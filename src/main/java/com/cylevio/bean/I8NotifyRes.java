/*
 * Holds a notice reply: an int status plus a list of MsgBean entries. Each entry describes one
 * notice with an id, a title, content, web and picture URLs, begin and end strings, a channel, a
 * type, a platform, a numeric version, a minute count and a content type. Both classes only store
 * what their setters receive. Their toString methods build a readable dump, and for standard List
 * types the outer one prints each entry through the entry's own toString.
 */
package com.cylevio.bean;

import java.util.List;

public class I8NotifyRes {

    /**
     * status is a primitive int, so an object whose status was never set reads 0.
     */
    private int status;

    /**
     * msg stays null until setMsg runs; getMsg returns this same list reference, so changes made
     * through the returned list show up in this object.
     */
    private List<MsgBean> msg;

    /**
     * Because the class is static, an entry can be created without an enclosing I8NotifyRes, so
     * each list element stands on its own.
     */
    public static class MsgBean {
        private int notifyId;
        private String notifyTitle;
        private String notifyContent;
        private String webURL;
        /**
         * begin and end are kept as raw strings; no date parsing and no check that begin comes
         * before end happens here.
         */
        private String begin;
        private String end;
        private int channelId;
        private int notifyType;
        /**
         * The spelling plateform is used by the field, its setter and its getter, so a rename has
         * to change all three together.
         */
        private String plateform;
        /**
         * version is a double, so toString prints it in Java's double form; for example, a version
         * set as 2 appears as version=2.0.
         */
        private double version;
        private int minute;
        private String picUrl;
        private int contentType;

        public void setNotifyId(int notifyId) {
            this.notifyId = notifyId;
        }

        public void setNotifyTitle(String notifyTitle) {
            this.notifyTitle = notifyTitle;
        }

        public void setNotifyContent(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public void setWebURL(String webURL) {
            this.webURL = webURL;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setNotifyType(int notifyType) {
            this.notifyType = notifyType;
        }

        public void setPlateform(String plateform) {
            this.plateform = plateform;
        }

        public void setVersion(double version) {
            this.version = version;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getNotifyId() {
            return notifyId;
        }

        public String getNotifyTitle() {
            return notifyTitle;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public String getWebURL() {
            return webURL;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public int getChannelId() {
            return channelId;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public String getPlateform() {
            return plateform;
        }

        public double getVersion() {
            return version;
        }

        public int getMinute() {
            return minute;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getContentType() {
            return contentType;
        }

        @Override
        public String toString() {
            // Text fields are wrapped in single quotes and numbers are not, so an unset title
            // prints as notifyTitle='null' while an unset channelId prints as channelId=0.
            return "MsgBean{" +
                    "notifyId=" + notifyId +
                    ", notifyTitle='" + notifyTitle + '\'' +
                    ", notifyContent='" + notifyContent + '\'' +
                    ", webURL='" + webURL + '\'' +
                    ", begin='" + begin + '\'' +
                    ", end='" + end + '\'' +
                    ", channelId=" + channelId +
                    ", notifyType=" + notifyType +
                    ", plateform='" + plateform + '\'' +
                    ", version=" + version +
                    ", minute=" + minute +
                    ", picUrl='" + picUrl + '\'' +
                    ", contentType=" + contentType +
                    '}';
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // msg is joined by string conversion, so a null list prints as msg=null and a standard
        // list prints as [MsgBean{...}, MsgBean{...}].
        return "I8NotifyRes{" +
                "status=" + status +
                ", msg=" + msg +
                '}';
    }
}
