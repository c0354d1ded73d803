package com.ixmevio.latiku.model;

/**
 * A question of a paper with its question id, type and scoring rule.
 */
public class ExamQuestion {
	private int itemId;
	private int patternType;
	private int ruleId;

	public int getItemId() { return itemId; }
	public void setItemId(int itemId) { this.itemId = itemId; }
	public int getPatternType() { return patternType; }
	public void setPatternType(int patternType) { this.patternType = patternType; }
	public int getRuleId() { return ruleId; }
	public void setRuleId(int ruleId) { this.ruleId = ruleId; }
}
