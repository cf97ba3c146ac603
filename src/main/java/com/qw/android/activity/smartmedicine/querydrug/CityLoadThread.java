package com.qw.android.activity.smartmedicine.querydrug;

import bn.CityBean;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the cities where pharmacies can be searched (store/search/opencity/query) and keeps them for
 * offline use: 0 with them, 1 with the failure message.
 */
public class CityLoadThread implements Runnable {
	private final OpenServiceCitiesActivity activity;

	public CityLoadThread(OpenServiceCitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("version", "2.1.1"));
		if (ApiRequest.isOk(answer)) {
			List<CityBean> cities = ApiRequest.list(answer, CityBean.class);
			activity.cityStore.saveList("cities", cities);
			activity.handler.obtainMessage(0, cities).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
