package com.ixmevio.latiku.model;

/**
 * A question of the bank. Options are separated by '|'; the answer of a choice question is its letters.
 */
public class Question {
	private int type;
	private String content;
	private String options;
	private String answer;
	private String analysis;
	private String image;

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getOptions() { return options; }
	public void setOptions(String options) { this.options = options; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
	public String getAnalysis() { return analysis; }
	public void setAnalysis(String analysis) { this.analysis = analysis; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
}
