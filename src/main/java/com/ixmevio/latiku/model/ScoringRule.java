/*
 * Plain holder of one scoring_rule row, built by LocalDatabase.rule; a paper's total sums score
 * per question, and updateScoringRule writes back only questionCount.
 */
package com.ixmevio.latiku.model;

/**
 * How the questions of a category count in an exam paper.
 */
public class ScoringRule {
	private int id;
	private int categoryId;
	private int questionCount;
	/**
	 * score, partialScore and penalty are floats, so half points and similar fractions are kept.
	 */
	private float score;
	private float partialScore;
	private float penalty;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getCategoryId() { return categoryId; }
	public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
	public int getQuestionCount() { return questionCount; }
	public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }
	public float getScore() { return score; }
	public void setScore(float score) { this.score = score; }
	public float getPartialScore() { return partialScore; }
	public void setPartialScore(float partialScore) { this.partialScore = partialScore; }
	public float getPenalty() { return penalty; }
	public void setPenalty(float penalty) { this.penalty = penalty; }
}
