package com.ixmevio.latiku.model;

/**
 * The user's note on a question.
 */
public class Note {
	private String content;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
