/*
 * Stand-in for the encrypted-SQLite library (com.sqlcrypt), which is not served: a plain wrapper
 * over android.database.sqlite.SQLiteDatabase with no encryption, holding only the members the
 * app calls. A password is accepted and not applied.
 */
package com.sqlcrypt.database.sqlite;

import android.database.Cursor;

public class SQLiteDatabase {
	private final android.database.sqlite.SQLiteDatabase database;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
		this.database = database;
	}

	public static SQLiteDatabase openDatabase(String path, String password,
			android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
	}

	/** Re-keys the database; without encryption there is nothing to change. */
	public void resetPassword(String password) {
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return database.rawQuery(sql, selectionArgs);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		database.execSQL(sql, bindArgs);
	}

	public void close() {
		database.close();
	}
}
