/*
 * Sends account-registration, login and generic POST requests through SdkHttpTask and reports
 * parsed results to a listener as numeric codes. Each request adds an auth_time and a matching
 * MD5.getSign value to the caller's map, then copies every entry into name-value pairs for the
 * POST. All three methods share the single mSdkHttpTask field, so starting any request calls
 * cancel(true) on whatever task this instance started before. Register and login read a "result"
 * of "0" and build an HQAccountInfo (code 4); HttpPost reads a "state" of "0" and hands
 * Gson-parsed "content" to onData.
 */
package com.alsalin.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.alsalin.sdk.entry.HQAccountInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HQAccountInfoTask {
	private static final String TAG = "HQUserInfoTask";
	private SdkHttpTask mSdkHttpTask;

	/**
	 * Base address comes from the hq.sdk.server.url system property, with a built-in default;
	 * request paths are appended directly, so the value must end with "/".
	 */
	private static final String SDK_SERVER_URL = System.getProperty("hq.sdk.server.url", "http://api.example:8801/sdk_service/");

	public static HQAccountInfoTask newInstance() {
		return new HQAccountInfoTask();
	}

	/**
	 * 帐户注册
	 */
	public void doRegister(final Context context,
			final Map<String, String> params,
			final HQAccountInfoListener listener) {
		// Register callback codes: 4 success with account info, 5 null response or non-"0" result,
		// 6 unparseable JSON, -1 cancelled.
		final String url = SDK_SERVER_URL + "account/register";
		// 相同的任务在执行前要对该任务进行取消
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
		// With a null map no auth fields are added and an empty parameter list is posted.
		if (params != null) {
			// One timestamp feeds both auth_time and auth_sign, so the sign always matches the
			// time sent; note this writes into the caller's map, which must therefore be mutable.
			Long time = System.currentTimeMillis();
			params.put("auth_time", String.valueOf(time));
			params.put("auth_sign", MD5.getSign(time));
			Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				paramList.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}

		mSdkHttpTask = new SdkHttpTask(context);

		mSdkHttpTask.doPost(new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "sid获取用户信息" + response);
				JSONObject json = null;
				try {
					if (response != null) {
						json = new JSONObject(response);
						String result = json.optString("result");
						Log.i(TAG, "result" + result);
						if ("0".equals(result)) {
							// get throws JSONException when "data" is missing, which lands in the
							// catch as code 6; "data" must be a JSON object here.
							JSONObject jsonData = (JSONObject) json.get("data");
							String openID = jsonData.optString("openID");
							String account = jsonData.optString("account");

							Log.i(TAG, "openID" + openID);
							Log.i(TAG, "account" + account);

							HQAccountInfo accountInfo = new HQAccountInfo();
							accountInfo.setOpenID(openID);
							accountInfo.setUserName(account);
							listener.onGetAccountInfo(4, accountInfo);
							return;
						}
					}
					listener.onGetAccountInfo(5, null);
				} catch (JSONException e) {
					listener.onGetAccountInfo(6, null);
					// The field is cleared only on parse failure and cancellation; after a
					// successful response it still points at the finished task, which the next
					// call will cancel.
					mSdkHttpTask = null;
				}
			}

			@Override
			public void onCancelled() {
				listener.onGetAccountInfo(-1, null);
				mSdkHttpTask = null;
			}
		}, paramList, url);

	}

	/**
	 * 帐号登录接口
	 */
	public void doLogin(final Context context,
			final Map<String, String> params,
			final HQAccountInfoListener listener) {
		final String url = SDK_SERVER_URL + "account/login";
		// 相同的任务在执行前要对该任务进行取消
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		Log.i(TAG, "doLogin_url:" + url);
		ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();

		if (params != null) {
			Long time = System.currentTimeMillis();
			params.put("auth_time", String.valueOf(time));
			params.put("auth_sign", MD5.getSign(time));
			Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				paramList.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}

		mSdkHttpTask = new SdkHttpTask(context);
		mSdkHttpTask.doPost(new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.i(TAG, "sid获取用户信息" + response);
				JSONObject json = null;
				try {

					if (response != null) {
						json = new JSONObject(response);
						String result = json.optString("result");
						Log.i(TAG, "result" + result);
						if ("0".equals(result)) {
							// Going through optString lets "data" be either a nested object or a
							// string holding JSON; a missing "data" gives "" and new JSONObject
							// throws, yielding code 6.
							JSONObject userInfo = new JSONObject(
									json.optString("data"));
							String openID = userInfo.optString("openID");
							String account = userInfo.optString("account");

							Log.i(TAG, "openID" + openID);
							Log.i(TAG, "account" + account);
							HQAccountInfo accountInfo = new HQAccountInfo();
							accountInfo.setOpenID(openID);
							accountInfo.setUserName(account);
							listener.onGetAccountInfo(4, accountInfo);
							return;
						}
					}
					// Reached for a null response or any result other than "0", e.g. result "1"
					// gives code 5.
					listener.onGetAccountInfo(5, null);
				} catch (JSONException e) {
					listener.onGetAccountInfo(6, null);
					mSdkHttpTask = null;
				}
			}

			@Override
			public void onCancelled() {
				listener.onGetAccountInfo(-1, null);
				mSdkHttpTask = null;
			}
		}, paramList, url);

	}

	/**
	 * http抓取
	 */
	public void HttpPost(final Context context, final String url,
			final Map<String, String> params,
			final HQUserCenterListener listener) {
		// 相同的任务在执行前要对该任务进行取消
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		Log.i(TAG, "doLogin_url:" + url);
		ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();

		if (params != null) {
			Long time = System.currentTimeMillis();
			params.put("auth_time", String.valueOf(time));
			params.put("auth_sign", MD5.getSign(time));
			Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				paramList.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}

		mSdkHttpTask = new SdkHttpTask(context);
		mSdkHttpTask.doPost(new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				JSONObject json = null;
				try {

					if (response != null) {
						json = new JSONObject(response);
						Log.i(TAG, "result" + json);
						// getString throws when "state" is absent, so such a response also ends as
						// -1 through the catch.
						if (json.getString("state").equals("0")) {

							String content = json.getString("content");
							Object object = HQAccountInfoTask
									.parseData(content);
							listener.onData(0, object);
							return;
						}
					}
					listener.onData(-1, null);
				} catch (JSONException e) {
					listener.onData(-1, null);
					mSdkHttpTask = null;
				}
			}

			@Override
			public void onCancelled() {
				listener.onData(-1, null);
				mSdkHttpTask = null;
			}
		}, paramList, url);
	}

	@SuppressWarnings("unchecked")
	private static Object parseData(String data) {
    	GsonBuilder gb = new GsonBuilder(); 
    	Gson g = gb.create(); 
    	// Asking Gson for plain Object produces generic structures: JSON objects become maps,
    	// arrays become lists and numbers become Double, so callers must cast accordingly.
    	return g.fromJson(data, new TypeToken<Object>(){}.getType());
	}
}
