/*
 * Shows each string in the hot-search row layout, one row per entry; a null string shows as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;

/** A drop-down list of texts. */
public class DropdownAdapter extends ItemAdapter<String> {
	public DropdownAdapter(Context context, List<String> texts) {
		super(context, texts, R.layout.item_hot_search);
	}

	@Override
	protected void bind(View row, String text, int position) {
		setText(row, R.id.tv_hot_search, text);
	}
}
