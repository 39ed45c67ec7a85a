/*
 * Pairs an integer result code with a String data payload; a new instance has result 0 and data
 * null until the setters run.
 */
package com.cylevio.bean;

public class I8AccountData {

	private int result;
	private String data;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public I8AccountData() {
		super();
	}

}
