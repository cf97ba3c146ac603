/*
 * Each instance holds one formula row's position. On a tap it gets the formula from the adapter,
 * looks up its products in formulaProductMap by formula id, and opens the product at the index
 * stored as the view's Integer tag.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

import java.util.ArrayList;

import bean.FormulaInfo;
import bean.ProductInfo2;

/** Opens the tapped product (its index is the button's tag) of a formula. */
public class PreviewHandler implements View.OnClickListener {
	private final DiseaseDetailActivity.FormulaAdapter adapter;
	private final int position;

	public PreviewHandler(DiseaseDetailActivity.FormulaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DiseaseDetailActivity activity = (DiseaseDetailActivity) v.getContext();
		FormulaInfo formula = (FormulaInfo) adapter.getItem(position);
		ArrayList<ProductInfo2> products = activity.formulaProductMap.get(formula.getId());
		Products.open(activity, products.get((Integer) v.getTag()).getId());
	}
}
