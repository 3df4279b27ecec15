/*
 * Copies a login answer's openid, name, password and expiry, plus the caller's isSw flag, into a
 * UserInfoEntity and writes it to the local user table. GlobalData.context must be set before the
 * call.
 */
package com.alsalin.sdk.common;

import com.alsalin.sdk.data.LoginResultData;
import com.alsalin.sdk.data.UserInfoEntity;
import com.alsalin.sdk.db.HQDBAdapter;
import com.alsalin.sdk.ui.GlobalData;

public class DataTool {

	/**
	 * Stores the account in the local user store, by user name.
	 */
	public static void saveUser(LoginResultData data, int isSw) {
		UserInfoEntity entity = new UserInfoEntity();
		entity.openid = data.openid;
		entity.username = data.username;
		entity.password = data.password;
		entity.expires_in = data.expires_in;
		entity.isSw = isSw;
		// A fresh adapter is opened for this one insert and closed right after. The isSw value
		// stored here is what HQDBAdapter.checkSw later reads back by openid.
		HQDBAdapter adapter = new HQDBAdapter(GlobalData.context);
		adapter.insertUser(entity);
		adapter.close();
	}
}
