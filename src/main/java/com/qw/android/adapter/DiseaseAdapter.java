/*
 * Binds each disease's name and a short text into the symptom row layout.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Disease;

/** Diseases: name and summary. */
public class DiseaseAdapter extends ItemAdapter<Disease> {
	public DiseaseAdapter(Context context, List<Disease> diseases) {
		super(context, diseases, R.layout.item_symptom);
	}

	@Override
	protected void bind(View row, Disease d, int position) {
		setText(row, R.id.title, d.getName());
		// The summary is preferred, else the description, and the chosen text is parsed as HTML.
		// If both are null, the content field is blank.
		String summary = d.getSummary() != null ? d.getSummary() : d.getDescription();
		setText(row, R.id.content, summary != null ? Html.fromHtml(summary) : "");
	}
}
