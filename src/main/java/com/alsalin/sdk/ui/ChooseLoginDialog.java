/*
 * Offers three buttons. New account opens MailBindDialog without an openId, existing account opens
 * LoginingDialog, and cancel closes this dialog. The same listener is handed to each dialog it
 * opens so the final result reaches the caller, and this dialog is not closed when another one
 * opens.
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;

/**
 * 用户选择已有账号登录或者注册新账号登录
 */
public class ChooseLoginDialog extends BaseDialog {

	private Button btn_new_account;
	private Button btn_accounted;
	private Button btn_cancal;
	
	public ChooseLoginDialog(Context context, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
	}

	@Override
	protected void initView() {
		setContentView(getLayoutById("hq_hw_activity_choose_account"));
		btn_new_account = (Button) findViewById(getViewById("new_account"));
		btn_accounted = (Button) findViewById(getViewById("accounted"));
		btn_cancal = (Button) findViewById(getViewById("cancal"));
		btn_new_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the constructor without openId, so a later bind through BindMailDialog
				// registers with a null openId.
				new MailBindDialog(mContext, listener).show();
			}
		});
		btn_accounted.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new LoginingDialog(mContext, listener).show();
			}
		});
		btn_cancal.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

}
