/*
 * Account operations a channel component offers the game. Login takes a flag, and the three
 * PlayerParams methods report role data at creation, upgrade and upload.
 */
package com.bribenex.sdk;

public interface IUser {
	public void login(int flag);

	public void bind(String openId);

	public void userCenter();

	public void logout();

	public void exit();

	public void doSdkAntiAddictionQuery();

	public void show();

	public void hide();

	public void share(int flag, ShareParams data);

	public void upgrade(PlayerParams data);

	public void createPlayer(PlayerParams data);

	public void upLoadRoleInfo(PlayerParams data);
}
