package com.qw.android.activity.healthinfo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

import model.Disease;

/**
 * 8: lists the diseases, the followed ones marked; 16: the disease (arg1: its index) is now
 * followed; 17: it is no longer followed; other codes: the request failed (obj: the message).
 */
public class DiseaseHandler extends Handler {
	private final AddDiseaseGuideItemActivity activity;

	public DiseaseHandler(AddDiseaseGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgress();
		switch (msg.what) {
		case 8:
			activity.showLoadingDialog();
			activity.adapter = activity.new DiseaseGuideAdapter();
			activity.adapter.setItems(activity.diseases);
			activity.diseaseListView.setAdapter(activity.adapter);
			if (activity.diseases.size() == 0) {
				activity.showNoDataToast();
			}
			break;
		case 16:
		case 17:
			Disease disease = activity.diseases.get(msg.arg1);
			disease.setSelected(msg.what == 16);
			activity.adapter.notifyDataSetChanged();
			activity.setResult(Activity.RESULT_OK);
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
