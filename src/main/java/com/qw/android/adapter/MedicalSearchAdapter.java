/*
 * Shows each drug in the recent-search row, preferring its name and falling back to its keyword
 * when the name is null. This is the reverse of the keyword list's order.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.Drug;
import com.qw.android.R;
import java.util.List;

/** Drug names found for a health record. */
public class MedicalSearchAdapter extends ItemAdapter<Drug> {

	public MedicalSearchAdapter(Context context, List<Drug> drugs) {
		super(context, drugs, R.layout.item_recent_search);
	}

	@Override
	protected void bind(View row, Drug d, int position) {
		setText(row, R.id.keyword_tv, d.getName() != null ? d.getName() : d.getKeyword());
	}
}
