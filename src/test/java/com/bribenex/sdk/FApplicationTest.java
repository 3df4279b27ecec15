/*
 * Checks that FApplication loads the class named by the FApplication meta-data and forwards the
 * attach, create and configuration calls to it in that order. GameApp records each call, together
 * with what SDK reports at that moment, into a shared list.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's proxy application, named in the manifest meta-data "FApplication".
 */
@RunWith(RobolectricTestRunner.class)
public class FApplicationTest {
	/**
	 * Static because FApplication builds its own GameApp from the class name, so the test can only
	 * read the calls from here.
	 */
	static final List<String> calls = new ArrayList<String>();

	public static class GameApp implements IApplicationListener {
		@Override
		public void onProxyAttachBaseContext(Context base) {
			calls.add("attach " + SDK.getInstance().getCurrChannel());
		}

		@Override
		public void onProxyCreate() {
			calls.add("create " + (SDK.getInstance().getApplication() != null));
		}

		@Override
		public void onProxyConfigurationChanged(Configuration config) {
			calls.add("configuration");
		}
	}

	@Test
	public void proxyApplicationGetsAttachCreateAndConfigurationCalls() {
		Application host = RuntimeEnvironment.getApplication();
		// The leading dot gives a name relative to the package, and $ names the nested class. The
		// value is put on the shadow package info before FApplication reads it.
		shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData
				.putString("FApplication", ".FApplicationTest$GameApp");
		FApplication app = new FApplication();
		app.attachBaseContext(host);
		app.onCreate();
		app.onConfigurationChanged(new Configuration());
		// By attach time the current channel is already 1000, and by create the SDK already holds
		// the application.
		assertEquals("[attach 1000, create true, configuration]", calls.toString());
	}
}
