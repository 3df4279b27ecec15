/*
 * Logging shorthands that write debug and info lines under the tag FHCS.
 */
package com.renlebex.android.fhcs;

import android.util.Log;

public class L {
	private static final String TAG = "FHCS";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
