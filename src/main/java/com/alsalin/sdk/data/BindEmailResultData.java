/*
 * Parses a JSON reply to an email-binding request into errId and errMsg, logging the raw text
 * first. A nonzero "errorid" copies that code and "errormsg"; otherwise errId becomes 0.
 */
package com.alsalin.sdk.data;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailResultData extends BaseData implements Serializable {
	private static final long serialVersionUID = 9070360716130466799L;
	private static final String TAG = "HQPaySDK";
	public int errId;
	public String errMsg;

	@Override
	public void parseData(String pData) {
		Log.i(TAG, "绑定邮箱返回数据.parseData=" + pData);
		try {
			JSONObject mJson = new JSONObject(pData);
			if (mJson.optInt("errorid") != 0) {
				errId = mJson.optInt("errorid");
				errMsg = mJson.optString("errormsg");
			} else if (mJson.optInt("errorid") == 0) {
				errId = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
	}


}
