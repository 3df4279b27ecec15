/*
 * Builds signed login request parameters. The game id and key come from InitParamData or a debug
 * preset, and the caller sets username and password. initSign then stamps the time, joins the
 * fields into a query string, signs it through SHA1Util.hmac_sha1 with the game key, and adds the
 * result to the map. getMap returns that map, which is null until initSign has run.
 */
package com.alsalin.sdk.data;

import com.alsalin.sdk.common.SHA1Util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LoginReqData {
	// 游戏ID
	public int gameid;
	// 游戏key
	private String gamekey;

	private long time;

	public String timeline;
	// 用戶名
	public String username;

	public String password;

	public String sign;

	/**
	 * LinkedHashMap keeps insertion order, which fixes the order of fields in the signed string.
	 */
	LinkedHashMap<String, String> params;

	public LoginReqData(InitParamData pData) {
		super();
		gamekey = pData.iGameKey;
		gameid = pData.iGameId;
	}

	/**
	 * When debug is false, gameid stays 0 and gamekey stays null.
	 */
	public LoginReqData(boolean debug) {
		super();
		if (debug) {
			gameid = 1001;
			gamekey = "100101";
		}

	}

	private void init() {
		// Seconds since the epoch, not milliseconds.
		time = System.currentTimeMillis() / 1000;
		params = new LinkedHashMap<String, String>();
		params.put("gameid", "" + gameid);
		params.put("gamekey", gamekey);
		params.put("password", password);
		params.put("timeline", "" + time);
		params.put("username", username);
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

	public void initSign() {
		init();
		// The sign covers only the five fields put by init, e.g.
		// gameid=1001&gamekey=100101&password=p&timeline=T&username=u. The sign entry is added
		// afterwards, so it is not part of its own input.
		sign = SHA1Util.hmac_sha1(getParamString(), gamekey);
		params.put("sign", sign);
	}

	public Map<String, String> getMap() {
		return params;
	}
}
