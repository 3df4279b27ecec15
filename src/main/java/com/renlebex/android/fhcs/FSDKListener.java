/*
 * Receives SDK callbacks: a login result is forwarded to Unity's GameManager object, an exit with
 * status 1 finishes the activity given to init, pay and share results are only logged, and the
 * rest are ignored.
 */
package com.renlebex.android.fhcs;

import android.app.Activity;

import com.bribenex.sdk.ISDKListener;
import com.bribenex.sdk.LoginResult;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class FSDKListener implements ISDKListener {
	private static final String TAG = "FSDKListener";

	private Activity context;

	@Override
	public void onResult(int code, String msg) {
	}

	@Override
	public void onLoginResult(LoginResult result) {
		if (result != null) {
			L.d("FSDKListener channel :" + result.getChannel() + ", sid "
					+ result.getSid() + ", type " + result.getType());

			// Joined with semicolons for the Unity side to split, e.g. channel "a", sid "b", type
			// 2 becomes "a;b;2".
			String _result = result.getChannel() + ";" + result.getSid() + ";"
					+ result.getType();
			UnityPlayer.UnitySendMessage("GameManager", "OnLoginResultCB",
					_result);
		}
	}

	@Override
	public void initCallBack(int retStatus, String retMessage) {
	}

	@Override
	public void payCallBack(int retStatus, String retMessage, String data) {
		L.d("FSDKListener code=" + String.valueOf(retStatus) + ";msg="
				+ retMessage);
	}

	@Override
	public void logoutCallBack(int retStatus, String retMessage) {
	}

	@Override
	public void exitGameCallBack(int retStatus, String retMessage) {
		L.d("FSDKListener \u95ab?\u9351\u70d8\u7236\u93b4\u5fd3\u6d16\u748b\u50f9etStatus=" + retStatus + "  retMessage="
				+ retMessage);

		// Relies on init having been called first; without it context is null here.
		if (1 == retStatus) {

			context.finish();
		}
	}

	@Override
	public void payDatas(Map<String, String> data) {
	}

	@Override
	public void antiAddictionCallBack(int retStatus, String retMessage) {
	}

	/**
	 * Must be called before the listener is registered so exitGameCallBack has an activity to
	 * finish.
	 */
	public void init(Activity context) {

		this.context = context;
	}

	@Override
	public void shareCallBack(int retStatus, String retMessage) {
		L.d("FSDKListener \u9352\u55d5\u97e9\u9365\u70b6\u769fretStatus=" + retStatus + ",  retMessage="
				+ retMessage);
	}
}
