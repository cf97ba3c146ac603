package com.qw.android.activity.healthinfo;

import com.qw.android.activity.quickcheck.ShowImageCallback;

/** Shows a banner's picture once loaded. */
public class ImageLoadCallback extends ShowImageCallback {
	public ImageLoadCallback(HealthInfoFragment fragment) {
	}
}
