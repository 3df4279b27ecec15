package com.alsalin.sdk.data;

/**
 * The logged-in account handed to the channel.
 */
public class HQUserData {
	public String strName;
	public String strOpenID;
	public long expires_in;
	public String type;
}
