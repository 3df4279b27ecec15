/*
 * Computes HMAC-SHA1 with the JCE Mac, encoding both key and data as UTF-8 and formatting through
 * MD5Util.toHex. Any failure becomes an IllegalStateException.
 */
package com.alsalin.sdk.common;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHA1Util {

	/**
	 * HMAC-SHA1 of data with key, as lowercase hex.
	 */
	public static String hmac_sha1(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			return MD5Util.toHex(mac.doFinal(data.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
