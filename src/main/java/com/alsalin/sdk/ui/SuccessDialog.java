/*
 * Dialog showing a success message. Its OK button closes all dialogs and opens a LoginingDialog
 * with the stored listener when the intent's SetPasswordDialog.SET_PSD extra equals "setPsd".
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;

/**
 * 保存成功
 */
public class SuccessDialog extends BaseDialog {
    private Button btn_ok;
    private TextView msgTv;
    private Intent intent;

    private String message;

    public static final String SHOW_MSG = "show_message";
    /**
     * 标示是否从修改密码算起
     */
    private String setPsd = "";

    /**
     * Leaves intent null, so OK only closes the dialogs.
     */
    public SuccessDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public SuccessDialog(Context context,String message, Intent intent, HQCallBackListener<HQUserData> listener) {
        super(context, listener);
        this.message = message;
        this.intent = intent;
    }

    @Override
    protected void initView() {
        setContentView(getLayoutById("hq_hw_activity_success"));
        btn_ok = (Button) findViewById(getViewById("ok"));
        msgTv = (TextView) findViewById(getViewById("show_msg"));
        // An empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)){
            msgTv.setText(message);
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessDialog.this.cancelAll();

                if (SetPasswordDialog.SET_PSD.equals(setPsd)){
                    new LoginingDialog(mContext,listener).show();
                }
            }
        });
        if (intent != null){
            setPsd = intent.getStringExtra(SetPasswordDialog.SET_PSD);
        }
    }
}
