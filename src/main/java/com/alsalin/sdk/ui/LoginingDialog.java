/*
 * Signs a user in with email and password through ActionHelper.login, and after a successful login
 * stores the pair in SPUtils under "username" and "passwordMd5". doOther prefills both fields from
 * those keys, so the password box then holds the stored digest instead of a typed password. login
 * recognises that case and sends the digest as it is instead of hashing it again. On success the
 * listener gets code 1 with GlobalData.userData and cancelAll is called; a null login result gives
 * code -3; a rejection marks both fields. The forgotten-password link opens ForgetPasswordDialog
 * with the same listener.
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.LoginResultData;
import com.alsalin.sdk.utils.MD5;

public class LoginingDialog extends BaseDialog {

	private EditText mail_addr;
	private EditText mail_psd;
	private Button cancal;
	private Button next;
	private TextView forget_psd;
	private TextView accountError;
	private TextView psdError;

	private String mail;
	private String psd;

	public LoginingDialog(Context context, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
	}

	@Override
	protected void initView() {
		setContentView(getLayoutById("hq_hw_activity_login"));
		mail_addr = (EditText) findViewById(getViewById("mail_addr"));
		mail_psd = (EditText) findViewById(getViewById("mail_psd"));
		forget_psd = (TextView) findViewById(getViewById("forget_psd"));
		cancal = (Button) findViewById(getViewById("cancal"));
		next = (Button) findViewById(getViewById("next"));
		accountError = (TextView) findViewById(getViewById("hq_hw_account_error"));
		psdError = (TextView) findViewById(getViewById("hq_hw_psd_error"));
		Utils.etChangeColor(mContext, mail_addr, Utils.MAIL, accountError);
		Utils.etChangeColor(mContext, mail_psd, Utils.PASSWORD, psdError);
	}

	@Override
	protected void doOther() {
		// Prefills only when both keys hold non-empty values, so a stored pair with one part
		// missing is ignored.
		String spUsername = SPUtils.getString(mContext, "username", null);
		String spPassword = SPUtils.getString(mContext, "passwordMd5", null);
		if (!TextUtils.isEmpty(spUsername) && !TextUtils.isEmpty(spPassword)) {
			mail_addr.setText(spUsername);
			mail_psd.setText(spPassword);
		}
		cancal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login();
			}
		});
		forget_psd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ForgetPasswordDialog(mContext, listener).show();
			}
		});
	}

	/**
	 * Checks the address format and Utils.psdLength only, so a prefilled digest goes through the
	 * same length check as a typed password. If either field is empty it returns false and shows
	 * no message.
	 */
	private boolean checkParam() {
		boolean flag = false;
		mail = mail_addr.getEditableText().toString().trim();
		psd = mail_psd.getEditableText().toString().trim();
		if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(psd)) {
		} else if (!Utils.isEmail(mail)) {
			Utils.etError(mContext, mail_addr, Utils.getMail(mContext), accountError);
			accountError.setText(getStringById("hq_hw_email_address_error"));
		} else if (!Utils.psdLength(psd)) {
			Utils.etError(mContext, mail_psd, Utils.getPsd(mContext), psdError);
			psdError.setText(getStringById("hq_hw_psd_length_6"));
		} else {
			flag = true;
		}
		return flag;
	}

	private void login() {
		if (checkParam()) {
			showProgressDialog();
			// A remembered password is kept as its MD5 digest, which is sent as it is.
			final String psdMd5 = psd.equals(SPUtils.getString(mContext, "passwordMd5", null)) ? psd : MD5.getMD5Str(psd);
			// Example: after a successful login with "secret1", its digest is saved. Next time the
			// field shows that digest, which equals the stored value, so it is sent unchanged. A
			// freshly typed "secret1" differs from the stored value and is hashed first.
			ActionHelper.login(mail, psdMd5, false, true, new ActionHelper.ActionCallback() {
				@Override
				public void ActionResult(String action, LoginResultData result, HQUserData tempUserInfo) {
					hideProgressDialog();
					log("login callback");
					// Only a null result for the LOGIN action reports -3. A null result for any
					// other action reaches the final branch, which only logs.
					if (result == null && ActionHelper.LOGIN.equals(action)) {
						listener.callBack(-3, GlobalData.userData);
					} else if (result != null && result.errId == 0) {
						log("login success!");
						// The digest is saved, not the typed password, and it is written before
						// the listener runs.
						SPUtils.putString(mContext, "username", mail);
						SPUtils.putString(mContext, "passwordMd5", psdMd5);
						listener.callBack(1, GlobalData.userData);
						cancelAll();
					} else if (result != null && result.errId > 0) {
						// A positive errId marks both fields, because this branch does not tell an
						// address error from a password error.
						Utils.etError(mContext, mail_addr, Utils.getMail(mContext), accountError);
						Utils.etError(mContext, mail_psd, Utils.getPsd(mContext), psdError);
						accountError.setText(getStringById("hq_hw_email_address_error"));
						psdError.setText(getStringById("hq_hw_psd_error"));
					} else {
						log("未知错误");
					}
				}
			});
		}
	}
}
