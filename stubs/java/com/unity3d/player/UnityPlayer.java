/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not part of this project): it logs what
 * the game would receive, under the tag "Unity", so a run or a test can read it.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
