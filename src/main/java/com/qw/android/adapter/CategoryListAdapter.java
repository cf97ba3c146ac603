/*
 * Shows each product category's name in the first-category row layout; rows are reused and a null
 * name shows as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.ProductCategory;

/** Product categories by name. */
public class CategoryListAdapter extends ItemAdapter<ProductCategory> {
	public CategoryListAdapter(Context context, List<ProductCategory> categories) {
		super(context, categories, R.layout.item_first_catagory);
	}

	@Override
	protected void bind(View row, ProductCategory category, int position) {
		setText(row, R.id.nameTv, category.getName());
	}
}
