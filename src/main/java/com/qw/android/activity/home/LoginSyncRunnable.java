package com.qw.android.activity.home;

/** Back on the home screen with an account: asks the server again for the guidance messages due. */
public class LoginSyncRunnable implements Runnable {
	private final MainPageActivity activity;

	public LoginSyncRunnable(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startSyncTask();
	}
}
