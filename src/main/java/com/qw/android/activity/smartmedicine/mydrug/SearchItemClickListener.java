package com.qw.android.activity.smartmedicine.mydrug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.Product;

/** A tapped product goes back to the drug form as its product (productName, productId). */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchFromDatabaseActivity activity;

	public SearchItemClickListener(SearchFromDatabaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= activity.allResults.size()) {
			return;
		}
		Product product = activity.allResults.get(position);
		choose(activity, product.getName(), product.getProductId());
	}

	/** Hands the chosen name and product back to the form and closes the search. */
	static void choose(Activity activity, String productName, String productId) {
		Intent data = new Intent();
		data.putExtra("productName", productName);
		data.putExtra("productId", productId);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
