/*
 * Stores saved accounts in the userinfo table of the database that HQDBHelper opens, and maps them
 * to and from UserInfoEntity. Each write method is synchronized and fetches the writable database
 * per call; insertUser updates the row with the same user name or inserts a new one, and the
 * delete methods match either the uId or the userName column. The read methods order rows by rId
 * descending and read columns by position, so they depend on the column order of HQDBHelper's
 * create statement.
 */
package com.alsalin.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alsalin.sdk.data.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class HQDBAdapter {
	/**
	 * Schema version given to HQDBHelper, here 23; HQDBHelper's onUpgrade is empty, so changing it
	 * alters no table.
	 */
	final int DATABASE_VERSION = 22 + 1;
	Context context = null;
	private HQDBHelper dbHelper;

	public HQDBAdapter(Context _context) {
		this.context = _context;
		dbHelper = new HQDBHelper(this.context, DATABASE_VERSION);
	}

	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	public synchronized void insertUser(UserInfoEntity userinfo) {// if userName
																	// exists,
																	// update by
																	// userName
																	// else insert
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Only whether a matching row exists matters; its contents are never read. The update
		// rewrites every column except rId, so saving the same name again replaces uId, password,
		// expiry and isSw.
		Cursor cursor = db.rawQuery("select * from userinfo where userName =?",
				new String[] { userinfo.username });
		if (cursor != null && cursor.moveToNext()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(HQDBHelper.KEY_USER_ID, userinfo.openid);
			contentValues.put(HQDBHelper.KEY_USER_NAME, userinfo.username);
			contentValues.put(HQDBHelper.KEY_PASSWORD, userinfo.password);
			contentValues.put(HQDBHelper.KEY_EXPIRES_IN, userinfo.expires_in);
			contentValues.put(HQDBHelper.KEY_IS_SW, userinfo.isSw);
			String where = HQDBHelper.KEY_USER_NAME + " =?";
			db.update(HQDBHelper.TABLE_USER_INFO, contentValues, where,
					new String[] { userinfo.username });
			cursor.close();
		} else {
			ContentValues contentValues = new ContentValues();
			contentValues.put(HQDBHelper.KEY_USER_ID, userinfo.openid);
			contentValues.put(HQDBHelper.KEY_USER_NAME, userinfo.username);
			contentValues.put(HQDBHelper.KEY_PASSWORD, userinfo.password);
			contentValues.put(HQDBHelper.KEY_EXPIRES_IN, userinfo.expires_in);
			contentValues.put(HQDBHelper.KEY_IS_SW, userinfo.isSw);
			db.insert(HQDBHelper.TABLE_USER_INFO, null, contentValues);
			cursor.close();
		}
	}

	public synchronized void delUser(String uid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete(HQDBHelper.TABLE_USER_INFO, HQDBHelper.KEY_USER_ID + "=?",
				new String[] { uid });
	}
	
	public synchronized void delUserByName(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete(HQDBHelper.TABLE_USER_INFO, HQDBHelper.KEY_USER_NAME + "=?",
				new String[] { username });
	}

	/**
	 * Returns every row as an entity, largest rId first, or an empty list when the table is empty.
	 * Indexes 1 to 5 are uId, userName, password, expires_in and isSw, because index 0 is rId in
	 * the create order.
	 */
	public List<UserInfoEntity> getUserInfo() {
		List<UserInfoEntity> userInfoList = new ArrayList<UserInfoEntity>();
		Cursor c = dbHelper.getWritableDatabase().rawQuery(
				"select * from userinfo order by rId DESC", null);
		UserInfoEntity entity;
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				entity = new UserInfoEntity();
				entity.openid = c.getString(1);
				entity.username = c.getString(2);
				entity.password = c.getString(3);
				entity.expires_in = c.getLong(4);
				entity.isSw = c.getInt(5);
				userInfoList.add(entity);
			}
		}
		c.close();
		return userInfoList;
	}

	/**
	 * Runs the same query as getUserInfo and keeps only the first entity, the one with the largest
	 * rId. With no rows it returns a new empty UserInfoEntity rather than null, so callers must
	 * check its fields.
	 */
	public UserInfoEntity getLastUserInfo() {
		List<UserInfoEntity> userInfoList = new ArrayList<UserInfoEntity>();
		Cursor c = dbHelper.getWritableDatabase().rawQuery(
				"select * from userinfo order by rId DESC", null);
		UserInfoEntity entity;
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				entity = new UserInfoEntity();
				entity.openid = c.getString(1);
				entity.username = c.getString(2);
				entity.password = c.getString(3);
				entity.expires_in = c.getLong(4);
				entity.isSw = c.getInt(5);
				userInfoList.add(entity);
			}
		}
		c.close();
		return (userInfoList != null && userInfoList.size() > 0) ? userInfoList
				.get(0) : new UserInfoEntity();
	}

	/**
	 * Reads the distinct isSw values stored for the uId. With no rows the result is false;
	 * otherwise each row overwrites the flag, so the last value read decides. Only 1 gives true: a
	 * stored 0 or 2 both give false.
	 */
	public boolean checkSw(String uid) {
		boolean isSw = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db.rawQuery("select distinct isSw from userinfo where uId = ?",
				new String[] { uid });
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				if (c.getInt(0) == 1) {
					isSw = true;
				} else {
					isSw = false;
				}
			}
		}
		c.close();
		return isSw;
	}
}
