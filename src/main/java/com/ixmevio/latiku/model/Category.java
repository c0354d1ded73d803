package com.ixmevio.latiku.model;

/**
 * A category of questions.
 */
public class Category {
	private String name;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
