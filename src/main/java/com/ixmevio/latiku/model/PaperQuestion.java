/*
 * Plain holder shared by two flows: LocalDatabase.getQuestions fills only questionId and
 * questionType, while addPaperQuestion reads id, paperId, questionId, questionType, categoryId and
 * orderId to insert a paper_item row, so callers must set the rest before inserting.
 */
package com.ixmevio.latiku.model;

/**
 * A question of a paper; as a practice answer it carries the answer and its record id.
 */
public class PaperQuestion {
	private int id;
	private int paperId;
	/**
	 * courseId has a setter but no getter in this class.
	 */
	private int courseId;
	/**
	 * questionId is an Integer, so unlike the int fields it can be null rather than 0.
	 */
	private Integer questionId;
	private int categoryId;
	private int questionType;
	private int orderId;
	private String answer;
	private int recordId;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getPaperId() { return paperId; }
	public void setPaperId(int paperId) { this.paperId = paperId; }
	public void setCourseId(int courseId) { this.courseId = courseId; }
	public Integer getQuestionId() { return questionId; }
	public void setQuestionId(Integer questionId) { this.questionId = questionId; }
	public int getCategoryId() { return categoryId; }
	public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
	public int getQuestionType() { return questionType; }
	public void setQuestionType(int questionType) { this.questionType = questionType; }
	public int getOrderId() { return orderId; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
	public int getRecordId() { return recordId; }
	public void setRecordId(int recordId) { this.recordId = recordId; }
}
