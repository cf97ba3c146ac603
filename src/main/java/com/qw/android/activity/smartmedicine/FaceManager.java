package com.qw.android.activity.smartmedicine;

/** Loads the newest official messages when the screen opens; the list then scrolls to the end. */
public class FaceManager implements Runnable {
	static final int PAGE = 15;
	private final OfficialChatActivity activity;

	public FaceManager(OfficialChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadDirection = 1;
		activity.loadMessages(String.valueOf(System.currentTimeMillis()), "official", PAGE);
	}
}
