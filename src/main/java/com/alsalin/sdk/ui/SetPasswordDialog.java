/*
 * Dialog for setting a new password with a verification code sent by email. The layout and fields
 * are found by resource name, each field gets live color and hint handling from Utils, and a
 * 59-second resend countdown starts. The confirm button checks the three fields in checkParam,
 * then sends mail, code and the MD5 hash of the password through ActionHelper.forgetPassword. On
 * success every dialog closes and a LoginingDialog opens with the same listener. The code, psd and
 * psd1 fields are written by checkParam and read by setPsd.
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.LoginResultData;
import com.alsalin.sdk.utils.MD5;

/**
 * 设置密码
 */
public class SetPasswordDialog extends BaseDialog{
    private EditText new_password; //新密码
    private EditText new_password_again; //再次输入新密码
    private EditText codeEt; //邮箱验证码
    private TextView sendCodeTv; //发送验证码
    private Button cancal; //取消
    private Button next; //确定

    /**
     * Trimmed field text captured by checkParam; setPsd sends code and psd only after checkParam
     * returns true.
     */
    private String code;
    private String psd;
    private String psd1;
    /**
     * Address the code goes to, read from the intent's "mail" extra in doOther; stays null when no
     * intent was passed.
     */
    private String mail;

    private TextView accountError; //验证码错误提示
    private TextView psdError; //密码错误
    private TextView psd1Error;

    /**
     * 修改密码
     */
    public static final String SET_PSD = "setPsd";

    private Intent intent;
    public SetPasswordDialog(Context context, HQCallBackListener<HQUserData> listener, Intent intent) {
        super(context, listener);
        this.intent = intent;
    }

    @Override
    protected void initView() {
        setContentView(getLayoutById("hq_hw_activity_setting_psd"));

        new_password = (EditText) findViewById(getViewById("new_password"));
        new_password_again = (EditText) findViewById(getViewById("new_password_again"));
        codeEt = (EditText) findViewById(getViewById("mail_addr_code"));
        sendCodeTv = (TextView) findViewById(getViewById("send_code_again"));
        cancal = (Button) findViewById(getViewById("cancal"));
        next = (Button) findViewById(getViewById("next"));

        accountError = (TextView) findViewById(getViewById("hq_hw_account_error"));
        psdError = (TextView) findViewById(getViewById("hq_hw_psd_error"));
        psd1Error = (TextView) findViewById(getViewById("hq_hw_psd1_error"));

        // Each field returns to its normal look while typed in and is checked when it loses focus;
        // the CODE flag gives the mail icon and a six-character length check.
        Utils.etChangeColor(mContext, codeEt, Utils.CODE,accountError);
        Utils.etChangeColor(mContext, new_password, Utils.PASSWORD,psdError);
        Utils.etChangeColor(mContext, new_password_again, Utils.PASSWORD,psd1Error);

        // true only starts the countdown, without requesting a new code; the send label ignores
        // clicks until the countdown ends.
        sendAgainCode(true);

    }

