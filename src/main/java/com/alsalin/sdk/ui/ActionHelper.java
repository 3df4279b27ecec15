/*
 * Sends the account requests behind the SDK's login screens (verification code, password reset,
 * registration and login) as POSTs through HQPaySDK's shared HTTP client. Each outcome goes to an
 * ActionCallback tagged with an action constant. Every request starts from a LoginReqData built
 * from GlobalData.initParam and signed by initSign, then adds its own fields, and commonParam
 * appends time, signature and device fields. Raw JSON replies are parsed with HQParser. A
 * successful register, or a login with save set, replaces GlobalData.userData and passes the
 * previous value back as oldData.
 */
package com.alsalin.sdk.ui;

import android.text.TextUtils;
import android.util.Log;

import com.bribenex.sdk.SDK;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alsalin.sdk.HQPaySDK;
import com.alsalin.sdk.common.DataTool;
import com.alsalin.sdk.common.DeviceInfo;
import com.alsalin.sdk.common.HQHttp;
import com.alsalin.sdk.data.CommonResultData;
import com.alsalin.sdk.data.HQParser;
import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.LoginReqData;
import com.alsalin.sdk.data.LoginResultData;
import com.alsalin.sdk.utils.MD5;

import org.apache.http.Header;

public class ActionHelper {

	public static final String LOGIN = "LOGIN";

	public static final String REGISTER = "REGISTER";

	public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
	
	public static final String SEND_CODE = "SEND_CODE";
	private static final String TAG = "HQPaySDK";


	/**
	 * Requests a verification code for the given address. The password is set to an empty string
	 * before initSign, and language is added as an extra field.
	 */
	public static void sendVerificationCode(final String email, 
			final String language, final ActionCallback callback) {
		final LoginReqData reqData = new LoginReqData(GlobalData.initParam);
		reqData.username = email;
		reqData.password = "";
		reqData.initSign();
		RequestParams mParam = new RequestParams(reqData.getMap());
		mParam.put("language", language);
		Log.i(TAG, "system language is \uff1a" + language);
		commonParam(mParam);
		HQPaySDK.getInstance().mHttpClient.post(HQHttp.getUrl(HQHttp.REQ_ID_SEND_CODE), mParam, new BaseJsonHttpResponseHandler<Object>() {

			// Returning null skips the library's parsing, so the response argument of onSuccess is
			// null and the raw text is parsed with HQParser instead.
			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				return null;
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,	String rawJsonResponse, Object response) {
				Log.i(TAG, "sendVerificationCode.rawJsonResponse=" + rawJsonResponse);
				CommonResultData commonResultData = (CommonResultData) HQParser.parse(rawJsonResponse, HQHttp.REQ_ID_SEND_CODE);
				// The parsed result carries only errId and errMsg, which are copied into a
				// LoginResultData because ActionCallback takes that type.
				if (commonResultData != null) {
					LoginResultData loginResultData = new LoginResultData();
					loginResultData.errId = commonResultData.errId;
					loginResultData.errMsg = commonResultData.errMsg;
					callback.ActionResult(SEND_CODE, loginResultData, null);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					Object errorResponse) {
				// A network or HTTP failure is reported as a null result.
				callback.ActionResult(SEND_CODE, null, null);
			}
		});
	}
	
