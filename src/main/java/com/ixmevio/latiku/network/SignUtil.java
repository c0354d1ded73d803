package com.ixmevio.latiku.network;

import java.security.MessageDigest;

/**
 * Makes the verify codes sent to the server: the MD5 of the text, in lower-case hex.
 */
public final class SignUtil {

	public static String sign(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
