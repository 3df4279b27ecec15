package com.alsalin.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file the SDK keeps, opened by HQPaySDK.init.
 */
public class SharedPreferencesMgr {
	public static SharedPreferences sPrefs;

	public static void init(Context context, String fileName) {
		sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}
}
