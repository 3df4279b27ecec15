/*
 * Neither method uses its Context argument; both go straight to SharedPreferencesMgr.sPrefs.
 * SharedPreferencesMgr.init must run first, since otherwise sPrefs is null and a
 * NullPointerException follows. putString uses apply, so the write reaches disk asynchronously.
 */
package com.alsalin.sdk.ui;

import android.content.Context;

import com.alsalin.sdk.common.SharedPreferencesMgr;

/**
 * Reads and writes the preferences file that SharedPreferencesMgr opened.
 */
public class SPUtils {
	public static String getString(Context context, String key, String defValue) {
		return SharedPreferencesMgr.sPrefs.getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferencesMgr.sPrefs.edit().putString(key, value).apply();
	}
}
