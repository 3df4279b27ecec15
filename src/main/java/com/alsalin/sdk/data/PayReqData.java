/*
 * Builds the parameters for a payment order request. Callers fill the public fields or call
 * setDebug, then initSign(bundleId) stamps the time, puts the fields into an ordered map, adds a
 * method entry and stores the MD5 of the joined query string as sign. getMap hands out that map
 * and getData returns the same query string as bytes. Both need initSign to have run first,
 * because params is null until then.
 */
package com.alsalin.sdk.data;

import android.util.Log;

import com.alsalin.sdk.common.MD5Util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 支付获取订单信息
 */
public class PayReqData implements Serializable {

	public long time;

	public String t;
	public String userName;
	public String userId;
	public int serverId;
	public int gameId;
	public float rmb;
	public int type = 1;
	public String transparent;
	public String sign;
	public static int method = 21;
	public int dj;

	LinkedHashMap<String, String> params;

	public void setDebug() {
		gameId = 53;
		serverId = 150;
		t = MD5Util.md5("wappay");
	}

	private void init() {
		time = System.currentTimeMillis() / 1000;
		params = new LinkedHashMap<String, String>();
		params.put("game_id", "" + gameId);
		params.put("server_id", "" + serverId);
		// The "" + prefix turns values into text, so rmb 6.0f becomes "6.0" and a null userId
		// becomes "null".
		params.put("account", "" + userName);
		params.put("uid", "" + userId);
		params.put("money", "" + rmb);
		params.put("dj", "" + dj);
		params.put("time", "" + time);
		params.put("t", t);
		params.put("transparent", transparent);
		params.put("sign", sign);

	}

	private String getParamString() {
		Set<Map.Entry<String, String>> entry = params.entrySet();
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> e : entry) {
			if (result.length() > 0) {
				result.append("&");
			}
			result.append(e.getKey());
			result.append("=");
			result.append(e.getValue());
		}
		return result.toString();
	}

	public Map<String, String> getMap() {
		Log.i("ZYN", "getParamString()" + params.toString());
		return params;

	}

	public void initSign(int bundleId) {
		init();
		// method is added after init, so it follows sign in the map's order and sits last in the
		// string that gets hashed.
		params.put("method", bundleId + "");
		sign = MD5Util.md5(getParamString());
		// Re-putting an existing key keeps its position in a LinkedHashMap, so sign stays between
		// transparent and method.
		params.put("sign", sign);
	}

	/**
	 * Logs the query string, then rebuilds it with the final sign and encodes it with the platform
	 * default charset.
	 */
	public byte[] getData() {
		Log.i("ZYN", "getParamString()" + getParamString());
		return getParamString().getBytes();
	}
}
