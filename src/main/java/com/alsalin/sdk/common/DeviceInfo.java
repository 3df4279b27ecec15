/*
 * Gathers a device identifier, the device model and the app version when init runs, and keeps them
 * in static fields read through static getters. It also offers static network and storage checks.
 * The identifier comes from the telephony device id if there is one, then the ro.serialno system
 * property, and finally the current time in milliseconds. A device with neither gets a value that
 * changes on every init. The getters return the empty string or 0 until init has run.
 */
package com.alsalin.sdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public class DeviceInfo {

	public static DeviceInfo instance = null;
	private static final String TAG = "HQSDK";
	private static Context mContext = null;
	private static String deviceID = "";
	private static String deviceName = "";
	private static String versionName = "";
	private static int versioncode = 0;
	
	/**
	 * Instance fields that only the setters fill; they stay 0 until set.
	 */
	private float screenWidth;
	private float screenHeight;
	private float scale;

	/**
	 * Sets the static instance and all static values, so each construction replaces what an
	 * earlier one stored.
	 */
	private DeviceInfo(Context context) {
		instance = this;
		mContext = context;
		TelephonyManager tm = null;
		try {
			tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// If this throws, for example with a SecurityException when the phone-state permission
			// is missing, control jumps to the outer catch. That skips the serial lookup and the
			// version lookup.
			deviceID = tm.getDeviceId();
			
			if (null == deviceID || "".equals(deviceID)) {
				try {
					@SuppressWarnings("rawtypes")
					Class c = Class.forName("android.os.SystemProperties");
					@SuppressWarnings("unchecked")
					Method get = c.getMethod("get", String.class, String.class);
					// "" is returned when the property is absent, so that case reaches the
					// timestamp fallback.
					deviceID = (String) get.invoke(c, "ro.serialno", "");
				} catch (Exception e) {
					// A failed reflective lookup falls back to the timestamp but still continues
					// to the version lookup below.
					deviceID = System.currentTimeMillis()+"";
					Log.e(TAG, "DeviceInfo,error1:" + e.toString());
				}
			}

			PackageManager pm = mContext.getPackageManager();
			// A failure here also lands in the outer catch. That replaces a device id already
			// found with the timestamp and leaves the version as "" and 0.
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);

			versionName = pi.versionName;
			versioncode = pi.versionCode;
			
			/*
			 * IMEI优先, 如果获取不到, 使用当前时间戳替代
			 */
			if(null == deviceID || "".equals(deviceID)){
				deviceID = System.currentTimeMillis()+"";
			}
			deviceName=Build.MODEL;
		} catch (Exception e) {
			// Each outer failure yields the timestamp id and the model name; the version fields
			// keep their earlier values.
			deviceID = System.currentTimeMillis()+"";
			deviceName=Build.MODEL;
			Log.e(TAG, "DeviceInfo,error2:" + e.toString());
		}
		
		Log.i(TAG, "deviceID="+deviceID);
		Log.i(TAG, "deviceName="+deviceName);
		Log.i(TAG, "versionName="+versionName);
		Log.i(TAG, "versioncode="+versioncode);
	}

	private String getAndroidId(Context context) {
		return Settings.System.getString(
				context.getContentResolver(), "android_id");
	}

	/**
	 * Calling init again rebuilds everything, so a timestamp-based id changes with each call.
	 */
	public static void init(Context c) {
		new DeviceInfo(c);
	}


	public float getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(float screenWidth) {
		this.screenWidth = screenWidth;
	}

	public float getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(float screenHeight) {
		this.screenHeight = screenHeight;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public static boolean isNetWorkEnable(Context context) {
		return isNetAvailable(context);
	}

	@SuppressWarnings("unused")
	private static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (ni != null) {
			return ni.getState() == NetworkInfo.State.CONNECTED;
		}
		return false;
	}

	@SuppressWarnings("unused")
	private static boolean isMobile(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (ni != null) {
			return ni.getState() == NetworkInfo.State.CONNECTED;
		}
		return false;
	}

	/**
	 * Returns false when there is no active network. Only the CONNECTED state counts, so a network
	 * still CONNECTING also gives false.
	 */
	private static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			return ni.getState() == NetworkInfo.State.CONNECTED;
		}
		return false;
	}

	/**
	 * Only a read-write mount counts; media mounted read-only returns false.
	 */
	public static boolean isSdcardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getDeviceID() {
		return deviceID;
	}

	public static String getVersion() {
		return versionName;
	}
	public static String getDeviceName() {
		return deviceName;
	}
}
