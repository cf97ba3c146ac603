package com.qw.android.activity.my;

import com.qw.android.activity.ImageViewCallback;

/** Shows the loaded image in its view. */
public class HeadImageCallback extends ImageViewCallback {

	public HeadImageCallback(MyActivity owner) {
	}
}
