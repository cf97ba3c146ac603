/*
 * Serves either the product detail screen or the health indicator screen, whichever constructor
 * was used. onClick falls to the indicator only when product is null. Once the network is back, it
 * swaps the no-network layout for the content and loads it again.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.util.NetworkUtil;

/** A tap on the no-network notice loads the product, or the indicator page, once the network is back. */
public class NetworkRetryListener implements View.OnClickListener {
	private ProductDetailActivity product;
	private HealthIndicatorDetailActivity indicator;

	public NetworkRetryListener(ProductDetailActivity activity) {
		this.product = activity;
	}

	public NetworkRetryListener(HealthIndicatorDetailActivity activity) {
		this.indicator = activity;
	}

	@Override
	public void onClick(View v) {
		if (product != null) {
			if (NetworkUtil.isNetworkAvailable(product)) {
				product.abnormalNetworkLayout.setVisibility(View.GONE);
				product.detailLayout.setVisibility(View.VISIBLE);
				product.txtSizeTv.setEnabled(true);
				product.stopLocationUpdates();
				product.fetchProductAsync();
			}
		} else {
			if (NetworkUtil.isNetworkAvailable(indicator)) {
				indicator.abnormalNetworkLayout.setVisibility(View.GONE);
				indicator.webView.setVisibility(View.VISIBLE);
				// A null or empty url leaves the web view visible but unloaded.
				if (indicator.url != null && !indicator.url.equals("")) {
					indicator.webView.loadUrl(indicator.url);
				}
			}
		}
	}
}
