package com.qw.android.activity;

/** Sends the registration code to the number (mbr/sendVerifyCode): sent gives 1 (stateSent). */
public class ChatMessage implements Runnable {
	private final RegisterActivity activity;

	public ChatMessage(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler5, activity.sendVerifyCodeUrl,
				ApiRequest.json("mobile", activity.phoneNumberEdit.getText().toString(), "type", 1), 1, 4, 5);
	}
}
