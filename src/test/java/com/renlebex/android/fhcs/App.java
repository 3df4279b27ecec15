package com.renlebex.android.fhcs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * What the tests share: the app as Android starts it, what the game receives, the SDK's dialogs
 * and the replacement account server.
 */
public class App {
	private static AccountServer server;

	public static ActivityController<MainActivity> start() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The messages logged under a tag, oldest first: "Unity" holds what the game received. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What SDK.onResult and the other callbacks reported. */
	public static List<String> results() {
		return logs("SDKFinal Action Result:");
	}

	/** Runs the main looper until the condition holds, while the answer comes over the network. */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void idleUntilUnity(String message) {
		idleUntil(() -> logs("Unity").contains(message));
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static <T extends View> T view(Dialog dialog, String id) {
		return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id",
				dialog.getContext().getPackageName()));
	}

	public static void click(Dialog dialog, String id) {
		view(dialog, id).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void type(Dialog dialog, String id, String text) {
		App.<TextView>view(dialog, id).setText(text);
	}

	public static synchronized AccountServer server() {
		if (server == null) {
			try {
				server = AccountServer.start(URI.create(System.getProperty("hq.server.url")).getPort());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return server;
	}
}
