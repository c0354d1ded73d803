/*
 * Plain holder of one study-history entry, keyed by profession and paper; date and time are
 * separate text fields, and nothing here parses either.
 */
package com.ixmevio.latiku.model;

/**
 * A day on which a paper was studied, with the last time.
 */
public class HistoryRecord {
	private int id;
	private int professionId;
	private int paperId;
	private String date;
	private String time;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getProfessionId() { return professionId; }
	public void setProfessionId(int professionId) { this.professionId = professionId; }
	public int getPaperId() { return paperId; }
	public void setPaperId(int paperId) { this.paperId = paperId; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
}
