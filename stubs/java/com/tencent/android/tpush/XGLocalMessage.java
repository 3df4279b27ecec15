/*
 * Stand-in for Tencent push (XG): a local notification with its title, content and when it fires.
 */
package com.tencent.android.tpush;

public class XGLocalMessage {
	private String title;
	private String content;
	private String date;
	private String hour;
	private String min;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setMin(String min) {
		this.min = min;
	}

	@Override
	public String toString() {
		return "title=" + title + ", content=" + content + ", date=" + date + ", hour=" + hour + ", min=" + min;
	}
}
