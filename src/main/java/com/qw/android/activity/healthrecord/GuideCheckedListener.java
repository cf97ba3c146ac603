package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.CompoundButton;

import com.qw.android.R;

/** Asking for medication guidance shows the icon that explains it; the saved record carries the choice. */
public class GuideCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final HealthRecordInsertRecordActivity activity;

	public GuideCheckedListener(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.findViewById(R.id.warning_img).setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
