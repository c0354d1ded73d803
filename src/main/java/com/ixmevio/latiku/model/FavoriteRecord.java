package com.ixmevio.latiku.model;

/**
 * A question kept in the favorites, with the answer given there.
 */
public class FavoriteRecord {
	private int questionId;
	private String answer;

	public int getQuestionId() { return questionId; }
	public void setQuestionId(int questionId) { this.questionId = questionId; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
}
