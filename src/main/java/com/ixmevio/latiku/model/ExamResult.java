/*
 * Plain holder of an exam paper's state with getters and setters only; submitted starts false, and
 * score is a float so fractional totals from ScoringRule's float scores can be held.
 */
package com.ixmevio.latiku.model;

/**
 * The state of an exam paper: time spent in seconds, and once submitted, its score.
 */
public class ExamResult {
	/**
	 * courseId has a setter but no getter, so it can be stored here but not read back through this
	 * class.
	 */
	private int courseId;
	private int paperId;
	private float score;
	private int answerCount;
	private int spendTime;
	private boolean submitted;

	public void setCourseId(int courseId) { this.courseId = courseId; }
	public int getPaperId() { return paperId; }
	public void setPaperId(int paperId) { this.paperId = paperId; }
	public float getScore() { return score; }
	public void setScore(float score) { this.score = score; }
	public int getAnswerCount() { return answerCount; }
	public void setAnswerCount(int answerCount) { this.answerCount = answerCount; }
	public int getSpendTime() { return spendTime; }
	public void setSpendTime(int spendTime) { this.spendTime = spendTime; }
	public boolean isSubmitted() { return submitted; }
	public void setSubmitted(boolean submitted) { this.submitted = submitted; }
}
