package com.ixmevio.latiku.network;

/**
 * A failed request to the server, with the server's code and a message for the user.
 */
public class ApiException extends Exception {

	public ApiException(String code, String message) {
		super(code + " " + message);
	}
}
