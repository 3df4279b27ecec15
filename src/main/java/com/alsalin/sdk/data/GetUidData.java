/*
 * Parses a JSON reply holding a numeric "code" and a "result" string, storing them in code and
 * username.
 */
package com.alsalin.sdk.data;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUidData extends BaseData {

	// 用戶唯一标识
	public String username;
	// 错误代码
	public int code;

	@Override
	public void parseData(String pData) {
		try {
			Log.i("ZYN", "GetUidData==>" + pData);
			JSONObject jsonObject = new JSONObject(pData);
			code = jsonObject.optInt("code");
			username = jsonObject.optString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
