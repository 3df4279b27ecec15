/*
 * Produces MD5 digests as lowercase hex text. Its toHex helper is package-visible so SHA1Util can
 * reuse it.
 */
package com.alsalin.sdk.common;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * MD5 of the UTF-8 text, as 32 lowercase hex digits.
	 */
	public static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return toHex(md.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// The mask maps each signed byte to 0..255, so -1 becomes 255 and prints as ff, always
			// two digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
