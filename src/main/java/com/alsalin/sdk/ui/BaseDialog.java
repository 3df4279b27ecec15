/*
 * Base for the SDK's dialogs: it looks up resources by name in the host package, sizes the window
 * and tracks every created dialog in HQPaySDK.dialogStack. onCreate runs the subclass's initView,
 * then window sizing, then the doOther hook, then prepares a progress dialog and pushes this
 * dialog on the stack. cancel removes the dialog from the stack, while cancelAll dismisses every
 * stacked dialog and clears the stack.
 */
package com.alsalin.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.alsalin.sdk.HQPaySDK;
import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;

public abstract class BaseDialog extends Dialog {
	protected static final String TAG = "HQPaySDK";
	protected Context mContext;
	protected HQCallBackListener<HQUserData> listener;
	private WaitProgressDialog mWaitProgressDialog;

	protected void doOther(){

	}

	protected BaseDialog(@NonNull Context context) {
		// The style is looked up by name in the host package. requestWindowFeature must run before
		// any content view is set, so it runs here, before onCreate.
		super(context, context.getResources().getIdentifier("Hq_hw_Dialog","style",context.getPackageName()));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = context;
	}

	protected BaseDialog(@NonNull Context context, HQCallBackListener<HQUserData> listener) {
		this(context);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		initView();
		initDialog();
		doOther();
		//添加进度显示框
		if(mWaitProgressDialog ==null){
			mWaitProgressDialog = new WaitProgressDialog(mContext);
		}
		//添加当前dialog 到栈数组
		if(HQPaySDK.dialogStack !=null){
			HQPaySDK.dialogStack.add(this);
			log("dialog stack length is :"
					+HQPaySDK.dialogStack.size());
		}
	}

	/**
	 * Returns -1 and shows a toast when no context is set; otherwise returns what getIdentifier
	 * gives, which is 0 for an unknown name.
	 */
	protected int getLayoutById(String name) {
		int resId = -1;
		if (mContext == null) {
			showToast("Error , the dialog not inited!");
		} else {
			resId = mContext.getResources()
					.getIdentifier(name, "layout", mContext.getPackageName());
		}
		return resId;
	}

	protected int getViewById(String name) {
		int resId = -1;
		if (mContext == null) {
			showToast("Error , the dialog not inited!");
		} else {
			resId = mContext.getResources()
					.getIdentifier(name, "id", mContext.getPackageName());
		}
		return resId;
	}


	abstract protected void initView();


	/**
	 * show comes first because onCreate, which runs on the first show, sizes the window. Landscape
	 * then reapplies the 65% by 80% size; portrait uses full width and content height.
	 */
	protected void goShow() {
		show();
		final int orientation = getContext().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initDialog();
		} else {
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Back cancels the dialog so it also leaves the stack. Returning false leaves the key event
	 * marked as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
		}
		return false;
	}

	protected void showToast(final String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sizes the window from the display metrics; for example, a 1920 by 1080 display gives 1248 by
	 * 864 pixels.
	 */
	private void initDialog() {
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindow().getWindowManager();
		LayoutParams p = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(dm);
		p.width = (int) (dm.widthPixels * 0.65);
		p.height = (int) (dm.heightPixels * 0.8);
		dialogWindow.setAttributes(p);
	}

	protected void log(String message){
		Log.d(TAG, "HqPaySDK------>" + message);
	}

	protected int getDrawableById(String name){
		return mContext.getResources()
				.getIdentifier(name, "drawable", mContext.getPackageName());
	}

	/**
	 * A name with no string resource gives id 0, and getString then throws
	 * Resources.NotFoundException.
	 */
	protected String getStringById(String name){

		int resId = mContext.getResources()
				.getIdentifier(name, "string", mContext.getPackageName());
		return mContext.getString(resId);

	}

	@Override
	public void cancel() {
		//remove the dialog from the stack, then cancel it.
		if(HQPaySDK.dialogStack !=null){
			HQPaySDK.dialogStack.remove(this);
			log("dialog stack length is :"
					+HQPaySDK.dialogStack.size());
		}
		super.cancel();
	}

	protected void showProgressDialog(String msg){
		if(mWaitProgressDialog ==null){
			mWaitProgressDialog = new WaitProgressDialog(mContext);
		}
		mWaitProgressDialog.setMessage(msg);
		mWaitProgressDialog.show();
	}



	protected  void showProgressDialog(){
		showProgressDialog("请稍候...");
	}

	protected void hideProgressDialog(){
		if(mWaitProgressDialog !=null){
			mWaitProgressDialog.dismiss();
		}
	}

	/**
	 * dismiss does not go through the cancel override, so entries stay in the list while the index
	 * loop runs; the list is emptied only afterwards.
	 */
	protected void cancelAll(){
		if(HQPaySDK.dialogStack !=null){
			for (int i = 0; i < HQPaySDK.dialogStack.size(); i++) {
				HQPaySDK.dialogStack.get(i).dismiss();
			}
			HQPaySDK.dialogStack.clear();
		}
	}
}
