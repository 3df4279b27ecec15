/*
 * Reports how a payment ended, with a code and a message either way.
 */
package com.alsalin.sdk.entry;

public interface OnPayListener {
	public void onSuccess(int code, String msg);

	public void onFailure(int code, String msg);
}
