/*
 * Generic result parser with the same errorid/errormsg handling as the email-binding result,
 * except that unparsable JSON sets errId to -1, which callers can tell apart from success (0).
 */
package com.alsalin.sdk.data;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResultData extends BaseData implements Serializable {
	private static final long serialVersionUID = 9070360716130466799L;
	private static final String TAG = "HQPaySDK";
	public int errId;
	public String errMsg;

	@Override
	public void parseData(String pData) {
		Log.i(TAG, "CommonResultData.parseData=" + pData);
		try {
			JSONObject mJson = new JSONObject(pData);
			// optInt yields 0 when "errorid" is missing or not a number, so an empty object {}
			// counts as success and leaves errMsg untouched.
			if (mJson.optInt("errorid") != 0) {
				errId = mJson.optInt("errorid");
				errMsg = mJson.optString("errormsg");
			} else if (mJson.optInt("errorid") == 0) {
				errId = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errId = -1;
		}
	}

	public static void main(String[] args) {
	}

}
