/*
 * Shows past searches held as Drug objects: the keyword, or the name when the keyword is null,
 * with the search type in the second text view.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.Drug;
import com.qw.android.R;
import java.util.List;

/** The recent searches: keyword and kind. */
public class RecentSearchAdapter extends ItemAdapter<Drug> {
	public RecentSearchAdapter(Context context, List<Drug> searches) {
		super(context, searches, R.layout.item_recent_search);
	}

	@Override
	protected void bind(View row, Drug d, int position) {
		setText(row, R.id.keyword_tv, d.getKeyword() != null ? d.getKeyword() : d.getName());
		setText(row, R.id.addressTv, d.getType());
	}
}
