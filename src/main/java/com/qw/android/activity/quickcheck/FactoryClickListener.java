/*
 * Opens the maker of the shown product, passing the factory value as the flag.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

/** Opens the product's maker (its code as "flg"). */
public class FactoryClickListener implements View.OnClickListener {
	private final ProductDetailActivity activity;

	public FactoryClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a loaded product or factory the tap does nothing.
		if (activity.product != null && activity.product.getFactory() != null) {
			activity.startActivityWithFlag(activity, FactoryDetailActivity.class, false, "in", activity.product.getFactory());
		}
	}
}
