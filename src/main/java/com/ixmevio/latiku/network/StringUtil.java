/*
 * Tests whether a string is null or has no characters.
 */
package com.ixmevio.latiku.network;

public final class StringUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
