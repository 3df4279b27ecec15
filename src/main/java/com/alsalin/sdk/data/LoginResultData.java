/*
 * Holds the outcome of a login. parseData either records a nonzero "errorid" with its message or
 * fills username, password, expires_in, openid and hasEmail from the JSON reply, and it sets errId
 * to -1 when the text is not JSON. Two helpers stand apart from parsing: URLRequest splits a query
 * string into a map, and getErrString maps errCode to a user-facing message.
 */
package com.alsalin.sdk.data;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultData extends BaseData implements Serializable {
	private static final long serialVersionUID = -3527159279521644848L;
	private static final String TAG = "HQPaySDK";
	public int gameId;
	public int serverId;
	public String username;
	public String password;

	public long expires_in;

	public String openid;

	public int errCode;
	/* 邮箱验证 */
	public String hasEmail;
	/* 错误提示 */
	public int errId;
	public String errMsg;

	public String gameKey;

	@Override
	public void parseData(String pData) {
		Log.i(TAG, "LoginResultData.parseData");
		try {
			JSONObject mJson = new JSONObject(pData);
			if (mJson.optInt("errorid") != 0) {
				errId = mJson.optInt("errorid");
				errMsg = mJson.optString("errormsg");
			} else {
				username = mJson.optString("username");
				password = mJson.optString("password");
				expires_in = mJson.optLong("expires_in");
				openid = mJson.optString("openid");
				hasEmail = mJson.optString("hasEmail");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errId = -1;
		}
	}

	public static Map<String, String> URLRequest(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		// 每个键值为一组
		String[] arrSplit = URL.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = strSplit.split("[=]");
			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				if (!"".equals(arrSplitEqual[0])) {
					// 只有参数没有值，值记为空串
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

	public String getErrString() {
		// 10010 and 10011 both mean a wrong username or password, and 10014 a taken username.
		// Every other code, 0 included, gives the internal-error text.
		if (10010 == errCode || 10011 == errCode) {
			return "用户名或密码错误";
		} else if (10014 == errCode) {
			return "用户名已经存在";
		} else {
			return "内部错误";
		}
	}

}
