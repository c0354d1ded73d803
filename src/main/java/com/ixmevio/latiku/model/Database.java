/*
 * Plain holder of the activation reply; success defaults to false, so a reply whose flag was never
 * set reads as a failure, and expireDate stays as text.
 */
package com.ixmevio.latiku.model;

/**
 * The activation server's answer to a registration code.
 */
public class Database {
	private boolean success;
	private String message;
	private String expireDate;

	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getExpireDate() { return expireDate; }
	public void setExpireDate(String expireDate) { this.expireDate = expireDate; }
}
