package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ImageViewCallback;

/** Shows a question's loaded image in its row. */
public class AskDrugImageCallback extends ImageViewCallback {

	public AskDrugImageCallback(AskDrugActivity.AskDrugAdapter owner) {
	}
}
