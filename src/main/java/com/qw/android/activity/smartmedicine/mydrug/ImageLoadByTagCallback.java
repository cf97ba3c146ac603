package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ImageViewCallback;

/** Shows a box entry's loaded image in its row. */
public class ImageLoadByTagCallback extends ImageViewCallback {

	public ImageLoadByTagCallback(MyDrugListByTagActivity.MyDrugListByTagAdapter owner) {
	}
}
