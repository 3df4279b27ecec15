package com.alsalin.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a request is on its way.
 */
public class WaitPorgressDialog extends ProgressDialog {
	public WaitPorgressDialog(Context context) {
		super(context);
	}
}
