/*
 * Plain holder of one list row: an id, the title and summary shown, and a group name, with getters
 * and setters and no logic.
 */
package com.ixmevio.latiku.model;

/**
 * A row of the paper lists.
 */
public class ExamListItem {
	private int id;
	private String title;
	private String summary;
	private String group;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public String getGroup() { return group; }
	public void setGroup(String group) { this.group = group; }
}
