/*
 * Opens the hqpay.db SQLite database for HQDBAdapter and creates its only table, userinfo, when
 * the database is first created. The column-name constants are shared with the adapter, which
 * reads columns by their position in this create statement.
 */
package com.alsalin.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HQDBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "hqpay.db";
	public static final String TABLE_USER_INFO = "userinfo";
	public static final String KEY_USER_ID = "uId";
	public static final String KEY_USER_NAME = "userName";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_EXPIRES_IN = "expires_in";
	public static final String KEY_IS_SW = "isSw";
	/**
	 * This column order fixes the cursor indexes that HQDBAdapter uses: rId 0, uId 1, userName 2,
	 * password 3, expires_in 4, isSw 5.
	 */
	private static final String CREATE_USER_INFO = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_USER_INFO
			+ " ("
			+ "rId INTEGER AUTO_INCREMENT, "
			+ KEY_USER_ID
			+ " VARCHAR(100), "
			+ KEY_USER_NAME
			+ "  VARCHAR(100), "
			+ KEY_PASSWORD
			+ "  VARCHAR(100), "
			+ KEY_EXPIRES_IN
			+ "  VARCHAR(100), "
			+ KEY_IS_SW
			+ "  INTEGER," + " PRIMARY KEY(rId)" + ");";

	HQDBHelper(Context context, int version) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db, CREATE_USER_INFO);
	}

	/**
	 * Runs the statement unless tabIsExist reports a table named by the argument. A failing
	 * statement is printed and swallowed, so onCreate does not throw for it.
	 */
	private void createTable(SQLiteDatabase db, String createTableName) {
		if (!tabIsExist(db, createTableName)) {
			try {
				db.execSQL(createTableName);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empty, so a version increase leaves the existing table and its rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Counts sqlite_master entries of type table whose name equals the trimmed argument. A null
	 * input, an exception or a zero count all give false, and the cursor is closed in every case.
	 */
	public boolean tabIsExist(SQLiteDatabase db, String tabName) {
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and "
					+ "name =? ";
			cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

}
