/*
 * Maps an HQHttp request id to the BaseData subclass for that answer, lets that object parse the
 * raw response text and returns it as Object. Several ids share LoginResultData or
 * CommonResultData.
 */
package com.alsalin.sdk.data;

import com.alsalin.sdk.common.HQHttp;

public class HQParser {
	public static Object parse(String pData, int pMethod) {
		BaseData mData = null;
		switch (pMethod) {
		case HQHttp.REQ_ID_LOGIN: {
			mData = new LoginResultData();
			break;
		}
		case HQHttp.REQ_ID_REGIST: {
			mData = new LoginResultData();
			break;
		}
		case HQHttp.REQ_ID_BIND_EMAIL: {
			mData = new BindEmailResultData();
			break;
		}
		case HQHttp.REQ_ID_FORGET_PASSWORD: {
			mData = new CommonResultData();
			break;
		}
		case HQHttp.REQ_ID_CHANGE_PASSWORD: {
			mData = new CommonResultData();
			break;
		}
		case HQHttp.REQ_ID_VERIFY_EMAIL: {
			mData = new RegistResultBody();
			break;
		}
		case HQHttp.REQ_ID_GETUID: {
			mData = new GetUidData();
			break;
		}
		case HQHttp.REQ_URL_SDK_PAY: {
			mData = new PaySdkData();
			break;
		}
		case HQHttp.REQ_ID_SW_LOGIN:
		case HQHttp.REQ_ID_SW_REGIST: {
			// hq渠道登陆,qq,微信
			mData = new LoginResultData();
			break;
		}
		case HQHttp.REQ_ID_SEND_CODE: {
			// 一键注册
			mData = new CommonResultData();
			break;
		}
		default:
			break;
		}
		// An id matching no case leaves mData null, so nothing is parsed and the caller receives
		// null. Callers must check for null before casting.
		if (mData != null)
			mData.parseData(pData);
		return mData;
	}

}
