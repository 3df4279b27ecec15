/*
 * Parses a JSON payment reply, copying "status", "data" and "out_trade_no" into fields. Missing
 * keys give 0 or an empty string, and bad JSON leaves the fields unchanged.
 */
package com.alsalin.sdk.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkData extends BaseData{
	
	public String data;
	public String out_trade_no;
	// 状态
	public int status;

	@Override
	public void parseData(String pData) {

		try {
			JSONObject dataJSON = new JSONObject(pData);
			status = dataJSON.optInt("status");
			data = dataJSON.optString("data");
			out_trade_no = dataJSON.optString("out_trade_no");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
}