    @Override
    protected void doOther() {
        if (intent != null){
            mail = intent.getStringExtra("mail");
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
                setPsd();
            }
        });

        sendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAgainCode(false);
            }
        });
        // setOnClickListener makes the view clickable again; the first countdown still runs.
        sendCodeTv.setClickable(false);
    }

    /**
     * Returns true only when all three fields are non-empty and pass these checks in order: a code
     * of exactly six characters, a password of at least six characters, the Utils.psdMatch
     * pattern, then two equal passwords. The first failing check marks its field and shows its
     * message. An empty field returns false with no message. Example: code "12345" stops at the
     * first check whatever the passwords are.
     */
    private boolean checkParam(){
        boolean flag = false;
        code = codeEt.getEditableText().toString().trim();
        psd = new_password.getEditableText().toString().trim();
        psd1 = new_password_again.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(psd) && !TextUtils.isEmpty(psd1)){
            if (code.length() != 6){
                Utils.etError(mContext, codeEt, Utils.getMail(mContext),accountError);
                accountError.setText(getStringById("hq_hw_code_error"));
            }else if (!Utils.psdLength(psd)){
                Utils.etError(mContext, new_password, Utils.getPsd(mContext),psdError);
                psdError.setText(getStringById("hq_hw_psd_length_6"));
            }else if (!Utils.psdMatch(psd)){
                Utils.etError(mContext, new_password, Utils.getPsd(mContext),psdError);
                psdError.setText(getStringById("hq_hw_psd_invalid"));
            }else if (!psd.equals(psd1)){
                // A mismatch marks both password fields, but only the second field's hint text is
                // shown.
                Utils.etError(mContext, new_password, Utils.getPsd(mContext));
                Utils.etError(mContext, new_password_again, Utils.getPsd(mContext),psd1Error);
                psd1Error.setText(getStringById("hq_hw_psd_not_equals"));
            }else {
                flag = true;
            }
        }
        return flag;
    }

    private void setPsd(){
        if (checkParam()){
            showProgressDialog();
            // The password is sent as its MD5 hash, not as typed.
            ActionHelper.forgetPassword(mail, code, MD5.getMD5Str(psd), new ActionHelper.ActionCallback() {
                @Override
                public void ActionResult(String action, LoginResultData result, HQUserData oldData) {
                    hideProgressDialog();
                    log("setPsd callback");
                    if (result != null || !ActionHelper.CHANGE_PASSWORD.equals(action)){
                        // errId 0 means success: this dialog and all others close before the login
                        // dialog opens. errId 120 marks the code field as wrong; any other
                        // positive errId only closes the progress dialog.
                        if (result != null && result.errId == 0){
                            log("setPsd success!");
                            SetPasswordDialog.this.cancel();
                            cancelAll();
                            new LoginingDialog(mContext, listener).show();
                        }else if (result != null && result.errId > 0){
                            if(120 == result.errId){
                                Utils.etError(mContext, codeEt, Utils.getMail(mContext),accountError);
                                accountError.setText(getStringById("hq_hw_code_error"));
                            }
                        }else {
                            log("未知错误");
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送验证码时的公共方法
     */
    private void sendAgainCode(boolean first){
        if (!first){
            again();
        }
        // Counts down 59 seconds in one-second ticks. Each tick shows the remaining whole seconds
        // padded to two digits: 8400 ms left gives 8 and the label "08" followed by the delay
        // text.
        CountDownTimer countDownTimer = new CountDownTimer(1000*59, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                long mSeconds = (millisUntilFinished/1000) % 60;
                String timer;
                if (mSeconds > 9){
                    timer="";
                    timer += mSeconds;
                }else {
                    timer = "0";
                    timer += mSeconds;
                }
                sendCodeTv.setText(timer+getStringById("hq_hw_send_code_again_delay"));//发送验证码（49)
            }

            @Override
            public void onFinish() {
                sendCodeTv.setText(getStringById("hq_hw_send_code_again"));
                sendCodeTv.setClickable(true);
            }
        };
        countDownTimer.start();
        // Set after start so the label ignores clicks for the whole countdown; onFinish makes it
        // clickable again.
        sendCodeTv.setClickable(false);
    }

    /**
     * Requests a fresh code for mail, passing the locale tag from Utils.getLanguage. The result is
     * only logged, so a failed send shows nothing to the user beyond the progress dialog closing.
     */
    private void again(){
        showProgressDialog();
        ActionHelper.sendVerificationCode(mail, Utils.getLanguage(), new ActionHelper.ActionCallback() {
            @Override
            public void ActionResult(String action, LoginResultData result, HQUserData oldData) {
                hideProgressDialog();
                log("sendAgaincode callback");
                if (result != null && result.errId == 0){
                    log("sendAgaincode success!");
                }else {
                    log("sendAgaincode:" + (result != null ? result.errMsg : null));
                }
            }
        });
    }

}
