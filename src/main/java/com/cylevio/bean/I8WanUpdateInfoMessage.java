/*
 * Holds one update record: id, a double version, description, channel, URL, update type, md5
 * string, mark count, space and open flag. Each value is stored and returned unchanged through its
 * accessor. I8WanUpdateInfo holds one of these records and prints it through this class's
 * toString.
 */
package com.cylevio.bean;

public class I8WanUpdateInfoMessage {

    private int id;
    /**
     * version is a double, so toString prints a version set as 2 as version=2.0, and 1.10 is kept
     * as 1.1.
     */
    private double version;
    private String desc;
    private int channel;
    private String url;
    private int updateType;
    /**
     * md5 is stored as given text; nothing in this class computes or verifies a hash.
     */
    private String md5;
    private int markCount;
    private int space;
    /**
     * open is a primitive int and reads 0 when never set; the code gives it no fixed range.
     */
    private int open;

    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChannel(int channel) {
        this.channel = channel;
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

    public void setSpace(int space) {
        this.space = space;
    }

    public int getId() {
        return id;
    }

    public double getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getChannel() {
        return channel;
    }

    public int getUpdateType() {
        return updateType;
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

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    @Override
    public String toString() {
        // The output stops after markCount, so space and open never appear in it, and two records
        // that differ only in those fields print the same text.
        return "I8WanUpdateInfoMessage{" +
                "id=" + id +
                ", version=" + version +
                ", desc='" + desc + '\'' +
                ", channel=" + channel +
                ", url='" + url + '\'' +
                ", updateType=" + updateType +
                ", md5='" + md5 + '\'' +
                ", markCount=" + markCount +
                '}';
    }
}
