/*
 * A payment component; pay starts a payment described by PayParams.
 */
package com.bribenex.sdk;

public interface IPay {
	public void pay(PayParams data);
}
