package com.alsalin.sdk.utils;

import com.alsalin.sdk.common.MD5Util;

public class MD5 {

	public static String getMD5Str(String str) {
		return MD5Util.md5(str);
	}

	/**
	 * The auth_sign sent beside auth_time: the MD5 of that time.
	 */
	public static String getSign(long time) {
		return MD5Util.md5(String.valueOf(time));
	}
}
