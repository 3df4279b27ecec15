/*
 * Bean holding an account's openid and user name. Both stay null until set; the getters and
 * setters are plain field access.
 */
package com.alsalin.sdk.entry;

/**
 * The account that the sdk_service answers with.
 */
public class HQAccountInfo {
	private String openID;
	private String userName;

	public String getOpenID() {
		return openID;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
