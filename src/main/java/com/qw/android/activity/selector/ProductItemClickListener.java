package com.qw.android.activity.selector;

import android.os.Bundle;
import android.view.View;

/** A keyword row's product part opens the products matching its keyword; their choice comes back as result 21. */
public class ProductItemClickListener implements View.OnClickListener {
	private final MedicalInfoSearchActivity.KeywordAdapter adapter;

	public ProductItemClickListener(MedicalInfoSearchActivity.KeywordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MedicalInfoSearchActivity activity = (MedicalInfoSearchActivity) v.getContext();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHidden", true);
		bundle.putString("keyword", adapter.items.get((Integer) v.getTag()).getKeyword());
		bundle.putBoolean("fromInsertPage", activity.fromInsertPage);
		activity.launchActivityForResult(activity, MedicalInfoProductActivity.class, false, "in", bundle);
	}
}
