/*
 * Plain holder for the game key text and the numeric game id.
 */
package com.alsalin.sdk.data;

public class InitParamData {
	public String iGameKey;
	public int iGameId;
}
