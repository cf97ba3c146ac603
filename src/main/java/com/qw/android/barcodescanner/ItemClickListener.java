package com.qw.android.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.quickcheck.Products;

import bo.DrugInfo;

/**
 * A tapped product: from the home page it opens; for the guide items it is added; for a medicine
 * box or a health record it goes back to the caller as "DrugInfo".
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
	private final ScanDrugActivity activity;

	public ItemClickListener(ScanDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		choose(activity, position);
	}

	static void choose(ScanDrugActivity activity, int position) {
		DrugInfo product = activity.products.get(position);
		if ("MainPageActivity".equals(activity.source)) {
			Products.open(activity, product.getId());
		} else if ("AddDrugGuideItemActivity".equals(activity.source)) {
			AddButtonClickListener.saveGuideItem(activity, product);
		} else {
			Intent intent = new Intent();
			intent.putExtra("DrugInfo", product);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
