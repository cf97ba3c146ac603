/*
 * Accepts ProductInfo or DiseaseProduct items in the same add-product row. bind checks the type,
 * and any item that is not a ProductInfo is cast to DiseaseProduct.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.DiseaseProduct;
import bo.ProductInfo;
import com.qw.android.R;
import java.util.List;

/** Products of a formula or a search: name, spec and maker. */
public class DrugAdapter extends ItemAdapter<Object> {
	public DrugAdapter(Context context, List<?> products) {
		super(context, (List) products, R.layout.item_addproduct);
	}

	@Override
	protected void bind(View row, Object item, int position) {
		if (item instanceof ProductInfo) {
			ProductInfo p = (ProductInfo) item;
			setText(row, R.id.name_tv, p.getName());
			setText(row, R.id.spec_tv, p.getSpec());
			// For a ProductInfo, the make place wins and the factory is the fallback when it is
			// null.
			setText(row, R.id.makeplace_tv, p.getMakePlace() != null ? p.getMakePlace() : p.getFactory());
		} else {
			DiseaseProduct p = (DiseaseProduct) item;
			setText(row, R.id.name_tv, p.getName());
			setText(row, R.id.spec_tv, p.getSpec());
			setText(row, R.id.makeplace_tv, p.getFactory());
		}
	}
}
