/*
 * Implements IActivityListener with empty bodies, so a channel subclass overrides only the
 * lifecycle calls it cares about. Any call it does not override does nothing. This lets a host
 * forward every lifecycle event without checking what the channel handles.
 */
package com.bribenex.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Does nothing on each call; a channel overrides the calls it needs.
 */
public class ActivityCallbackAdapter implements IActivityListener {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onStart() {
	}
}
