/*
 * Shares the symptom row layout but hides its letter header and renders each description as HTML.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.SpmInfo;

/** Symptoms: name and description. */
public class SymptomListAdapter extends ItemAdapter<SpmInfo> {
	public SymptomListAdapter(Context context, List<SpmInfo> symptoms) {
		super(context, symptoms, R.layout.item_symptom);
	}

	@Override
	protected void bind(View row, SpmInfo s, int position) {
		row.findViewById(R.id.image).setVisibility(View.GONE);
		setText(row, R.id.title, s.getName());
		// A null description shows as empty text instead of being passed to Html.fromHtml.
		setText(row, R.id.content, s.getContent() != null ? Html.fromHtml(s.getContent()) : "");
	}
}
