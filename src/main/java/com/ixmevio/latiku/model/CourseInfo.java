/*
 * Plain holder of a subject's download record with getters and setters only and no checks, so
 * every field keeps Java's default (0, false or null) until set.
 */
package com.ixmevio.latiku.model;

/**
 * The download record of a subject's question bank and course files.
 */
public class CourseInfo {
	private int courseId;
	/**
	 * updateTime is kept as text, not parsed into a date.
	 */
	private String updateTime;
	private boolean updated;
	private int version;
	private int questionCount;
	/**
	 * fileSize is a long, so values past int's maximum of 2,147,483,647 fit.
	 */
	private long fileSize;
	private String remark;
	private String fileUrl;
	private String fileName;

	public int getCourseId() { return courseId; }
	public void setCourseId(int courseId) { this.courseId = courseId; }
	public String getUpdateTime() { return updateTime; }
	public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
	public boolean isUpdated() { return updated; }
	public void setUpdated(boolean updated) { this.updated = updated; }
	public int getVersion() { return version; }
	public void setVersion(int version) { this.version = version; }
	public int getQuestionCount() { return questionCount; }
	public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }
	public long getFileSize() { return fileSize; }
	public void setFileSize(long fileSize) { this.fileSize = fileSize; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getFileUrl() { return fileUrl; }
	public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
}
