/*
 * Binds each previously used drug's name, spec and factory into the add-product row layout that
 * the drug lists share. Null fields show as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.DrugInfo;
import com.qw.android.R;
import java.util.List;

/** The drugs a member used before: name, spec and maker. */
public class OnceDrugAdapter extends ItemAdapter<DrugInfo> {
	public OnceDrugAdapter(Context context, List<DrugInfo> drugs) {
		super(context, drugs, R.layout.item_addproduct);
	}

	@Override
	protected void bind(View row, DrugInfo d, int position) {
		setText(row, R.id.name_tv, d.getName());
		setText(row, R.id.spec_tv, d.getSpec());
		setText(row, R.id.makeplace_tv, d.getFactory());
	}
}
