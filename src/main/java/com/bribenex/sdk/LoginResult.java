/*
 * Bean carrying a login's channel, sid, uid and type to ISDKListener.onLoginResult. Every field
 * stays null until its setter is called.
 */
package com.bribenex.sdk;

public class LoginResult {
	private String channel;
	private String sid;
	private String uid;
	private String type;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
