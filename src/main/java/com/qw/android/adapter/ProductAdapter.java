/*
 * Fills each product row with the name, spec and maker place of a Product; no other fields are
 * bound.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Product;

/** Products found by a search: name, spec and maker. */
public class ProductAdapter extends ItemAdapter<Product> {
	private final String imageServerUrl;

	public ProductAdapter(Context context, List<Product> products, String imageServerUrl) {
		super(context, products, R.layout.item_product);
		this.imageServerUrl = imageServerUrl;
	}

	@Override
	protected void bind(View row, Product p, int position) {
		setText(row, R.id.name_tv, p.getName());
		setText(row, R.id.spec_tv, p.getSpec());
		setText(row, R.id.makeplace_tv, p.getMakePlace());
	}
}
