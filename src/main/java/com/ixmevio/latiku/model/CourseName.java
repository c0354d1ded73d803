/*
 * Plain holder of a course entry with getters and setters only; DatabaseManager.getDatabase reads
 * the entry of the current profession id and opens its bank by databaseName.
 */
package com.ixmevio.latiku.model;

/**
 * A subject in the user's list of courses, with its registration state.
 */
public class CourseName {
	private int courseId;
	private String name;
	private String professionName;
	private String categoryName;
	/**
	 * File name of the course's bank within NetworkHelper.getDatabaseDir(); when null or empty,
	 * getDatabase opens nothing and returns null.
	 */
	private String databaseName;
	private String regCode;
	/**
	 * activated and expireDate describe the registration; expireDate stays as text, and a new
	 * object starts not activated.
	 */
	private boolean activated;
	private String expireDate;
	/**
	 * dataVersion is an int held as given; no comparison happens here.
	 */
	private int dataVersion;

	public int getCourseId() { return courseId; }
	public void setCourseId(int courseId) { this.courseId = courseId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getProfessionName() { return professionName; }
	public void setProfessionName(String professionName) { this.professionName = professionName; }
	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
	public String getDatabaseName() { return databaseName; }
	public void setDatabaseName(String databaseName) { this.databaseName = databaseName; }
	public String getRegCode() { return regCode; }
	public void setRegCode(String regCode) { this.regCode = regCode; }
	public boolean isActivated() { return activated; }
	public void setActivated(boolean activated) { this.activated = activated; }
	public String getExpireDate() { return expireDate; }
	public void setExpireDate(String expireDate) { this.expireDate = expireDate; }
	public int getDataVersion() { return dataVersion; }
	public void setDataVersion(int dataVersion) { this.dataVersion = dataVersion; }
}
