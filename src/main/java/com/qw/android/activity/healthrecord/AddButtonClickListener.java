package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import config.ApiConfig;

import org.json.JSONObject;

import bo.ProductInfo;

/**
 * Loads the next page of products: those matching the keyword (/drug/queryProductByKeyword) or those
 * of the class, of the chosen maker if one is (/drug/queryProductByClass). The product Handler hears
 * 1 with the page (empty on failure, ApiConfig.errorMessage then says why).
 */
public class AddButtonClickListener extends Thread {
	final HealthRecordProductListActivity activity;

	public AddButtonClickListener(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loading) {
			return;
		}
		activity.loading = true;
		boolean byKeyword = activity.keyword != null && activity.keyword.length() > 0;
		JSONObject request = byKeyword ? ApiRequest.json("keyword", activity.keyword) : ApiRequest.json("classId",
				activity.classId, "factory", activity.selectedFactory == null ? "" : activity.selectedFactory);
		try {
			request.put("currPage", activity.pageNo).put("pageSize", activity.pageSize);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		JSONObject answer = ApiRequest.post(byKeyword ? activity.searchUrl : activity.classProductUrl, request);
		ApiConfig.errorMessage = ApiRequest.isOk(answer) ? null : ApiRequest.message(answer);
		activity.productHandler.obtainMessage(1, ApiRequest.list(answer, ProductInfo.class)).sendToTarget();
	}
}
