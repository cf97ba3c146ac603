package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ImageViewCallback;

/** Shows a class's loaded image in its row. */
public class RecommendClassImageCallback extends ImageViewCallback {

	public RecommendClassImageCallback(RecommendBigClassActivity.ClassListAdapter owner) {
	}
}
