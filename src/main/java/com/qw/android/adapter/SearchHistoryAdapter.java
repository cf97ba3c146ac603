/*
 * Uses the recent-search row layout for QuestionClickListener keywords and binds only each one's
 * name; the layout's second text view is not set here.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bn.QuestionClickListener;
import com.qw.android.R;
import java.util.List;

/** The search page's keywords (suggestions or history). */
public class SearchHistoryAdapter extends ItemAdapter<QuestionClickListener> {
	public SearchHistoryAdapter(Context context, List<QuestionClickListener> keywords) {
		super(context, keywords, R.layout.item_recent_search);
	}

	@Override
	protected void bind(View row, QuestionClickListener k, int position) {
		setText(row, R.id.keyword_tv, k.getName());
	}
}
