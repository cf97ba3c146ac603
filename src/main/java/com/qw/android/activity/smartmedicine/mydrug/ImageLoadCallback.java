package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ImageViewCallback;

/** Shows a box entry's loaded image in its row. */
public class ImageLoadCallback extends ImageViewCallback {

	public ImageLoadCallback(MyDrugListActivity.MyDrugListAdapter owner) {
	}
}
