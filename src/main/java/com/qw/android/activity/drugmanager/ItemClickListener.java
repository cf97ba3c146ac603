/*
 * Returns the tapped product to the calling form as the "product" extra with RESULT_OK, then
 * closes the picker.
 */
package com.qw.android.activity.drugmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** The chosen product goes back to the box drug form ("product"). */
public class ItemClickListener implements AdapterView.OnItemClickListener {
	private final SelectDrugToBoxActivity activity;

	public ItemClickListener(SelectDrugToBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap at or past the end of displayedDrugs, such as on a footer row, is ignored and has
		// no matching product.
		if (position >= activity.displayedDrugs.size()) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("product", activity.displayedDrugs.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
		activity.overrideTransition("out");
	}
}
