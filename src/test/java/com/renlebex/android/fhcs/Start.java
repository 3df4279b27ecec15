package com.renlebex.android.fhcs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the replacement account server and the app as Android does (FApplication from the
 * manifest, then MainActivity), sends the log to the console and plays the game's part:
 * UnityLogin(99). Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		App.server();
		MainActivity activity = App.start().get();
		activity.UnityLogin(99);
		ShadowLooper.idleMainLooper();
		System.out.println("The game received:");
		for (String message : App.logs("Unity")) {
			System.out.println("  " + message);
		}
	}
}
