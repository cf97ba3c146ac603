/*
 * Dialog button listener that closes the dialog, then asks the small-class screen for its next
 * drug page.
 */
package com.qw.android.activity.smartmedicine;

import android.content.DialogInterface;

/** "重试" loads the next page of recommended drugs again. */
public class RetryClickListener implements DialogInterface.OnClickListener {
	private final RecommendSmallClassActivity activity;

	public RetryClickListener(RecommendSmallClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadMoreDrugs();
	}
}
