/*
 * Generic callback carrying an integer result code and a payload of type T.
 */
package com.alsalin.sdk.common;

public interface HQCallBackListener<T> {
	public void callBack(int iRet, T data);
}
