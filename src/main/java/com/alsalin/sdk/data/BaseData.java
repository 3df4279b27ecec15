package com.alsalin.sdk.data;

/**
 * A server answer that HQParser parses.
 */
public abstract class BaseData {
	public abstract void parseData(String pData);
}
