/*
 * A checked exception with a message, thrown by HQPaySDK when the init parameters or the context
 * are missing.
 */
package com.alsalin.sdk.common;

public class HQCallBackException extends Exception {
	public HQCallBackException(String detailMessage) {
		super(detailMessage);
	}
}
