/*
 * Shows a draggable floating button in its own window, added through the WindowManager. create
 * inflates the layout, sets the window parameters and adds the view. onTouch then moves the window
 * with the finger and tells a drag from a tap, and remove takes the view away. create must run
 * before the other two, since it sets the window manager and root view they use. The layout
 * parameters live in a public static field, so each call to create replaces the parameters seen by
 * any other code.
 */
package com.alsalin.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class Circle implements View.OnTouchListener{
	public static WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	private WindowManager wm;

	/**
	 * Set once the finger moves more than 10 pixels on either axis between two touch events. A
	 * release while it is still false counts as a tap.
	 */
	private Boolean ismove = false;
	public static int TOOL_BAR_HIGH;

	private View mRootView;
	private ImageView mFloatWindow;
	private float oldx;
	private float oldy;
	private float x;
	private float y;
	private float startX;
	private float startY;
	private Context mContext;

    /**
     * Message 0 is posted 5 seconds after each release and dims the button to alpha 50. A new
     * touch-down sets it back to 255.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                mFloatWindow.setAlpha(50);

            }
        }
    };
	public void create(Context context) {

		mContext = context;

		wm= (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);//获取界面窗口管理器

		mRootView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("hq_floatwindow_layout","layout",context.getPackageName()),
				null);
		mFloatWindow = (ImageView) mRootView.findViewById(context.getResources().getIdentifier("iv_main","id",context.getPackageName()));

		params = new WindowManager.LayoutParams();
		// Not focusable and not touch-modal, so key input and touches outside the 200 by 200
		// window go to whatever lies beneath it.
		params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.type = 40;
		params.format = PixelFormat.RGBA_8888;
		params.x = 0;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = 200;
		params.height = 200;

		mFloatWindow.setOnTouchListener(this);
		wm.addView(mRootView, params);

	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                x = event.getRawX();//event.getRawX()为当前手指所在屏幕的位置
                y = event.getRawY();
                // Moves are measured from the window's position at touch-down, so the window
                // follows the finger without jumping.
                startX = params.x;
                startY = params.y;
                ismove = false;
                mFloatWindow.setAlpha(255);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: touch-down at raw (300, 500) with the window at (0, 0). A move to (340,
                // 520) gives deltas 40 and 20 and places the window at (40, 20).
                int delx = (int)(event.getRawX() - x);
                int dely = (int)(event.getRawY() - y);
                params.x = (int)(startX + delx);
                params.y = (int)(startY + dely);
                wm.updateViewLayout(mRootView, params);

                //如果此时与上次事件的位置差距大于10px，就不发送点击事件
                if(Math.abs(oldx - event.getRawX()) > 10 || Math.abs(oldy - event.getRawY()) > 10){
                    ismove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mHandler.sendEmptyMessageDelayed(0,5000);
                startY=0;
                startX=0;
                if(!ismove){
                    Intent in = new Intent();
                    in.setClass(mContext, null);
                    mContext.startActivity(in);
                }
                break;
        }
        // Recorded after the switch so that the next event is compared with this one.
        oldx = event.getRawX();//记录上次移动的位置
        oldy = event.getRawY();
		return true;
	}

	public void remove() {

        wm.removeView(mRootView);
    }

}
