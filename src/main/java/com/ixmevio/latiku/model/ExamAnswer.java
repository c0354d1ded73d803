/*
 * Plain pair of a question id and the answer text given for it in an exam, with no checks.
 */
package com.ixmevio.latiku.model;

/**
 * An answer given in an exam paper.
 */
public class ExamAnswer {
	private int questionId;
	private String answer;

	public int getQuestionId() { return questionId; }
	public void setQuestionId(int questionId) { this.questionId = questionId; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
}
