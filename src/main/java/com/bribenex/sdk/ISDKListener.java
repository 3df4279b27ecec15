/*
 * Callbacks from the SDK to the game. Most pair a status code with a message, and payCallBack adds
 * a data string. onLoginResult takes a LoginResult instead, and payDatas takes a map of strings.
 */
package com.bribenex.sdk;

import java.util.Map;

/**
 * What SDK reports back to the game.
 */
public interface ISDKListener {
	public void onResult(int code, String msg);

	public void onLoginResult(LoginResult result);

	public void initCallBack(int retStatus, String retMessage);

	public void payCallBack(int retStatus, String retMessage, String data);

	public void logoutCallBack(int retStatus, String retMessage);

	public void exitGameCallBack(int retStatus, String retMessage);

	public void payDatas(Map<String, String> data);

	public void antiAddictionCallBack(int retStatus, String retMessage);

	public void shareCallBack(int retStatus, String retMessage);
}
