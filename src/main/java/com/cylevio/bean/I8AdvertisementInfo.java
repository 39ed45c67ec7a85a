/*
 * Models a status code plus a list of notice entries. Each MsgBean carries a title, content,
 * picture and web links, a time window given as begin and end strings, and targeting fields such
 * as channel, platform and version. Both classes implement Serializable, so an instance can be
 * placed in an Intent or Bundle. Every field is a plain property with no checks or conversions.
 */
package com.cylevio.bean;

import java.io.Serializable;
import java.util.List;

public class I8AdvertisementInfo implements Serializable {

	private int status;
	private List<MsgBean> msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<MsgBean> getMsg() {
		return msg;
	}

	public void setMsg(List<MsgBean> msg) {
		this.msg = msg;
	}

	/**
	 * Declared static so it serializes on its own, with no hidden reference to an enclosing
	 * instance; all its fields are Strings or primitives, which keeps the whole list serializable.
	 */
	public static class MsgBean implements Serializable {

		/**
		 * begin and end are stored as raw strings; nothing here parses them or checks that begin
		 * comes before end.
		 */
		private String begin;
		private int channelId;
		private int contentType;
		private String end;
		private int minute;
		private String notifyContent;
		private int notifyId;
		private String notifyTitle;
		private int notifyType;
		private String picUrl;
		private String plateform;
		/**
		 * version is a double, so comparing it with a decimal literal is a floating-point
		 * comparison.
		 */
		private double version;
		private String webURL;

		public String getBegin() {
			return begin;
		}

		public void setBegin(String begin) {
			this.begin = begin;
		}

		public int getChannelId() {
			return channelId;
		}

		public void setChannelId(int channelId) {
			this.channelId = channelId;
		}

		public int getContentType() {
			return contentType;
		}

		public void setContentType(int contentType) {
			this.contentType = contentType;
		}

		public String getEnd() {
			return end;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public int getMinute() {
			return minute;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}

		public String getNotifyContent() {
			return notifyContent;
		}

		public void setNotifyContent(String notifyContent) {
			this.notifyContent = notifyContent;
		}

		public int getNotifyId() {
			return notifyId;
		}

		public void setNotifyId(int notifyId) {
			this.notifyId = notifyId;
		}

		public String getNotifyTitle() {
			return notifyTitle;
		}

		public void setNotifyTitle(String notifyTitle) {
			this.notifyTitle = notifyTitle;
		}

		public int getNotifyType() {
			return notifyType;
		}

		public void setNotifyType(int notifyType) {
			this.notifyType = notifyType;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getPlateform() {
			return plateform;
		}

		public void setPlateform(String plateform) {
			this.plateform = plateform;
		}

		public double getVersion() {
			return version;
		}

		public void setVersion(double version) {
			this.version = version;
		}

		public String getWebURL() {
			return webURL;
		}

		public void setWebURL(String webURL) {
			this.webURL = webURL;
		}
	}
}
