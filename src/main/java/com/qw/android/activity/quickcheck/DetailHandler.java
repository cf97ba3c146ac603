package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1: the disease's detail (arg1 110 when there is none) goes to the screen; 2: shows the
 * formulas and their products; 3: the favourite state (obj: Boolean, null with no answer).
 */
public class DetailHandler extends Handler {
	private final DiseaseDetailActivity activity;

	public DetailHandler(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissLoadingDialog();
			DiseaseDetailActivity.dispatchDetailMessage(activity, msg);
			break;
		case 2:
			if (activity.formulas != null && activity.formulas.size() > 0) {
				activity.formulaAdapter = activity.new FormulaAdapter();
				activity.formulaListView.setAdapter(activity.formulaAdapter);
				activity.formulaListView.setVisibility(View.VISIBLE);
			} else {
				activity.formulaListView.setVisibility(View.GONE);
			}
			break;
		case 3:
			activity.moreBtn.setEnabled(true);
			if (msg.obj == null) {
				activity.showShortToast(com.qw.android.activity.ApiRequest.NETWORK_FAILED);
			} else {
				activity.collected = (Boolean) msg.obj;
				if (msg.arg1 == 1) {
					activity.showShortToast(activity.collected ? "收藏成功" : "已取消收藏");
				}
			}
			break;
		default:
			break;
		}
	}
}
