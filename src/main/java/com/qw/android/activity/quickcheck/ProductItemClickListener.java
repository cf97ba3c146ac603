/*
 * Maps a tapped row position to a product id and hands it to Products.open. Which list it reads
 * depends on the activity it was built with: the factory screen's static list, the formula
 * screen's items read at tap time, or the product list captured at construction. Rows may be
 * DrugInfo or Product, and both carry a product id.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.BaseActivity;

import java.util.List;

import bo.DrugInfo;
import model.Product;

/** Opens the tapped product of a list or of the factory's grid. */
public class ProductItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final List<?> items;

	public ProductItemClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
		this.items = null;
	}

	public ProductItemClickListener(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
		this.items = null;
	}

	public ProductItemClickListener(ProductListActivity activity) {
		this.activity = activity;
		// The list reference is copied once, so the listener sees items added to this list later
		// but not a list assigned to loadedProducts afterwards.
		this.items = activity.loadedProducts;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<?> list = items;
		// These two lists are read at tap time because they can be replaced after construction, as
		// ProductListLoadThread does with the factory list.
		if (activity instanceof FactoryDetailActivity) {
			list = FactoryDetailActivity.products;
		} else if (activity instanceof MedicalInfoFormulaProductActivity) {
			list = ((MedicalInfoFormulaProductActivity) activity).items;
		}
		// Positions past the end are ignored, for example position 5 in a four-item list.
		if (position >= list.size()) {
			return;
		}
		Object item = list.get(position);
		// Any element that is not a DrugInfo is cast to Product.
		Products.open(activity, item instanceof DrugInfo ? ((DrugInfo) item).getProductId() : ((Product) item).getProductId());
	}
}
