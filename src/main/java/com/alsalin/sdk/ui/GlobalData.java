/*
 * Static state set once and read from anywhere. Read before assignment, the object fields hold
 * null and debug holds false.
 */
package com.alsalin.sdk.ui;

import android.content.Context;

import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.InitParamData;

/**
 * What HQPaySDK.init and the account dialogs share.
 */
public class GlobalData {
	public static InitParamData initParam;
	public static Context context;
	public static HQUserData userData;

	public static class Config {
		public static boolean debug;
	}
}
