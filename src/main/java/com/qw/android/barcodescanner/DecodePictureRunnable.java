package com.qw.android.barcodescanner;

/** Decodes the picked picture: 4 with its code's text, or null when it holds none. */
public class DecodePictureRunnable implements Runnable {
	private final CaptureActivity activity;

	public DecodePictureRunnable(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String text = activity.picturePath == null ? null : activity.decodeTextFromPath(activity.picturePath);
		activity.messageHandler.obtainMessage(4, text).sendToTarget();
	}
}
