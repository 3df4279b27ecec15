/*
 * Holds registration form fields and signs them: generateSign hashes the app id with MD5, then
 * hashes that digest joined with the key, the millisecond time and the username.
 */
package com.alsalin.sdk.data;

import com.alsalin.sdk.common.MD5Util;

public class RegistReqData {
	// 用戶名
	public String username;

	public String password;

	public String email;

	public String sign;

	public String appid;

	public long time;

	/**
	 * Static, so each constructor call replaces the key used by every instance.
	 */
	private static String key;

	public RegistReqData(String pAppid, String pKey) {
		super();
		this.appid = pAppid;
		key = pKey;
	}

	public void generateSign() {
		time = System.currentTimeMillis();
		String p = MD5Util.md5(appid);
		sign = MD5Util.md5(p + key + time + username);
	}

}
