/*
 * Holds an update-check reply: an int status and one nested MsgBean. The MsgBean carries a
 * version, an id, an open flag, a platform, a URL, a description, a channel, a type, an update
 * type, an md5 string, a mark count, a space value and a double versionName. Values are only
 * stored and returned. Nothing here compares versions, checks the md5 value or acts on the open
 * flag.
 */
package com.cylevio.bean;

public class I8WanHotUpdateInfo {

    /**
     * msg is null until setMsg runs, and toString then prints msg=null.
     */
    private MsgBean msg;
    private int status;

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Because the class is static, it can be built without an enclosing reply. It defines no
     * toString, so the outer toString prints it in Object's default class-name-and-hash form
     * instead of its field values.
     */
    public static class MsgBean {

        /**
         * version is an int while versionName is a double; the two are set separately, and nothing
         * here keeps them consistent.
         */
        private int version;
        private int id;
        private int open;
        private int platform;
        private String url;
        private String desc;
        private int channel;
        private int type;
        private int updateType;
        /**
         * md5 holds text exactly as given; no hashing or comparison against downloaded data
         * happens in this class.
         */
        private String md5;
        private int markCount;
        private int space;
        /**
         * Because versionName is a double, a name such as 1.10 is stored as 1.1, so trailing zeros
         * in a dotted version name are lost, and two names that differ only in trailing zeros
         * compare equal.
         */
        private double versionName;

        public void setVersion(int version) {
            this.version = version;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setMarkCount(int markCount) {
            this.markCount = markCount;
        }

        public void setVersionName(double versionName) {
            this.versionName = versionName;
        }

        public int getVersion() {
            return version;
        }

        public int getId() {
            return id;
        }

        public int getOpen() {
            return open;
        }

        public int getPlatform() {
            return platform;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public int getChannel() {
            return channel;
        }

        public int getType() {
            return type;
        }

        public int getUpdateType() {
            return updateType;
        }

        /**
         * setSpace sits among the getters but works like every other setter here, storing the
         * value unchanged.
         */
        public void setSpace(int space) {
            this.space = space;
        }
        public String getMd5() {
            return md5;
        }

        public int getMarkCount() {
            return markCount;
        }

        public int getSpace() {
            return space;
        }

        public double getVersionName() {
            return versionName;
        }
    }

    @Override
    public String toString() {
        // Only status and msg are printed, and msg appears in the default Object form because
        // MsgBean has no toString of its own.
        return "I8WanHotUpdateInfo{" +
                "msg=" + msg +
                ", status=" + status +
                '}';
    }
}
