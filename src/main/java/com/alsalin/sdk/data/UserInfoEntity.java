package com.alsalin.sdk.data;

/**
 * A row of the local user store.
 */
public class UserInfoEntity {
	public String openid;
	public String username;
	public String password;
	public long expires_in;
	public int isSw;
}
