package com.ixmevio.latiku.db;

import android.content.Context;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.network.StringUtil;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Holds the open question bank of the current course.
 */
public final class DatabaseManager {
	public static SQLiteDatabase database;

	/**
	 * The open question bank, opened from the database folder when the current course's bank has
	 * been downloaded; null when it has not.
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		if (database == null) {
			CourseName course = new CourseStore(context).getCourseName(AppPrefs.getProfessionId(context));
			if (course != null && !StringUtil.isEmpty(course.getDatabaseName())) {
				File file = new File(NetworkHelper.getDatabaseDir(), course.getDatabaseName());
				if (file.exists())
					database = SQLiteDatabase.openDatabase(file.getPath(), AppPrefs.getDatabasePassword(context), null, 16);
			}
		}
		return database;
	}

	/** Closes the open bank, so that the next screen opens the bank of the then current course. */
	public static void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
