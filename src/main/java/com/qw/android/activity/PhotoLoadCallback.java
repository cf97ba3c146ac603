package com.qw.android.activity;

/** The clipped head photo, once decoded, shows in the head view. */
public class PhotoLoadCallback extends ImageViewCallback {

	public PhotoLoadCallback(BaseActivity activity) {
	}
}
