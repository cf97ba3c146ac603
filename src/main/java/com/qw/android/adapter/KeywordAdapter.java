/*
 * Shows each drug's keyword in the keyword row, falling back to the drug's name when the keyword
 * is null.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.Drug;
import com.qw.android.R;
import java.util.List;

/** Search keywords. */
public class KeywordAdapter extends ItemAdapter<Drug> {
	public KeywordAdapter(Context context, List<Drug> keywords) {
		super(context, keywords, R.layout.item_keyword);
	}

	@Override
	protected void bind(View row, Drug d, int position) {
		setText(row, R.id.keyword_tv, d.getKeyword() != null ? d.getKeyword() : d.getName());
	}
}
