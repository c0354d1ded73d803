package com.ixmevio.latiku.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmevio.latiku.network.SignUtil;

import java.util.UUID;

/**
 * The app's settings: the current subject and this device's machine code.
 */
public final class AppPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("latiku", Context.MODE_PRIVATE);
	}

	/** The id of the current subject (科目), 0 before one is chosen. */
	public static int getProfessionId(Context context) {
		return prefs(context).getInt("ProfessionID", 0);
	}

	public static void setProfessionId(Context context, int professionId) {
		prefs(context).edit().putInt("ProfessionID", professionId).commit();
	}

	/** A code made once per installation, sent with every request to the server. */
	public static String getMachineCode(Context context) {
		String code = prefs(context).getString("MachineCode", null);
		if (code == null) {
			code = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
			prefs(context).edit().putString("MachineCode", code).commit();
		}
		return code;
	}

	/** The key a downloaded question bank is re-keyed with, bound to this device. */
	public static String getDatabasePassword(Context context) {
		return SignUtil.sign(getMachineCode(context));
	}
}
