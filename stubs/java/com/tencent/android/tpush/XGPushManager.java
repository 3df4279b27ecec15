/*
 * Stand-in for Tencent push (XG), which can't be reached here: registration hands back a token it
 * makes, and a local notification is logged under the tag "XGPush".
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
	private static final String TAG = "XGPush";

	public static void registerPush(Context context, XGIOperateCallback callback) {
		String token = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "registered, token " + token);
		callback.onSuccess(token, 0);
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		return null;
	}

	public static void onActivityStoped(Activity activity) {
	}

	public static void addLocalNotification(Context context, XGLocalMessage msg) {
		Log.i(TAG, "local notification: " + msg);
	}
}
