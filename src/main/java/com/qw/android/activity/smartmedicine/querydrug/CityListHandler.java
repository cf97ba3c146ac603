/*
 * Receives CityLoadThread's answer on the UI thread: 0 stores the city list on the activity before
 * bindAppService runs, and any other what shows its text as a toast.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;

import bn.CityBean;

import com.qw.android.util.DialogUtil;

import java.util.List;

/** 0: the loaded cities are listed; 1: the failure message. */
public class CityListHandler extends Handler {
	private final OpenServiceCitiesActivity activity;

	public CityListHandler(OpenServiceCitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed on success and failure alike.
		DialogUtil.dismissProgress();
		if (msg.what == 0) {
			activity.cityList = (List<CityBean>) msg.obj;
			activity.bindAppService();
		} else {
			activity.showShortToast((String) msg.obj);
		}
	}
}
