package com.qw.android.barcodescanner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 1: lists the scanned code's products; 2: the product was added to the guide items; 3: it was not (obj: the message). */
public class FaceManager extends Handler {
	private final ScanDrugActivity activity;

	public FaceManager(ScanDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what == 1) {
			boolean any = activity.products.size() > 0;
			activity.noRecordLayout.setVisibility(any ? View.GONE : View.VISIBLE);
			activity.listView.setVisibility(any ? View.VISIBLE : View.GONE);
			activity.adapter = activity.new ProductAdapter(activity, activity.products);
			activity.listView.setAdapter(activity.adapter);
		} else if (msg.what == 2) {
			activity.showShortToast("添加成功");
			activity.finish();
			activity.applyTransition("out");
		} else {
			activity.showShortToast((String) msg.obj);
		}
	}
}
