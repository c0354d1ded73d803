package com.ixmevio.latiku.model;

/**
 * A paper of the question bank: its name, group, total score and time in minutes.
 */
public class ExamConfig {
	private int id;
	private String name;
	private String groupName;
	private int totalScore;
	private int totalTime;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getGroupName() { return groupName; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
	public int getTotalScore() { return totalScore; }
	public void setTotalScore(int totalScore) { this.totalScore = totalScore; }
	public int getTotalTime() { return totalTime; }
	public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
}
