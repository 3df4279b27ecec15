/*
 * Maps numeric request ids to endpoint addresses built on one base address. SERVER_URL is read
 * from the JVM system property hq.server.url, with a default, once when the class loads. Setting
 * the property after that has no effect. getUrl returns null for any id it does not list.
 */
package com.alsalin.sdk.common;

public class HQHttp {
	public static final String SERVER_URL = System.getProperty("hq.server.url", "https://sdk-api.example/");
	public static final String REQ_URL_LOGIN = SERVER_URL + "account/login";
	public static final String REQ_URL_REGIST = SERVER_URL + "account/register";
	public static final String REQ_URL_BIND_EMAIL = SERVER_URL
			+ "account/bindEmail";
	public static final String REQ_URL_FORGET_PASSWORD = SERVER_URL
			+ "account/forgetPassword";
	public static final String REQ_URL_CHANGE_PASSWORD = SERVER_URL
			+ "account/changePassword";
	/**
	 * This is the same address as REQ_URL_LOGIN, so getUrl(1) and getUrl(10) resolve to the same
	 * endpoint; the same holds for registration ids 2 and 11.
	 */
	public static final String REQ_SW_URL_LOGIN = SERVER_URL + "account/login";
	public static final String REQ_SW_URL_REGIST = SERVER_URL
			+ "account/register";
	public static final String REQ_SW_URL_BIND = "";
	public static final String REQ_URL_PAY = "";
	public static final String REQ_URL_PAY_DEBUG = "";
	public static final String REQ_URL_SEND_CODE = SERVER_URL
			+ "account/sendVerificationCode";
	public static final String REQ_URL_GETUID = "";
	public static final String REQ_IMAGE = "";
	/**
	 * An int despite its name; getUrl has no branch for 8, so getUrl(8) returns null.
	 */
	public static final int REQ_URL_SDK_PAY = 8;

	public static final int REQ_ID_LOGIN = 1;
	public static final int REQ_ID_REGIST = 2;
	public static final int REQ_ID_BIND_EMAIL = 3;
	public static final int REQ_ID_FORGET_PASSWORD = 4;
	public static final int REQ_ID_CHANGE_PASSWORD = 5;
	public static final int REQ_ID_VERIFY_EMAIL = 6;
	public static final int REQ_ID_GETUID = 7;
	public static final int REQ_ID_SW_LOGIN = 10;
	public static final int REQ_ID_SW_REGIST = 11;
	public static final int REQ_ID_SW_BIND = 12;
	/**
	 * getUrl has no branch for this id or for REQ_ID_VERIFY_EMAIL (6), so both return null.
	 */
	public static final int REQ_ID_IMAGE = -111111;
	public static final int REQ_ID_SEND_CODE = 13;

	/**
	 * Compares mid against each id in turn. For example, getUrl(13) gives SERVER_URL plus
	 * "account/sendVerificationCode", while an unlisted id falls through and returns null, which
	 * callers must handle.
	 */
	public static String getUrl(int mid) {
		String uri = null;
		if (mid == REQ_ID_LOGIN) {
			uri = REQ_URL_LOGIN;
		} else if (REQ_ID_REGIST == mid) {
			uri = REQ_URL_REGIST;
		} else if (REQ_ID_BIND_EMAIL == mid) {
			uri = REQ_URL_BIND_EMAIL;
		} else if (REQ_ID_FORGET_PASSWORD == mid) {
			uri = REQ_URL_FORGET_PASSWORD;
		} else if (REQ_ID_CHANGE_PASSWORD == mid) {
			uri = REQ_URL_CHANGE_PASSWORD;
		} else if (mid == REQ_ID_GETUID) {
			uri = REQ_URL_GETUID;
		} else if (mid == REQ_ID_SW_LOGIN) {
			uri = REQ_SW_URL_LOGIN;
		} else if (REQ_ID_SW_REGIST == mid) {
			uri = REQ_SW_URL_REGIST;
		} else if (REQ_ID_SW_BIND == mid) {
			uri = REQ_SW_URL_BIND;
		} else if (REQ_ID_SEND_CODE == mid) {
			uri = REQ_URL_SEND_CODE;
		}
		return uri;
	}
}
