/*
 * Converts dp to whole pixels by screen density, rounding to the nearest pixel.
 */
package com.ixmevio.latiku.network;

import android.content.Context;

public final class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
