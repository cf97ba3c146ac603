package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;

/** Tapping the network-error view tries the load again once a network is there. */
public class AbnormalNetworkClickListener implements View.OnClickListener {
	private final DrugDetailActivity activity;

	public AbnormalNetworkClickListener(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkNetworkConnected()) {
			activity.abnormalNetworkLayout.setVisibility(View.GONE);
			activity.infoLayout.setVisibility(View.VISIBLE);
			activity.findViewById(com.qw.android.R.id.editTv).setVisibility(View.VISIBLE);
			activity.loadDrugDetail();
		}
	}
}
