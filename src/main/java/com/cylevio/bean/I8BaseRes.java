package com.cylevio.bean;

import com.google.gson.JsonElement;

/**
 * Envelope of every I8GameApi answer: status (1 is OK), msg, the session sid and the data, whose
 * toString() is the JSON text of the payload.
 */
public class I8BaseRes {

	private int status;
	private String msg;
	private String sid;
	private JsonElement data;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getSid() {
		return sid;
	}

	public JsonElement getData() {
		return data;
	}

}
