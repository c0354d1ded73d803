package com.ixmevio.latiku.model;

/**
 * An answer given while recalling questions.
 */
public class RecallRecord {
	private String answer;

	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
}
