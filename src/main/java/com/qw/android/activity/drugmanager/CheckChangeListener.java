package com.qw.android.activity.drugmanager;

import android.widget.CompoundButton;

/** The check box decides the kind a new drug is saved as: 1 when ticked, 2 when not. */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final BoxDrugAddOrlChangeActivity activity;

	public CheckChangeListener(BoxDrugAddOrlChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.drugKind = isChecked ? 1 : 2;
	}
}
