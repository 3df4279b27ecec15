/*
 * Stand-in for Tencent push (XG): the callback of a push operation.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
	public void onSuccess(Object data, int flag);

	public void onFail(Object data, int errCode, String msg);
}
