/*
 * Holds one question text and its boxed Integer askId, which is null until set.
 */
package com.cylevio.bean;

public class I8Ask {
	public String ask;
	public Integer askId;
	public String getAsk() {
		return ask;
	}
	public Integer getAskId() {
		return askId;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
	public void setAskId(Integer askId) {
		this.askId = askId;
	}
}
