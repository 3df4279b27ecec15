package com.alsalin.sdk.data;

public class HQParser {
	public static Object parse(String pData, int pMethod) {
		BaseData mData = null;
		switch (pMethod) {
		case 1: {
			mData = new LoginResultData();
			break;
		}
		case 2: {
			mData = new LoginResultData();
			break;
		}
		case 3: {
			mData = new BindEmailResultData();
			break;
		}
		case 4: {
			mData = new CommonResultData();
			break;
		}
		case 5: {
			mData = new CommonResultData();
			break;
		}
		case 6: {
			mData = new RegistResultBody();
			break;
		}
		case 7: {
			mData = new GetUidData();
			break;
		}
		case 8: {
			mData = new PaySdkData();
			break;
		}
		case 10:
		case 11: {
			// hq渠道登陆,qq,微信
			mData = new LoginResultData();
			break;
		}
		case 13: {
			// 一键注册
			mData = new CommonResultData();
			break;
		}
		default:
			break;
		}
		if (mData != null)
			mData.parseData(pData);
		return mData;
	}

}
