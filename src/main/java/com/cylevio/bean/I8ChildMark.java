package com.cylevio.bean;

/**
 * One bookmark: its name, its time (the id the server keeps it under) and its encrypted url.
 */
public class I8ChildMark {

	private String name;
	private String time;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
