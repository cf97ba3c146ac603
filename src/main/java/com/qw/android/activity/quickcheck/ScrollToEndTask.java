/*
 * Expands a formula product's description in place. The tapped button and the description view
 * must share the same parent row.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.TextView;

import com.qw.android.R;

/** "更多" on a formula product shows the product's whole description. */
public class ScrollToEndTask implements View.OnClickListener {
	private final DiseaseDetailActivity.ProductAdapter adapter;

	public ScrollToEndTask(DiseaseDetailActivity.ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		View row = (View) v.getParent();
		TextView description = (TextView) row.findViewById(R.id.product_tv);
		// If the row has no description view, the button stays visible.
		if (description != null) {
			description.setMaxLines(Integer.MAX_VALUE);
			v.setVisibility(View.GONE);
		}
		// The adapter is notified even when nothing was expanded.
		adapter.notifyDataSetChanged();
	}
}
