package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ImageViewCallback;

/** Shows a recommended drug's loaded image in its row. */
public class ImageLoadCallback2 extends ImageViewCallback {

	public ImageLoadCallback2(RecommendSmallClassActivity.DrugAdapter owner) {
	}
}
