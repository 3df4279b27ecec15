/*
 * Lazily created singleton facade over the user component that ComponentFactory builds for
 * SDK.TYPE_LOGIN. init fills the single userComponent field, and every other instance method
 * forwards its call and arguments unchanged to that component. Until init has run, each forwarding
 * method only logs "userComponent is null" at info level and returns. Calls made too early are
 * therefore dropped rather than queued or thrown.
 */
package com.bribenex.sdk.components;

import android.app.Activity;
import android.util.Log;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IUser;
import com.bribenex.sdk.PlayerParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.ShareParams;

public class FUser {

	/**
	 * Created on the first getInstance call and kept afterwards; the private constructor makes
	 * this the only instance.
	 */
	private static FUser instance = null;
	/**
	 * Null until init runs; calling init again replaces it, which redirects every later forwarded
	 * call to the new component.
	 */
	private IUser userComponent = null;

	private FUser() {
	}

	/**
	 * 初始化
	 */
	public void init(Activity context) {

		// 1: 用户组件
		userComponent = (IUser) ComponentFactory.getInstance().initComponent(SDK.TYPE_LOGIN);
	}

	/**
	 * 实例
	 */
	public static FUser getInstance() {
		if (instance == null) {
			instance = new FUser();
		}

		return instance;
	}

	/**
	 * 登录
	 */
	public void login(int flag) {

		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			// The flag is forwarded untouched and its meaning is up to the component; HQUser, for
			// example, treats 99 as a visitor login.
			userComponent.login(flag);
		}

	}
	
	/**
	 * 绑定
	 */
	public void bind(String openId) {

		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.bind(openId);
		}

	}
	

	/**
	 * 注销
	 */
	public void logout() {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.logout();
		}
	}

	/**
	 * 退出
	 */
	public void exit() {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.exit();
		}
	}

	/**
	 * 用户中心
	 */
	public void userCenter() {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.userCenter();
		}
	}

	/**
	 * 防沉迷查询
	 */
	public void doSdkAntiAddictionQuery() {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.doSdkAntiAddictionQuery();
		}
	}

	/**
	 * 显示浮标
	 */
	public void show() {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.show();
		}
	}

	/**
	 * 隐藏浮标
	 */
	public void hide() {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.hide();
		}
	}

	/**
	 * 分享
	 */
	public void share(int flag, ShareParams data) {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.share(flag, data);
		}
	}

	/**
	 * 角色升级
	 * 
	 * @param data
	 */
	public void upgrade(PlayerParams data) {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.upgrade(data);
		}
	}

	/**
	 * 创建新角色
	 * 
	 * @param data
	 */
	public void createPlayer(PlayerParams data) {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.createPlayer(data);
		}
	}

	/**
	 * 上传角色信息
	 * 
	 * @param data
	 */
	public void upLoadRoleInfo(PlayerParams data) {
		if (null == userComponent) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.upLoadRoleInfo(data);
		}
	}
}
