/*
 * Channel adapter around HQPaySDK that keeps one shared login state and reports outcomes through
 * the SDK singleton. initSDK(Activity, SDKConfigData) reads the config, stores the Activity,
 * registers lifecycle logging and starts HQPaySDK init. login, visitLogin and bind then move the
 * state toward StateLogined and hand a LoginResult to SDK.onLoginResult. pay and share refuse with
 * a result code unless the state shows inited and logged in and the network is up. Login and bind
 * calls made before init only start initialization and do not finish the requested action.
 */
package com.bribenex.sdk.hq;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.bribenex.sdk.ActivityCallbackAdapter;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.SDKConfigData;
import com.bribenex.sdk.ShareParams;
import com.bribenex.sdk.utils.SDKTools;
import com.alsalin.sdk.HQPaySDK;
import com.alsalin.sdk.common.HQCallBackException;
import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.InitParamData;
import com.alsalin.sdk.entry.OnPayListener;

import java.util.UUID;

public class HQSdk {

	private static final String TAG = "HQSDK";
	
	private static HQSdk instance = null;
	
	/**
	 * Set only by the public initSDK; visitLogin and share use it for their network checks, while
	 * login, bind and pay use the Activity passed to them.
	 */
	private Activity context = null;
	
	/**
	 * Filled by parseSDKParams; gameID must hold a decimal integer string, because the private
	 * initSDK converts it with Integer.valueOf.
	 */
	private String payCallback = null;
	private String appID = null;
	private String privateKey = null;
	private String gameID = null;
	private String debug = null;
	
	/**
	 * Ordered by progress: isInited, isLogin and the login guards compare ordinal values, so
	 * inserting or reordering constants changes which states pass those checks.
	 */
	enum SDKState
	{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined,
	}
	
	/**
	 * Starts at StateDefault; StateLogin marks a login request in flight, which counts as inited
	 * but not as logged in.
	 */
	private SDKState	state = SDKState.StateDefault;
	
	/**
	 * Created on first call with no locking; every later call returns the same object, so HQUser
	 * and HQPay share one state.
	 */
	public static HQSdk getInstance()
	{
		if ( null == instance )
		{
			instance = new HQSdk();
		}
		return instance;
	}
	
	/**
	 * gameID comes from the SDK singleton, not from params; the other four values are read from
	 * config keys named like their fields.
	 */
	private void parseSDKParams(SDKConfigData params)
    {				
		payCallback	= params.getString("payCallback");
		appID		= params.getString("appID");
		privateKey	= params.getString("privateKey");
		gameID		= SDK.getInstance().getGameID();
		debug		= params.getString("debug");
    }
	
	/**
	 * Public entry point: it stores the Activity and the config before running the private
	 * initializer, which relies on gameID having been set here.
	 */
	public void initSDK(Activity context, SDKConfigData params)
	{
		this.context = context;
		
		parseSDKParams(params);
		initSDK(context);
	}

