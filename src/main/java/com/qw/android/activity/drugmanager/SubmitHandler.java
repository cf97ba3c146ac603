/*
 * Main-thread end of a comment submission: it clears isSubmitting and the progress dialog, then
 * either toasts the server message or reopens ProductDetailActivity for the product.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/** 1: the comment is saved, the drug's detail shows again; 2: the message. */
public class SubmitHandler extends Handler {
	private final BoxDrugCommentActivity activity;

	public SubmitHandler(BoxDrugCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared before the result is checked, so a failed submit can be retried.
		activity.isSubmitting = false;
		activity.dismissProgress();
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		activity.showShortToast("评价成功");
		Bundle bundle = new Bundle();
		bundle.putString("productId", activity.productId);
		// The detail screen receives this fixed tag as its from extra, next to the productId.
		bundle.putString("from", "FamilyMedicalBoxGroupTab");
		activity.launchActivityWithExtras(activity, ProductDetailActivity.class, true, "in", bundle);
	}
}
