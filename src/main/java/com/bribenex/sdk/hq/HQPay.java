/*
 * Payment component that keeps the Activity given at construction and passes it, with each
 * PayParams, to the shared HQSdk singleton.
 */
package com.bribenex.sdk.hq;

import android.app.Activity;

import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;

public class HQPay implements IPay
{	
	private Activity	context = null;
	
	public HQPay(Activity _context)
	{
		context = _context;
	}
	
	/**
	 * 支付
	 */
	@Override
	public void pay(PayParams data) {
		
		HQSdk.getInstance().pay(context, data);
		
	}
}
