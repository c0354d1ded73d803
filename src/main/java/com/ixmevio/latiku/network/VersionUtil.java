package com.ixmevio.latiku.network;

import android.content.Context;

public final class VersionUtil {

	/** The versionName of the app's manifest, "" when it can't be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
