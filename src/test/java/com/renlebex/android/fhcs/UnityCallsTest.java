/*
 * Robolectric tests that start MainActivity through App.start, make the game's calls on it and
 * check what came back by reading the log: the "Unity" tag holds what the game received,
 * App.results holds the SDK callback results, and the "HQSDK" and "XGPush" tags hold the channel
 * and push traces. The tests share process-wide state. Some change the default Locale, which
 * restoreLocale resets after each test. network swaps the active connection on the shadow
 * ConnectivityManager. One test clears HQSdk's static instance through reflection so the SDK
 * counts as not initialised.
 */
package com.renlebex.android.fhcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.alsalin.sdk.common.DeviceInfo;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.ShareParams;
import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.hq.HQSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The game's calls into MainActivity, and what the game gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {
	/**
	 * JUnit builds a new instance for each test, so this is the locale in force before that test
	 * ran.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Sets the active network (null for none) and gives the one there was. */
	private static NetworkInfo network(MainActivity activity, NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The previous network is returned so a test can cut the connection and later put the same
		// one back, as payAndShareCheckInitLoginAndNetworkInOrder does.
		NetworkInfo was = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(info);
		return was;
	}

	@Test
	public void startRegistersPushAndInitsTheChannel() {
		App.start();
		// The token callback must be the first thing the game receives; \w+ accepts the push token
		// whatever its length.
		assertTrue(App.logs("Unity").get(0).matches("GameManager\\.OnGetTokenCB\\(\\w+\\)"));
		assertTrue(App.results().contains("code:1;msg:datas_100_HUAQING_1"));
		assertTrue(App.logs("HQSDK").contains("默认渠道初始化成功"));
		assertEquals(Build.MODEL, DeviceInfo.getDeviceName());
	}

	@Test
	public void crashesStillReachTheHandlerThatWasThere() {
		App.start();
		List<Throwable> crashes = new ArrayList<Throwable>();
		// The first start has already installed the app's handler; this one replaces it, so the
		// second start must wrap this recording handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		App.start();
		Throwable crash = new IllegalStateException("crash");
		// The crash goes to whatever handler is now the default, and it must come out in the
		// recording handler exactly once.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(Arrays.asList(crash), crashes);
	}

	@Test
	public void guestLoginGivesANewIdOnTheChannel() {
		MainActivity activity = App.start().get();
		activity.UnityLogin(99);
		ShadowLooper.idleMainLooper();
		List<String> unity = App.logs("Unity");
		String last = unity.get(unity.size() - 1);
		// The trailing 99 is the argument given to UnityLogin. The middle field is 1000 followed
		// by 32 hex digits, so the guest gets a new id.
		assertTrue(last, last.matches("GameManager\\.OnLoginResultCB\\(1000;1000[0-9a-f]{32};99\\)"));
	}

	@Test
	public void guestLoginWithoutNetworkReportsIt() {
		MainActivity activity = App.start().get();
		network(activity, null);
		activity.UnityLogin(99);
		ShadowLooper.idleMainLooper();
		assertTrue(App.results().contains("code:0;msg:The network now is unavailable"));
		// Only the token message from start reached the game; no login result was sent.
		assertEquals(1, App.logs("Unity").size());
	}

	@Test
	public void logoutReportsSuccess() {
		App.start().get().logout();
		ShadowLooper.idleMainLooper();
		assertTrue(App.results().contains("code:1;msg:注销成功"));
	}

	@Test
	public void gameExitFinishesTheActivity() {
		MainActivity activity = App.start().get();
		activity.gameExit();
		ShadowLooper.idleMainLooper();
		assertTrue(App.results().contains("code:1;msg:退出成功"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void comeBackReminderIsSetFiveMinutesAheadInTheDeviceLanguage() {
		Locale.setDefault(Locale.JAPAN);
		ActivityController<MainActivity> controller = App.start();
		controller.pause().stop();
		// The single XGPush entry is the registration logged at start. Stopping before
		// SetIsFirstTime(1) adds no notification.
		assertTrue(App.logs("XGPush").size() == 1);
		controller.restart().start().resume();

		controller.get().SetIsFirstTime(1);
		Calendar at = Calendar.getInstance();
		// The expected time is taken before the stop. For example, 13:58 on 2 March gives
		// date=YYYY0302, hour=14, min=3, because hour and min are not zero-padded.
		at.add(Calendar.MINUTE, 5);
		controller.pause().stop();
		String notice = App.logs("XGPush").get(1);
		// In the JAPAN locale the title is the Japanese one.
		assertTrue(notice, notice.startsWith("local notification: title=\u5e55\u5e9c\u306e\u98ce"));
		assertTrue(notice, notice.endsWith(String.format(", date=%1$tY%1$tm%1$td, hour=%2$d, min=%3$d", at,
				at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))));

		Locale.setDefault(Locale.GERMANY);
		// Under GERMANY the reminder uses the English title and content.
		controller.restart().start().resume().pause().stop();
		assertTrue(App.logs("XGPush").get(2).startsWith("local notification: title=War of Shogun, content=Your generals"));
	}

	@Test
	public void countryAndLanguage() {
		MainActivity activity = App.start().get();
		// The locale is read on each call, not at start, so changing it after start changes the
		// answers.
		Locale.setDefault(Locale.TAIWAN);
		assertEquals("TW", activity.GetCountry());
		assertEquals("zh-tw", activity.GetLanguage());
		Locale.setDefault(Locale.CHINA);
		// Chinese keeps its region (zh-tw, zh-cn), while Korean gives only the language code.
		assertEquals("zh-cn", activity.GetLanguage());
		Locale.setDefault(Locale.KOREA);
		assertEquals("ko", activity.GetLanguage());
	}

	@Test
	public void lifecycleReachesTheChannel() {
		ActivityController<MainActivity> controller = App.start();
		MainActivity activity = controller.get();
		controller.newIntent(new Intent()).saveInstanceState(new Bundle()).pause().stop().restart();
		controller.configurationChange(new Configuration());
		activity.onActivityResult(1, 2, null);
		activity.onBackPressed();
		controller.destroy();
		// onResume comes from the setup in App.start. onActivityResult is logged with its result
		// code, here 2.
		assertTrue(App.logs("HQSDK").containsAll(Arrays.asList("onNewIntent()", "onSaveInstanceState()", "onPause()",
				"onStop()", "onRestart()", "onConfigurationChanged()", "onActivityResult()2", "onBackPressed()",
				"onResume()", "onDestroy()")));
	}

	@Test
	public void payAndShareCheckInitLoginAndNetworkInOrder() throws Exception {
		Field instance = HQSdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// This makes the SDK look uninitialised even if another test in the same JVM set it up, so
		// pay and share both report code 2.
		instance.set(null, null);
		FPay.getInstance().pay(new PayParams());
		FUser.getInstance().share(1, new ShareParams());
		assertEquals(Arrays.asList("code:2;msg:The sdk is not inited.", "code:2;msg:The sdk is not inited."),
				App.results());

		MainActivity activity = App.start().get();
		// With the network down but no login yet, pay still reports code 5. The login check comes
		// before the network check.
		NetworkInfo online = network(activity, null);
		FPay.getInstance().pay(new PayParams());
		assertTrue(App.results().contains("code:5;msg:The sdk is not login."));

		network(activity, online);
		activity.UnityLogin(99);
		ShadowLooper.idleMainLooper();
		FPay.getInstance().pay(new PayParams());
		assertTrue(App.results().contains("code:1;msg:datas_100_HUAQING_4"));

		network(activity, null);
		// Only the results added after this point are compared. After login, with no network, pay
		// and share both report code 0.
		int before = App.results().size();
		FPay.getInstance().pay(new PayParams());
		FUser.getInstance().share(1, new ShareParams());
		assertEquals(Arrays.asList("code:0;msg:The network now is unavailable", "code:0;msg:The network now is unavailable"),
				App.results().subList(before, App.results().size()));
	}
}
