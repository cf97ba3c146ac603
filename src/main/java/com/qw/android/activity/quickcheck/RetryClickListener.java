/*
 * One class serves two screens, and each constructor sets only its own field. A listener built for
 * the disease screen must therefore get only view clicks, and one built for the factory list only
 * dialog clicks.
 */
package com.qw.android.activity.quickcheck;

import android.content.DialogInterface;
import android.view.View;

import com.qw.android.util.NetworkUtil;

/** Loads again: the disease once the network is back (a tap on the notice), the factory page ("重试"). */
public class RetryClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private DiseaseDetailActivity disease;
	private FactoryListActivity factories;

	public RetryClickListener(DiseaseDetailActivity activity) {
		this.disease = activity;
	}

	public RetryClickListener(FactoryListActivity activity) {
		this.factories = activity;
	}

	@Override
	public void onClick(View v) {
		// While offline nothing happens, and the notice stays visible so the user can tap again.
		if (NetworkUtil.isConnected(disease)) {
			disease.abnormalNetworkLayout.setVisibility(View.GONE);
			disease.diseaseInfoLayout.setVisibility(View.VISIBLE);
			disease.txtSizeTv.setEnabled(true);
			disease.bindAppService();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The loading dialog opens only when the network check passes.
		if (factories.checkNetworkConnected()) {
			factories.showLoadingDialog();
		}
	}
}
