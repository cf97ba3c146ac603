package com.qw.android.activity.drugmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qw.android.R;

/** The hint icon of the add dialog explains the guidance check box. */
public class TishiClickListener implements View.OnClickListener {
	private final ProductDetailActivity activity;

	public TishiClickListener(ProductDetailActivity activity, ImageView icon) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast(activity.getString(R.string.drug_guide_hint_info), Toast.LENGTH_SHORT);
	}
}
