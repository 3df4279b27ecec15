/*
 * Mirrors the Activity callbacks of the same names, one method per callback, so a host Activity
 * can pass each event on. ActivityCallbackAdapter supplies empty defaults for channels that need
 * only a few of them.
 */
package com.bribenex.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The Activity lifecycle calls that SDK forwards to the channel.
 */
public interface IActivityListener {
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onBackPressed();

	public void onPause();

	public void onResume();

	public void onNewIntent(Intent intent);

	public void onStop();

	public void onDestroy();

	public void onRestart();

	public void onSaveInstanceState(Bundle outState);

	public void onConfigurationChanged(Configuration newConfig);

	public void onStart();
}
