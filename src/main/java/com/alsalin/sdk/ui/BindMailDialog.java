/*
 * Collects an email address and a password typed twice, checks them locally, then asks
 * ActionHelper.register to create a mail account for the openId given at construction. initView
 * looks up the fields and error labels, and doOther wires the buttons. The next button runs
 * register, which calls checkParam first, so the mail and psd fields it fills are the values that
 * get sent. Only an MD5 digest of the password is passed on. On success the shared
 * GlobalData.userData gets type "1" and is handed to the listener with code 1, and then cancelAll
 * is called.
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

public class BindMailDialog extends BaseDialog {

	
	public static final String BIND = "bind";
	
	private EditText mail_addr;
	private EditText mail_psd;
	private EditText mail_psd_again;
	private Button cancal;
	private Button next;
	private TextView accountError;
	private TextView psdError;
	private TextView psd1Error;
	private String mail;
	private String psd;
	private String psd1;

	/**
	 * Stays null when the two-argument constructor is used, and that null is passed to
	 * ActionHelper.register.
	 */
	private String openId;
	private int type;
	
	public BindMailDialog(Context context, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
	}
	
	public BindMailDialog(Context context, String openId, int type, HQCallBackListener<HQUserData> listener) {
		super(context, listener);
		this.openId = openId;
		this.type = type;
	}

	@Override
	protected void initView() {
		setContentView(getLayoutById("hq_hw_activity_bind_next"));
		mail_addr = (EditText) findViewById(getViewById("mail_addr"));
		mail_psd = (EditText) findViewById(getViewById("mail_psd"));
		mail_psd_again = (EditText) findViewById(getViewById("mail_psd_again"));
		cancal = (Button) findViewById(getViewById("cancal"));
		next = (Button) findViewById(getViewById("next"));
		accountError = (TextView) findViewById(getViewById("hq_hw_account_error"));
		psdError = (TextView) findViewById(getViewById("hq_hw_psd_error"));
		psd1Error = (TextView) findViewById(getViewById("hq_hw_psd1_error"));
		// Pairs each field with the error label that checkParam and the register callback write
		// their messages into.
		Utils.etChangeColor(mContext, mail_addr, Utils.MAIL, accountError);
		Utils.etChangeColor(mContext, mail_psd, Utils.PASSWORD, psdError);
		Utils.etChangeColor(mContext, mail_psd_again, Utils.PASSWORD, psd1Error);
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
				register();
			}
		});
	}
	
	/**
	 * Reads and trims the three fields into mail, psd and psd1, then tests them in order and stops
	 * at the first failure: address format, Utils.psdLength, Utils.psdMatch, then equality of the
	 * two passwords. Returns true only when every test passes. If any field is empty it returns
	 * false without marking anything, so pressing next shows no message.
	 */
	private boolean checkParam(){
		boolean flag = false;
		mail = mail_addr.getEditableText().toString().trim();
		psd = mail_psd.getEditableText().toString().trim();
		psd1 = mail_psd_again.getEditableText().toString().trim();
		if(TextUtils.isEmpty(mail) || TextUtils.isEmpty(psd) || TextUtils.isEmpty(psd1)){
			// an empty field is not reported
		}else if(!Utils.isEmail(mail)){
			Utils.etError(mContext, mail_addr, Utils.getMail(mContext), accountError);
			accountError.setText(getStringById("hq_hw_email_address_error"));
		}else if(!Utils.psdLength(psd)){
			Utils.etError(mContext, mail_psd, Utils.getPsd(mContext), psdError);
			psdError.setText(getStringById("hq_hw_psd_length_6"));
		}else if(!Utils.psdMatch(psd)){
			Utils.etError(mContext, mail_psd, Utils.getPsd(mContext), psdError);
			psdError.setText(getStringById("hq_hw_psd_invalid"));
		}else if(!psd.equals(psd1)){
			// On a mismatch both password fields are marked, but only the second field's label
			// gets the message.
			Utils.etError(mContext, mail_psd, Utils.getPsd(mContext));
			Utils.etError(mContext, mail_psd_again, Utils.getPsd(mContext), psd1Error);
			psd1Error.setText(getStringById("hq_hw_psd_not_equals"));
		}else{
			flag = true;
		}
		return flag;
	}
	
	private void register(){
		if(checkParam()){
			showProgressDialog();
			// checkParam has just refreshed mail and psd, so the address and the digest sent here
			// are the ones that were validated.
			ActionHelper.register(openId, mail, MD5.getMD5Str(psd), false, true, new ActionHelper.ActionCallback() {
				@Override
				public void ActionResult(String action, LoginResultData result, HQUserData tempUserInfo) {
					hideProgressDialog();
					log("register callback");
					// An errId of 0 means success. A positive errId whose errMsg is "101" is shown
					// as an address already in use. Any other outcome, including a null result,
					// only hides the progress dialog.
					if(result != null && result.errId == 0){
						log("register success!");
						GlobalData.userData.type = "1";
						listener.callBack(1, GlobalData.userData);
						cancelAll();
					}else if(result != null && result.errId > 0){
						if("101".equals(result.errMsg)){
							Utils.etError(mContext, mail_addr, Utils.getMail(mContext), accountError);
							accountError.setText(getStringById("hq_hw_email_address_used"));
						}
					}
				}
			});
		}
	}
	
}
