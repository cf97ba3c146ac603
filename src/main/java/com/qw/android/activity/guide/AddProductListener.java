/*
 * Sends the save request for one product on a background thread after a tap, shows the activity's
 * progress dialog meanwhile, and reports to its handler. On success the product is flagged added,
 * so later taps on it return at once.
 */
package com.qw.android.activity.guide;

import android.view.View;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.ProductInfo;

/** Adds the product to the guidance items (/dguide/saveDrugGuideItem): ProductGuideHandler 8, or 6. */
public class AddProductListener implements View.OnClickListener {
	private final ProductInfo product;

	public AddProductListener(AddDrugGuideItemActivity.ProductAdapter adapter, ProductInfo product, int position) {
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		final AddDrugGuideItemActivity activity = (AddDrugGuideItemActivity) v.getContext();
		// If the product is already added, or checkNetwork returns false, the tap does nothing: no
		// dialog is shown and no request is sent.
		if (product.isAdded() || !activity.checkNetwork()) {
			return;
		}
		activity.progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(activity.saveDrugGuideItemUrl, ApiRequest.json("token", BaseActivity.passportId,
						"productId", product.getId(), "type", HealthGuideActivity.TYPE_DRUG));
				if (ApiRequest.isOk(answer)) {
					product.setAdded(true);
					activity.handler.sendEmptyMessage(ProductGuideHandler.ADDED);
				} else {
					activity.handler.obtainMessage(ProductGuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}.start();
	}
}
