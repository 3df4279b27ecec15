package com.alsalin.sdk.data;

/**
 * A server answer that HQPaser parses.
 */
public abstract class BaseData {
	public abstract void paserData(String pData);
}
