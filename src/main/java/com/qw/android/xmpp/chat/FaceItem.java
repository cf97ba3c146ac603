package com.qw.android.xmpp.chat;

/** A face of the chooser: its drawable and the "[name]" token it stands for in a message. */
public class FaceItem {
	private final int resId;
	private final String text;

	public FaceItem(int resId, String text) {
		this.resId = resId;
		this.text = text;
	}

	public int getResId() {
		return resId;
	}

	public String getText() {
		return text;
	}
}
