/*
 * Receives a result code and the account, which can be null, from an account request.
 */
package com.alsalin.sdk.utils;

import com.alsalin.sdk.entry.HQAccountInfo;

public interface HQAccountInfoListener {
	public void onGetAccountInfo(int code, HQAccountInfo accountInfo);
}
