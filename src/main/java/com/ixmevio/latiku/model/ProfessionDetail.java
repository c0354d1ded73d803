/*
 * Plain holder of a catalogue subject: its id and name plus the name of the category it belongs
 * under, with no logic.
 */
package com.ixmevio.latiku.model;

/**
 * A subject of the catalogue, under its category.
 */
public class ProfessionDetail {
	private int id;
	private String name;
	private String categoryName;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
