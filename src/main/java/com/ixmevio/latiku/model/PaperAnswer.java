/*
 * Holds one practice answer as text, nothing else.
 */
package com.ixmevio.latiku.model;

/**
 * A practice answer.
 */
public class PaperAnswer {
	private String answer;

	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
}
