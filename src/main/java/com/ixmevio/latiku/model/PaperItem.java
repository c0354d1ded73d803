package com.ixmevio.latiku.model;

/**
 * A question of a paper, with its type.
 */
public class PaperItem {
	private int id;
	private int type;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
