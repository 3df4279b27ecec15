/*
 * Receives SdkHttpTask's answer text, or notice of a cancellation, on the main thread.
 */
package com.alsalin.sdk.utils;

public interface SdkHttpListener {
	public void onResponse(String response);

	public void onCancelled();
}
