package com.qw.android.activity.login;

import android.view.View;

import com.qw.android.R;

/** "点击此处" in the hint opens the card choice, as the card field does. */
public class SpannableHintListener implements View.OnClickListener {
	private final RelevanceMemberCardctivity activity;

	public SpannableHintListener(RelevanceMemberCardctivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(activity.findViewById(R.id.container));
	}
}
