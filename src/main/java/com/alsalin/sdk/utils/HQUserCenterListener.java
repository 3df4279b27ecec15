/*
 * Receives a result code and an untyped payload from user center calls.
 */
package com.alsalin.sdk.utils;

public interface HQUserCenterListener {
	public void onData(int code, Object data);
}
