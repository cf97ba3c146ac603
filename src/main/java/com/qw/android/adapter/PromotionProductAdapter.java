/*
 * Fills the add-product row layout with a DrugInfo's name, spec and maker, using the same layout
 * as ProductListAdapter but with no add action bound.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.DrugInfo;
import com.qw.android.R;
import java.util.List;

/** The products of a coupon promotion. */
public class PromotionProductAdapter extends ItemAdapter<DrugInfo> {
	private final String imageServerUrl;

	public PromotionProductAdapter(Context context, List<DrugInfo> products, String imageServerUrl) {
		super(context, products, R.layout.item_addproduct);
		this.imageServerUrl = imageServerUrl;
	}

	@Override
	protected void bind(View row, DrugInfo d, int position) {
		setText(row, R.id.name_tv, d.getName());
		setText(row, R.id.spec_tv, d.getSpec());
		// Uses the factory name when no maker place is set.
		setText(row, R.id.makeplace_tv, d.getMakePlace() != null ? d.getMakePlace() : d.getFactory());
	}
}
