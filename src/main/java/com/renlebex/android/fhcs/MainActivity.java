/*
 * Unity host activity that starts crash reporting, registers for push and passes the token to
 * Unity, then sets up the SDK with an FSDKListener. Unity calls its public methods to log in,
 * bind, log out, exit and set isFirstTime; each SDK action is posted to the main thread. Lifecycle
 * events are forwarded to the SDK before the superclass runs. Pausing sets isOnPush so the next
 * resume notifies Unity, and every stop schedules a localized reminder notification five minutes
 * ahead when isFirstTime is set.
 */
package com.renlebex.android.fhcs;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.bribenex.sdk.SDK;
import com.bribenex.sdk.components.FUser;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Set only through SetIsFirstTime and read in SendNotice to decide whether a reminder is
	 * scheduled.
	 */
	private boolean isFirstTime = false;
	/**
	 * True between an onPause and the following onResume, so the first resume after creation sends
	 * nothing.
	 */
	private boolean isOnPush = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		String packageName = this.getApplicationContext().getPackageName();
		Log.i("DOW", "packagename:  " + packageName);

		XGPushManager.registerPush(this.getApplicationContext(),
				new XGIOperateCallback() {
					@Override
					public void onSuccess(Object data, int flag) {
						Log.w("TPush", "+++ register push sucess. token:"
								+ data);
						// The registration token is handed to Unity as its string form.
						UnityPlayer.UnitySendMessage("GameManager",
								"OnGetTokenCB", data.toString());
					}

					@Override
					public void onFail(Object data, int errCode, String msg) {
						Log.w("TPush", "+++ register push fail. token:" + data
								+ ", errCode:" + errCode + ",msg:" + msg);
					}
				});

		this.initSDK();
	}

	/**
	 * The listener is registered before SDK init so callbacks raised during init reach it.
	 */
	private void initSDK() {
		FSDKListener fsdkListener = new FSDKListener();
		fsdkListener.init(this);
		SDK.getInstance().setSDKListener(fsdkListener);

		SDK.getInstance().init(this);
	}

	/**
	 * Only 1 is passed through; 99 and every other value log in with 99, e.g. type 5 calls
	 * login(99).
	 */
	public void UnityLogin(int type) {
		switch (type) {
		case 1:
			this.login(1);
			break;
		case 99:
			this.login(99);
			break;
		default:
			this.login(99);
			break;
		}
	}

	public void BindingMail(String sid) {
		this.bind(sid);
	}

	private void bind(final String openId) {
		// Posting through runOnMainThread makes the FUser call run on the main thread whichever
		// thread invoked bind.
		SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				FUser.getInstance().bind(openId);
			}
		});
	}

	private void login(final int flag) {
		L.i("进入login()");
		SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				FUser.getInstance().login(flag);
			}
		});
	}

	public void logout() {
		SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				FUser.getInstance().logout();
			}
		});
	}

	public void gameExit() {
		SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				FUser.getInstance().exit();
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onResume() {
		SDK.getInstance().onResume();
		super.onResume();

		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		Log.d("TPush", "onResumeXGPushClickedResult:" + click);

		// Order matters: the flag is read before being cleared, so each resume that follows a
		// pause sends OnUpdateFirstTimeCB exactly once.
		if (this.isOnPush)
			UnityPlayer.UnitySendMessage("GameManager", "OnUpdateFirstTimeCB",
					"");

		this.isOnPush = false;
	}

	protected void onPause() {
		SDK.getInstance().onPause();
		Log.d("unity", "onPause    ||||   onPause");
		super.onPause();

		XGPushManager.onActivityStoped(this);

		this.isOnPush = true;
	}

	protected void onStop() {
		SDK.getInstance().onStop();
		super.onStop();

		// Runs on every stop, so each time the activity leaves the screen a new reminder may be
		// added.
		this.SendNotice();
	}

	protected void onDestroy() {
		SDK.getInstance().onDestroy();
		super.onDestroy();
	}

	public void onNewIntent(Intent newIntent) {
		SDK.getInstance().onNewIntent(newIntent);
		super.onNewIntent(newIntent);
	}

	public void onRestart() {
		SDK.getInstance().onRestart();
		super.onRestart();
	}

	public void onBackPressed() {
		SDK.getInstance().onBackPressed();
		super.onBackPressed();
	}

	public void onSaveInstanceState(Bundle outState) {
		SDK.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		SDK.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	private void SendNotice() {
		Log.d("TPush", "SendNotice    ||||" + this.isFirstTime);
		if (this.isFirstTime) {

			HashMap<String, String> dicMsg = new HashMap<String, String>();
			// Every value must be "title;content"; the split below takes index 1, which would
			// throw if a value had no semicolon.
			dicMsg.put("zh-cn",
					"\u5e55\u5e9c\u98ce\u4e91;\u4e3b\u516c\u5927\u4eba\uff0c\u9ebe\u4e0b\u6b66\u5c06\u5df2\u7ecf\u5b8c\u6210\u60a8\u7684\u6307\u4ee4\uff0c\u8bf7\u4e0a\u7ebf\u7ee7\u7eed\u7edf\ufffd?\u65e5\u672c\u6218\u56fd\u5927\u9646\u5427\uff01");
			dicMsg.put("zh-tw",
					"\u5e55\u5e9c\u98a8\u96f2;\u4e3b\u516c\u5927\u4eba\uff0c\u60a8\u9ebe\u4e0b\u6b66\u5c07\u5df2\u5b8c\u6210\u60a8\u7684\u6307\u4ee4\uff0c\u8acb\u4e0a\u7dda\u7e7c\u7e8c\u7d71\ufffd?\u65e5\u672c\u6230\u570b\u5927\u9678\u5427\uff01");
			dicMsg.put("en",
					"War of Shogun;Your generals under your command have finished your instructions, please go online to unify the World!");
			dicMsg.put("ja",
					"\u5e55\u5e9c\u306e\u98ce\ufffd?;\u3054\u4e3b\u4eba\u69d8\u3001\u4e0b\u306e\u6b66\u5c06\u306f\u3059\u3067\u306b\u3042\u306a\u305f\u306e\u6307\u793a\u3092\u5b8c\u6210\u3055\u305b\u307e\u3057\u305f\ufffd?\ufffd\u305d\u3057\u3066\u3001\u65e5\u672c\u306e\u6226\u56fd\u5927\u9646\u3092\u7edf\ufffd?\u3057\u3066\u304f\u3060\u3055\u3044\u3002\uff01");
			dicMsg.put("ko",
					"\u5e55\u5e9c\u98a8\u96f2;\u4e3b\u516c\u5927\u4eba\uff0c\u60a8\u9ebe\u4e0b\u6b66\u5c07\u5df2\u5b8c\u6210\u60a8\u7684\u6307\u4ee4\uff0c\u8acb\u4e0a\u7dda\u7e7c\u7e8c\u7d71\ufffd?\u65e5\u672c\u6230\u570b\u5927\u9678\u5427\uff01");

			String languageString = this.GetLanguage();
			String info = dicMsg.get(languageString);
			// Languages missing from the map fall back to English, e.g. "fr" uses the "en" entry.
			if (info == null || info.isEmpty()) {

				info = dicMsg.get("en");
			}

			String[] titleAndContent = info.split(";");

			String titleString = titleAndContent[0];
			String contentString = titleAndContent[1];

			XGLocalMessage local_msg = new XGLocalMessage();
			local_msg.setTitle(titleString);
			local_msg.setContent(contentString);

			Calendar calendar = Calendar.getInstance();
			// Adding to the Calendar rolls day, month and year over, so a time just before
			// midnight correctly yields the next day's date.
			calendar.add(Calendar.MINUTE, 5);

			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, hence the +1.
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			// set date that will trigger the notification
			String date = GetStrFromInt(year) + GetStrFromInt(month)
					+ GetStrFromInt(day);
			// Date is built as year, two-digit month and two-digit day with no separators.
			local_msg.setDate(date);

			String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			// Hour and minute are not padded, e.g. 9:05 gives "9" and "5".
			String min = String.valueOf(calendar.get(Calendar.MINUTE));

			// set time that will trigger the notification
			local_msg.setHour(hour);
			local_msg.setMin(min);

			XGPushManager.addLocalNotification(this.getApplicationContext(),
					local_msg);

		}
	}

	private String GetStrFromInt(int time) {

		// Pads one-digit values only: 7 becomes "07", 12 stays "12".
		return (time >= 10 ? String.valueOf(time) : "0" + time);
	}

	public String GetCountry() {

		return Locale.getDefault().getCountry();
	}

	public String GetLanguage() {
		// Maps Chinese by country: zh with country CN gives "zh-cn", zh with any other country
		// gives "zh-tw"; other languages return the bare lowercase code such as "ja", matching the
		// SendNotice keys.
		String languageString = Locale.getDefault().getLanguage().toLowerCase();

		if (languageString == null) {
			languageString = "en";
		} else if (languageString.equals("zh")) {

			String endString = "cn";

			if (!Locale.getDefault().getCountry().toLowerCase().equals("cn")) {

				endString = "tw";
			}

			languageString += "-" + endString;
		}
		return languageString;
	}

	public void SetIsFirstTime(int _isFirstTime) {
		// Any positive value enables the reminder; zero or negative disables it.
		this.isFirstTime = (_isFirstTime > 0);
	}
}
