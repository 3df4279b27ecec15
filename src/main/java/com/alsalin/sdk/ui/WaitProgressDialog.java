package com.alsalin.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a request is on its way.
 */
public class WaitProgressDialog extends ProgressDialog {
	public WaitProgressDialog(Context context) {
		super(context);
	}
}
