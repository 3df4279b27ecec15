/*
 * Lazily created singleton that holds the payment component ComponentFactory builds for
 * SDK.TYPE_PAY; init must run before pay, because pay silently does nothing while that component
 * is null.
 */
package com.bribenex.sdk.components;

import android.app.Activity;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;

public class FPay {
	private static FPay instance = null;
	private IPay payComponent = null;

	private FPay() {
	}

	/**
	 * 实例
	 */
	public static FPay getInstance() {

		if (instance == null) {
			instance = new FPay();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Activity context) {

		// 2: 支付组件
		payComponent = (IPay) ComponentFactory.getInstance().initComponent(SDK.TYPE_PAY);
	}

	/**
	 * 支付
	 */
	public void pay(PayParams data) {

		if (null != payComponent) {
			payComponent.pay(data);
		}
	}
}
