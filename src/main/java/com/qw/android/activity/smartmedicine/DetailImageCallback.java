package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.ImageViewCallback;

/** Shows the answerer's loaded avatar in its row. */
public class DetailImageCallback extends ImageViewCallback {

	public DetailImageCallback(AskDrugDetailActivity.MessageAdapter owner) {
	}
}
