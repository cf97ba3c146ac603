/*
 * Fetches the open-service cities on a worker thread and saves them in PharmacyListActivity's
 * cityRepository under "cities", the key CityLoadThread also uses.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import bn.CityBean;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Keeps the cities with pharmacy search (store/search/opencity/query) for offline city picking. */
public class CityListLoader implements Runnable {
	private final PharmacyListActivity activity;

	public CityListLoader(PharmacyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(com.qw.android.activity.BaseActivity.apiServerUrl + "store/search/opencity/query", ApiRequest.json("version", "2.1.1"));
		// No message is sent either way, so a failed request passes silently and nothing is saved.
		if (ApiRequest.isOk(answer)) {
			activity.cityRepository.saveList("cities", ApiRequest.list(answer, CityBean.class));
		}
	}
}
