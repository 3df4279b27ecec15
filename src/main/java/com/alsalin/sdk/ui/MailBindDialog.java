/*
 * Offers a single bind-with-email button and a cancel button. The bind button opens BindMailDialog
 * with this dialog's openId, the type value 101 and the same listener, so the registration done
 * there is tied to that openId. When this dialog is built with the two-argument constructor,
 * openId stays null and is passed on as null.
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;

/**
 * 将登录账号与邮箱进行绑定
 */
public class MailBindDialog extends BaseDialog {

	private Button btn_email;
	private Button btn_cancal;

	private String openId;

	public MailBindDialog(Context context, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
	}
	
	public MailBindDialog(Context context, String openId, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
		this.openId = openId;
	}

	@Override
	protected void initView() {
		setContentView(getLayoutById("hq_hw_activity_bind_mail"));
		btn_email = (Button) findViewById(getViewById("main_bind"));
		btn_cancal = (Button) findViewById(getViewById("cancal"));
		btn_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new BindMailDialog(mContext, openId, 101, listener).show();
			}
		});
		btn_cancal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

}
