/*
 * Asks for the account's email address, checks its format locally, and has
 * ActionHelper.sendVerificationCode send a code in the current language. On success it opens
 * SetPasswordDialog with the same listener, passing the address as the "mail" extra of an Intent,
 * so the password reset continues there. A positive errId is shown on the address field as an
 * address that is not in use. A null result for the send-code action is only logged.
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.LoginResultData;

/**
 * 忘记密码，发送验证码对话框
 */
public class ForgetPasswordDialog extends BaseDialog {
	
	private EditText mail_addr;
	private Button cancal;
	private Button next;
	private TextView accountError;
	
	private String mail;

	public ForgetPasswordDialog(Context context, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
	}

	@Override
	protected void initView() {
		setContentView(getLayoutById("hq_hw_activity_psd_help"));
		mail_addr = (EditText) findViewById(getViewById("mail_addr"));
		cancal = (Button) findViewById(getViewById("cancal"));
		next = (Button) findViewById(getViewById("next"));
		accountError = (TextView) findViewById(getViewById("hq_hw_account_error"));
		Utils.etChangeColor(mContext, mail_addr, Utils.MAIL, accountError);
	}
	
	@Override
	protected void doOther() {
		cancal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
	}
	
	/**
	 * Returns true only for a non-empty address that passes Utils.isEmail. An empty field fails
	 * without any message being shown.
	 */
	private boolean checkParam(){
		boolean flag = false;
		mail = mail_addr.getEditableText().toString().trim();
		if(TextUtils.isEmpty(mail)){
			// an empty address is not reported
		}else if(!Utils.isEmail(mail)){
			Utils.etError(mContext, mail_addr, Utils.getMail(mContext), accountError);
			accountError.setText(getStringById("hq_hw_email_address_error"));
		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * checkParam stores the trimmed address in mail just before the request, and the callback
	 * reuses that field for the next dialog.
	 */
	private void sendCode(){
		if(checkParam()){
			showProgressDialog();
			ActionHelper.sendVerificationCode(mail, Utils.getLanguage(), new ActionHelper.ActionCallback() {
				@Override
				public void ActionResult(String action, LoginResultData result, HQUserData tempUserInfo) {
					hideProgressDialog();
					log("sendcode callback");
					if(result == null && ActionHelper.SEND_CODE.equals(action)){
						log("注册异常，请检查网络。");
					}else if(result != null && result.errId == 0){
						log("sendcode success!");
						//验证码已发送，进入设置密码
						Intent intent = new Intent();
						intent.putExtra("mail", mail);
						SetPasswordDialog setPasswordDialog = new SetPasswordDialog(mContext, listener, intent);
						setPasswordDialog.show();
					}else if(result != null && result.errId > 0){
						Utils.etError(mContext, mail_addr, Utils.getMail(mContext), accountError);
						accountError.setText(getStringById("hq_hw_email_address_not_use"));
					}else{
						log("未知错误");
					}
				}
			});
		}
	}

}
