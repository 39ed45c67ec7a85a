/*
 * Pairs an answer text with a boxed Integer askId, which stays null until it is set, unlike an
 * int.
 */
package com.cylevio.bean;

public class I8Answer {
	public String answer;
	public Integer askId;
	public String getAnswer() {
		return answer;
	}
	public Integer getAskId() {
		return askId;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setAskId(Integer askId) {
		this.askId = askId;
	}
}