	/**
	 * Runs on the caller's thread. State goes to StateIniting, SDK bookkeeping and the lifecycle
	 * callback are set up, and HQPaySDK.init is called. State becomes StateInited once init
	 * returns or throws HQCallBackException; the init callback itself only logs.
	 */
	private void initSDK(Activity context)
	{
		Log.i(TAG, "默认渠道初始化开始,gameID="+gameID+",gameKey="+SDK.getInstance().getGameKey());
		state = SDKState.StateIniting;
		SDK.getInstance().onResult(1, "gameID="+gameID+"cheannel="+SDK.getInstance().getChannelName()+",默认渠道初始化");
		SDK.getInstance().datasInit();
		// Each override only logs and then defers to the adapter's default behaviour through
		// super.
		SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter()
		{
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				Log.i(TAG, "onActivityResult()"+resultCode);
				super.onActivityResult(requestCode, resultCode, data);
			}
			@Override
			public void onPause()
			{
				Log.i(TAG, "onPause()");
				super.onPause();
			}
		
			@Override
			public void onResume()
			{
				Log.i(TAG, "onResume()");
				super.onResume();
			}
		
			@Override
			public void onNewIntent(Intent newIntent)
			{
				Log.i(TAG, "onNewIntent()");
				super.onNewIntent(newIntent);
			}
		
			@Override
			public void onStop()
			{
				Log.i(TAG, "onStop()");
				super.onStop();
			}
		
			@Override
			public void onRestart()
			{
				Log.i(TAG, "onRestart()");
				super.onRestart();
			}
		
			@Override
			public void onBackPressed()
			{
				Log.i(TAG, "onBackPressed()");
				super.onBackPressed();
			}
		
			@Override
			public void onSaveInstanceState(Bundle outState)
			{
				Log.i(TAG, "onSaveInstanceState()");
				super.onSaveInstanceState(outState);
			}
		
			@Override
			public void onConfigurationChanged(Configuration newConfig)
			{
				Log.i(TAG, "onConfigurationChanged()");
				super.onConfigurationChanged(newConfig);
			}
		
			@Override
			public void onDestroy()
			{
				Log.i(TAG, "onDestroy()");
				super.onDestroy();
			}
		});
		
		//调用HQPaySDK的init函数进行初始化
		InitParamData data = new InitParamData();
		data.iGameKey = SDK.getInstance().getGameKey();
		// Integer.valueOf throws NumberFormatException for a null or non-numeric gameID; only
		// HQCallBackException is caught below, so that exception escapes and leaves state at
		// StateIniting.
		data.iGameId  = Integer.valueOf(gameID);
		try {
			HQPaySDK.getInstance().init(context, data, true ,new HQCallBackListener<String>() {

				@Override
				public void callBack(int iRet, String data) {
					// Only codes 1 and -2 are logged; any other code is ignored, and no code
					// changes state.
					switch(iRet){
					case 1:  //初始化成功
						Log.d(TAG, "默认渠道初始化成功");
						break;
	
					case -2:  //初始化失败
						Log.d(TAG, "默认渠道初始化失败");
						break;
					}
				}
			});
		} catch (HQCallBackException e) {
			Log.e(TAG, e.toString());
		}
		state = SDKState.StateInited;
		Log.d(TAG, "默认渠道初始化结束");
	}
	
	//游客登录
	public void visitLogin(int type)
	{
		Log.d(TAG, "游客登录！");
		// Before init, this only runs initialization and returns without a login result, so
		// visitLogin has to be called again.
		if(state.ordinal() < SDKState.StateInited.ordinal()){
        	initSDK(context);
		}else{
			// When offline, it reports code 0 and leaves state unchanged.
			if(!SDKTools.isNetworkAvailable(context)){
    			SDK.getInstance().onResult(0,"The network now is unavailable");
    			return;
    		}else{
				state = SDKState.StateLogin;
				
				LoginResult result = new LoginResult();
				result.setChannel(SDK.getInstance().getCurrChannel());
				// A random UUID string is 36 characters including four hyphens; removing them
				// leaves 32 hex digits, which are then prefixed with the current channel, so
				// channel "abc" gives "abc" followed by 32 hex digits.
				String uuid = UUID.randomUUID().toString().replace("-", "");
				uuid = SDK.getInstance().getCurrChannel()+uuid;
				// No server call is made: the generated id serves as both sid and uid, and it is
				// handed to onLoginResult before state becomes StateLogined.
				result.setSid(uuid);
				result.setUid(uuid);
				result.setType(""+type);
				Log.d(TAG, "游客openId :"+uuid);
				SDK.getInstance().onLoginResult(result);
				state = SDKState.StateLogined;

				Log.i(TAG,"游客登录成功");
    		}
		}
	}
	
	/**
	 * Unlike login, bind does not set StateLogin or call datasLogin first. On callback code 1 it
	 * reports the bound account as a new login, taking the type from the channel data rather than
	 * from a flag. Code -5 only logs.
	 */
	public void bind(final Activity context, String openId)
	{
		SDK.getInstance().onResult(1, "绑定账号");
		
		if(state.ordinal() < SDKState.StateInited.ordinal()){
        	initSDK(context);
		}else{
			if(!SDKTools.isNetworkAvailable(context)){
    			SDK.getInstance().onResult(0,"The network now is unavailable");
    			return;
    		}else{
    			// 绑定账号
    			try {
    				HQPaySDK.getInstance().bindAccount(context,openId, new HQCallBackListener<HQUserData>() {
    					@Override
    					public void callBack(int iRet, HQUserData data) {
    						switch(iRet){
    						case 1: //登录成功
    							Log.d(TAG, "登录成功");
    							String strLoginInfo = "======登录成功=======\r\n" + "用户名 : " + data.strName
    									+ "\r\n" + "用户ID : " + data.strOpenID + "\r\n" + "expires_in : "
    									+ data.expires_in;
    							SDK.getInstance().datasLoginSuccess();
    							Log.i(TAG, "登录返回："+strLoginInfo);
    							LoginResult result = new LoginResult();
    							result.setChannel(SDK.getInstance().getCurrChannel());
    							result.setSid(data.strOpenID);
    							result.setUid(data.strOpenID);
    							result.setType(data.type);
    							SDK.getInstance().onLoginResult(result);
    							state = SDKState.StateLogined;

    							break;

    						case -5:
    							Log.d(TAG, "默认渠道没有初始化");							
    							break;
    						}
    					}
    				});
    			} catch (HQCallBackException e) {
    				Log.e(TAG, e.toString());
    			}
    		}
		}
	}
	
	
	/**
	 * Follows the same guard order as visitLogin: an uninitialized state triggers init and
	 * returns, an offline check reports code 0, and otherwise the channel login starts.
	 */
	public void login(final Activity context, final int flag)
	{
		SDK.getInstance().onResult(1, "默认渠道请求登录");
		if(state.ordinal() < SDKState.StateInited.ordinal()){
        	initSDK(context);
		}else{
			if(!SDKTools.isNetworkAvailable(context)){
    			SDK.getInstance().onResult(0,"The network now is unavailable");
    			return;
    		}else{
    			// If the callback never returns code 1 (for example -5, which only logs), state
    			// stays StateLogin, so isInited is true while isLogin stays false.
    			state = SDKState.StateLogin;
    			SDK.getInstance().datasLogin();
    			// 默认渠道登录
    			try {
    				// The callback may arrive later. On code 1 it records login success, reports
    				// the open id as both sid and uid, and only then moves state to StateLogined.
    				HQPaySDK.getInstance().login(context, new HQCallBackListener<HQUserData>() { // context调用登录的activity的上下文
    					@Override
    					public void callBack(int iRet, HQUserData data) {
    						switch(iRet){
    						case 1: //登录成功
    							Log.d(TAG, "默认渠道登录成功");
    							String strLoginInfo = "======登录成功=======\r\n" + "用户名 : " + data.strName
    									+ "\r\n" + "用户ID : " + data.strOpenID + "\r\n" + "expires_in : "
    									+ data.expires_in;
    							SDK.getInstance().datasLoginSuccess();
    							Log.i(TAG, "默认渠道登录返回："+strLoginInfo);
    							LoginResult result = new LoginResult();
    							result.setChannel(SDK.getInstance().getCurrChannel());
    							result.setSid(data.strOpenID);
    							result.setUid(data.strOpenID);
    							// flag only becomes the LoginResult type, as a string; HQUser
    							// passes 1 here for every non-visitor login.
    							result.setType(""+flag);
    							SDK.getInstance().onLoginResult(result);
    							state = SDKState.StateLogined;

    							break;

    						case -5:
    							Log.d(TAG, "默认渠道没有初始化");							
    							break;
    						}
    					}
    				});
    			} catch (HQCallBackException e) {
    				Log.e(TAG, e.toString());
    			}
    		}
		}
	}
	
	public void logout(){
		// Reports success at once without calling the channel; a logged-in state goes back to inited.
		if(isLogin()){
			state = SDKState.StateInited;
		}
		SDK.getInstance().onLogoutCallBack(1, "注销成功");
	}
	
	/**
	 * Reports success without contacting the channel or changing state.
	 */
	public void exit()
	{
		SDK.getInstance().onExitGameCallBack(1, "退出成功");
	}
	
	public void pay(Activity context, PayParams data)
	{
		// The guards run in a fixed order (inited, logged in, network), and the first one that
		// fails reports its code, 2, 5 or 0, and returns.
		if(!isInited()){
			SDK.getInstance().onResult(2, "The sdk is not inited.");
    		return;
    	}
    		
		if(!isLogin()){
			SDK.getInstance().onResult(5, "The sdk is not login.");
    		return;
		}
    		
    	if(!SDKTools.isNetworkAvailable(context)){
    		SDK.getInstance().onResult(0,"The network now is unavailable");
    		return;
    	}
		
		SDK.getInstance().datasPay();
		// The listener only logs success or failure, so no SDK callback is sent from this method
		// after the request starts.
		HQPaySDK.getInstance().pay(context, data, new OnPayListener(){

			@Override
    		public void onSuccess(int code, String msg)
			{
    			Log.i(TAG, "pay.onSuccess:code:"+code+",msg:"+msg);
    		}
			@Override
			public void onFailure(int code, String msg) {
				Log.i(TAG, "pay.onFailure:code:"+code+",msg:"+msg);
			}
    	});
	}
	
	/**
	 * Runs the same three guards as pay, in the same order, but uses the stored Activity for the
	 * network check.
	 */
	public void share(ShareParams data)
	{
		if(!isInited()){
			SDK.getInstance().onResult(2, "The sdk is not inited.");
    		return;
    	}
    		
		if(!isLogin()){
			SDK.getInstance().onResult(5, "The sdk is not login.");
    		return;
		}
    		
    	if(!SDKTools.isNetworkAvailable(context)){
    		SDK.getInstance().onResult(0,"The network now is unavailable");
    		return;
    	}
	}
	
	
	/**
	 * True from StateInited onward, including while a login is in progress.
	 */
	public boolean isInited()
	{
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}
	
	/**
	 * True only in StateLogined, the last constant.
	 */
	public boolean isLogin()
	{
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
	
	private boolean initValidate()
	{
		boolean bRet = false;
		
		if(!isInited()){
			SDK.getInstance().onResult(2, "The sdk is not inited.");
    	}else if(!isLogin()){
			SDK.getInstance().onResult(5, "The sdk is not login.");
		}else if(!SDKTools.isNetworkAvailable(context)){
    		SDK.getInstance().onResult(0,"The network now is unavailable");
    	}else{
    		bRet = true;
    	}
		
		return bRet;
	}
}
