package com.qw.android.barcodescanner;

import android.view.View;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import bo.DrugInfo;

/** The add button of a scanned product: the same choice as a tap on its row. */
public class AddButtonClickListener implements View.OnClickListener {
	private final ScanDrugActivity.ProductAdapter adapter;
	private final int position;

	public AddButtonClickListener(ScanDrugActivity.ProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ItemClickListener.choose((ScanDrugActivity) v.getContext(), position);
	}

	/** Adds the product to the member's guide items (dguide/saveDrugGuideItem): 2, or 3 with the message. */
	static void saveGuideItem(final ScanDrugActivity activity, final DrugInfo product) {
		if (!activity.checkNetworkConnected()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(activity.saveGuideUrl, ApiRequest.json("token", BaseActivity.passportId,
						"productId", product.getId(), "productName", product.getName()));
				if (ApiRequest.isOk(answer)) {
					activity.handler.sendEmptyMessage(2);
				} else {
					activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}).start();
	}
}
