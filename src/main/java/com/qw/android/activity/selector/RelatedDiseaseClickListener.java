/*
 * Builds the extras for a new disease detail screen from the first part and the current screen's
 * diseaseType, with isName set.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

/** A related disease ("name#same#different") opens its own detail, looked up by name. */
public class RelatedDiseaseClickListener implements View.OnClickListener {
	private final DiseaseDetailActivity activity;
	private final String[] parts;

	public RelatedDiseaseClickListener(DiseaseDetailActivity activity, String[] parts) {
		this.activity = activity;
		this.parts = parts;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The name part may hold HTML; it is stripped to plain text and trimmed, so no markup
		// reaches the extras.
		bundle.putString("diseaseName", Html.fromHtml(parts[0]).toString().trim());
		bundle.putString("type", activity.diseaseType);
		bundle.putBoolean("isName", true);
		activity.launchActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
	}
}
