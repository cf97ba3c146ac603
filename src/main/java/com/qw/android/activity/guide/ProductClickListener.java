/*
 * Opens the products of a tapped keyword suggestion.
 */
package com.qw.android.activity.guide;

import android.view.View;

import bo.Drug;

/** A suggested keyword opens its products, as the "关于…的商品" row does. */
public class ProductClickListener implements View.OnClickListener {
	private final AddDrugGuideSearchActivity.KeywordSuggestionAdapter adapter;

	public ProductClickListener(AddDrugGuideSearchActivity.KeywordSuggestionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AddDrugGuideSearchActivity activity = (AddDrugGuideSearchActivity) v.getContext();
		// The view's tag must hold the row position as an Integer.
		activity.keyword = ((Drug) adapter.getItem((Integer) v.getTag())).getKeyword();
		// aboutProductLayout's click path reads the keyword set just above.
		activity.onClick(activity.aboutProductLayout);
	}
}
