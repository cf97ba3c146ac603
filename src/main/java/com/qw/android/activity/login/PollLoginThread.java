package com.qw.android.activity.login;

/** Sends the log-in again now that the network is back. */
public class PollLoginThread extends Thread {
	private final LoginActivity activity;

	public PollLoginThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loginTask.run();
	}
}
