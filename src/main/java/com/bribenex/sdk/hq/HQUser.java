/*
 * User component for this channel that routes IUser calls to the HQSdk singleton, or straight to
 * HQPaySDK for the floating icon. Constructing it starts channel initialization with the SDK's
 * config, so initialization runs before any login made through this object.
 */
package com.bribenex.sdk.hq;

import android.app.Activity;
import android.util.Log;

import com.bribenex.sdk.IUser;
import com.bribenex.sdk.PlayerParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.ShareParams;
import com.alsalin.sdk.HQPaySDK;

public class HQUser implements IUser
{
	private static final String TAG = "HQSDK";
	private Activity context = null;
	
	public HQUser(Activity context)
	{
		this.context = context;
		HQSdk.getInstance().initSDK(context, SDK.getInstance().getSDKParams());
	}
		
	/**
	 * 登录
	 */
	@Override
	public void login(int flag)
	{	
		Log.d(TAG, "调用HQUser.login开始flag="+flag);
		// 99: 游客登录
		if(99 == flag){
			HQSdk.getInstance().visitLogin(99);
		}else{
			HQSdk.getInstance().login(context, 1);
		}
		Log.d(TAG, "调用HQUser.login结束flag="+flag);
	}
	
	@Override
	public void bind(String openId) {
		Log.d(TAG, "调用HQUser.bind开始openId="+openId);
		HQSdk.getInstance().bind(context, openId);
		Log.d(TAG, "调用HQUser.bind结束");
	}
	
	/**
	 * 用户中心
	 */
	@Override
	public void userCenter()
	{

	}

	/**
	 * 注销
	 */
	@Override
	public void logout()
	{
		HQSdk.getInstance().logout();
	}

	/**
	 * 退出
	 */
	@Override
	public void exit()
	{
		HQSdk.getInstance().exit();
	}

	/**
	 * 防沉迷查询
	 */
	@Override
	public void doSdkAntiAddictionQuery()
	{

	}

	/**
	 * 显示浮标
	 */
	@Override
	public void show()
	{
		// Shows the floating icon directly through HQPaySDK, without any HQSdk state check.
		HQPaySDK.getInstance().showFloat();
	}

	/**
	 * 隐藏浮标
	 */
	@Override
	public void hide()
	{
		HQPaySDK.getInstance().removeFloat();
	}

	/**
	 * 分享
	 */

	@Override
	public void share(int flag, ShareParams data)
	{
		Log.d(TAG, "调用HQUser.share开始");
		// Only flag 1 reaches HQSdk.share; any other flag just logs.
		if(1 == flag){
		   HQSdk.getInstance().share(data);
		}
		Log.d(TAG, "调用HQUser.share结束");
	}
	
	/**
	 * 角色升级
	 * @param data
	 */
	@Override
	public void upgrade(PlayerParams data)
	{

	}


	@Override
	public void createPlayer(PlayerParams data)
	{

	}


	@Override
	public void upLoadRoleInfo(PlayerParams data)
	{

	}

}
