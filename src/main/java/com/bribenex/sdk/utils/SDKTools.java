/*
 * Static helpers for start-up configuration: reading asset .properties files into a String map,
 * reading whole asset files as UTF-8 text, and reading application meta-data as text. It also
 * checks for empty strings and a connected network. Read failures are logged under the tag
 * SDKFinal and return null rather than throwing, so every caller must test for null before using
 * the result.
 */
package com.bribenex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {
	private static final String TAG = "SDKFinal";

	/**
	 * The key=value pairs of an assets .properties file; null when it can't be read.
	 */
	public static Map<String, String> getAssetPropConfig(Context context, String assetsPropertiesPath) {
		try {
			InputStream in = context.getAssets().open(assetsPropertiesPath);
			Properties prop = new Properties();
			prop.load(in);
			in.close();
			Map<String, String> map = new HashMap<String, String>();
			// Values stay text; a file containing debug=true yields a single entry mapping debug
			// to the string true.
			for (String key : prop.stringPropertyNames()) {
				map.put(key, prop.getProperty(key));
			}
			return map;
		} catch (IOException e) {
			Log.e(TAG, assetsPropertiesPath + ": " + e);
		}
		return null;
	}

	/**
	 * The text of an assets file; null when it can't be read.
	 */
	public static String getAssetConfigs(Context context, String assetsPath) {
		try {
			InputStream in = context.getAssets().open(assetsPath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 only at end of stream. Each pass copies just the len bytes filled,
			// so a short last read adds no leftover bytes from the buffer.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Decoding once, after all bytes are collected, keeps a multi-byte UTF-8 character
			// split across two 1024-byte reads intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, assetsPath + ": " + e);
		}
		return null;
	}

	/**
	 * The application's meta-data value as text (android:value="100" is kept as an Integer); null
	 * when absent.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Testing get(key) for null treats a key stored with a null value as absent.
			// String.valueOf turns an Integer 100 into the text 100.
			if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
				return String.valueOf(appInfo.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.toString());
		}
		return null;
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when there is no active network, and that case answers
		// false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
