/*
 * Plain holder of one wrong-answer entry with getters and setters only; professionId, paperId and
 * questionId tie it to a course, paper and question, and each field keeps its Java default until
 * set.
 */
package com.ixmevio.latiku.model;

/**
 * A question answered wrong, with the answer given when it is practised again.
 */
public class ErrorRecord {
	private int recordId;
	private int professionId;
	private int paperId;
	private int questionId;
	/**
	 * errorCount is whatever count the caller stores; nothing here increments it.
	 */
	private int errorCount;
	/**
	 * createTime is text, not a parsed date.
	 */
	private String createTime;
	private String remark;
	private String answer;

	public int getRecordId() { return recordId; }
	public void setRecordId(int recordId) { this.recordId = recordId; }
	public int getProfessionId() { return professionId; }
	public void setProfessionId(int professionId) { this.professionId = professionId; }
	public int getPaperId() { return paperId; }
	public void setPaperId(int paperId) { this.paperId = paperId; }
	public int getQuestionId() { return questionId; }
	public void setQuestionId(int questionId) { this.questionId = questionId; }
	public int getErrorCount() { return errorCount; }
	public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
}