	/**
	 * Sends the code and the new password as extra fields; no password is set on reqData before
	 * signing. The callback receives the parsed result under CHANGE_PASSWORD, or null when parsing
	 * yields nothing or the request fails.
	 */
	public static void forgetPassword(String strName, final String code, final String strNewPsd,
			final ActionCallback callback) {
		final LoginReqData reqData = new LoginReqData(GlobalData.initParam);
		reqData.username = strName;
		reqData.initSign();
		RequestParams mParam = new RequestParams(reqData.getMap());
		mParam.put("code", code);
		mParam.put("newPassword", strNewPsd);
		Log.i(TAG, "forgetPassword.username=" + strName);
		commonParam(mParam);
		HQPaySDK.getInstance().mHttpClient.post(HQHttp.getUrl(HQHttp.REQ_ID_CHANGE_PASSWORD), mParam, new BaseJsonHttpResponseHandler<Object>() {
			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				return null;
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, Object response) {
				CommonResultData commonResultData = (CommonResultData) HQParser.parse(
						rawJsonResponse, HQHttp.REQ_ID_CHANGE_PASSWORD);
				if (commonResultData != null) {
					LoginResultData loginResultData = new LoginResultData();
					loginResultData.errId = commonResultData.errId;
					loginResultData.errMsg = commonResultData.errMsg;
					callback.ActionResult(CHANGE_PASSWORD, loginResultData, null);
				} else {
					callback.ActionResult(CHANGE_PASSWORD, null, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					Object errorResponse) {
				callback.ActionResult(CHANGE_PASSWORD, null, null);
			}
		});
	}

	/**
	 * Adds the fields every request shares. auth_time is the current time in milliseconds and
	 * auth_sign is MD5.getSign of that same value, so both come from one clock reading; device id,
	 * name and version follow. A null params object is left as it is.
	 */
	private static void commonParam(RequestParams mParam) {
		if (null != mParam) {
			String deviceID = DeviceInfo.getDeviceID();
			String deviceName = DeviceInfo.getDeviceName();
			String version = DeviceInfo.getVersion();
			
			Long time = System.currentTimeMillis();
			mParam.put("auth_time", String.valueOf(time));
			mParam.put("auth_sign", MD5.getSign(time));
			mParam.put("deviceID", deviceID);
			mParam.put("deviceName", deviceName);
			mParam.put("version", version);
		}
	}

	/**
	 * Registers strName with strPsd and sends openId and the current SDK channel as extra fields.
	 */
	public static void register(String openId, String strName, final String strPsd, final boolean isSW, final boolean save,
								final ActionCallback callback) {
		final LoginReqData reqData = new LoginReqData(GlobalData.initParam);
		reqData.username = strName;
		reqData.password = strPsd;
		Log.i(TAG, "register.username=" + strName);
		Log.i(TAG, "register.openid="+openId);
		reqData.initSign();
		RequestParams mParam = new RequestParams(reqData.getMap());
		mParam.put("openid", openId);
		mParam.put("channel", SDK.getInstance().getCurrChannel());
		commonParam(mParam);
		HQPaySDK
				.getInstance().mHttpClient
				.post(HQHttp.getUrl(HQHttp.REQ_ID_REGIST), mParam, new BaseJsonHttpResponseHandler<Object>() {
					
					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						return null;
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
						Log.i(TAG, "register.statusCode=" + statusCode);
						LoginResultData resultLogin = (LoginResultData) HQParser.parse(
								rawJsonResponse, HQHttp.REQ_ID_REGIST);
						// Puts the locally entered password back on the parsed result before it is
						// saved or reported.
						resultLogin.password = reqData.password;
						if (resultLogin.errId == 0) {
							// save only controls whether DataTool stores the account;
							// GlobalData.userData is replaced after every successful registration.
							if (save) {
								DataTool.saveUser(resultLogin, 0);
							}
							HQUserData oldData = GlobalData.userData;
							GlobalData.userData = new HQUserData();
							GlobalData.userData.strName = resultLogin.username;
							GlobalData.userData.expires_in = resultLogin.expires_in;
							GlobalData.userData.strOpenID = resultLogin.openid;
							// The user data replaced here is passed as oldData. A non-zero errId
							// returns the result with null oldData.
							callback.ActionResult(REGISTER, resultLogin, oldData);
						} else {
							callback.ActionResult(REGISTER, resultLogin, null);
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, String rawJsonData, Object errorResponse) {
						callback.ActionResult(REGISTER, null, null);
					}
				});

	}

	/**
	 * Logs in with name, password and the current channel. A null parse result or a non-zero errId
	 * goes to the callback as it is, with null oldData.
	 */
	public static void login(String strName, final String strPsd, final boolean isSW, final boolean save, final ActionCallback callback) {
		final LoginReqData data = new LoginReqData(GlobalData.initParam);
		Log.i(TAG,"username="+strName);
		data.username = strName;
		data.password = strPsd;
		data.initSign();
		RequestParams mParam = new RequestParams(data.getMap());
		mParam.put("channel", SDK.getInstance().getCurrChannel());
		commonParam(mParam);
		HQPaySDK.getInstance()
				.mHttpClient
				.post(HQHttp.getUrl(HQHttp.REQ_ID_LOGIN), mParam, new BaseJsonHttpResponseHandler<Object>() {
					
					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						return null;
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
						Log.i(TAG, "login.statusCode=" + statusCode);
						LoginResultData resultLogin = (LoginResultData) HQParser.parse(
								rawJsonResponse, HQHttp.REQ_ID_LOGIN);
						if (null != resultLogin) {
							Log.i(TAG, "resultLogin.errId="
									+ resultLogin.errId + ",resultLogin.errMsg="
									+ resultLogin.errMsg);
						}
						if (resultLogin == null || resultLogin.errId != 0) {// login fail
							callback.ActionResult(LOGIN, resultLogin, null);
						} else {
							// In this method save does not write to DataTool; it decides whether
							// GlobalData.userData is replaced, and oldData stays null when save is
							// false.
							resultLogin.password = strPsd;
							HQUserData oldData = null;
							if (save) {
								oldData = GlobalData.userData;
								GlobalData.userData = new HQUserData();
								GlobalData.userData.strName = resultLogin.username;// cache data
								GlobalData.userData.expires_in = resultLogin.expires_in;
								GlobalData.userData.strOpenID = resultLogin.openid;
							}
							callback.ActionResult(LOGIN, resultLogin, oldData);
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, String rawJsonData, Object errorResponse) {
						callback.ActionResult(LOGIN, null, null);
					}
				});
	}

	/**
	 * Returns an empty string when the input is valid, else the message for the first failing
	 * check: a name under 2 characters, then a password outside 6 to 20 characters, then a repeat
	 * that differs. A null strPsdRep skips the last check. For example, ("ab", "12345", null)
	 * passes the name check and fails on the 5-character password.
	 */
	public static String checkUserInput(String strName, String strPsd, String strPsdRep) {
		String result = "";
		if (TextUtils.isEmpty(strName) || strName.length() < 2) {
			result = "请输入用户名";
		} else if (TextUtils.isEmpty(strPsd) || strPsd.length() < 6 || strPsd.length() > 20) {
			result = "请输入长度为6-20的密码";
		} else if(strPsdRep !=null && !strPsd.equals(strPsdRep)){
			result = "密码输入不相同";
		}
		return result;
	}

	/**
	 * result is null after a failed request. oldData is set only after a successful register, or a
	 * successful login with save, and is null even then if GlobalData.userData was null.
	 */
	public interface ActionCallback {
		public void ActionResult(String action, LoginResultData result, HQUserData oldData);
	}
}
