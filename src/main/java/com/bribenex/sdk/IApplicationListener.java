package com.bribenex.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A game's own Application logic, named by the meta-data "FApplication" and driven by FApplication.
 */
public interface IApplicationListener {
	public void onProxyAttachBaseContext(Context base);

	public void onProxyCreate();

	public void onProxyConfigurationChanged(Configuration config);
}
