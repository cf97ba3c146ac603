package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import parser.DiseaseParser;

/**
 * Loads the current tab's next page of favourites (drugs, symptoms, diseases or health info),
 * keeps the answer as the tab's offline copy and reports the page's size; no answer gives
 * MSG_NETWORK_ERROR (22), a refusal MSG_SERVER_ERROR (23).
 */
public class PreviewHandler implements Runnable {
	private final MyCollectActivity activity;

	public PreviewHandler(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int tab = activity.currentTab;
		String[] urls = { activity.productListUrl, activity.symptomListUrl, activity.diseaseListUrl, activity.adviceListUrl };
		JSONObject answer = ApiRequest.post(urls[tab - 1], ApiRequest.json("token", BaseActivity.passportId, "currPage",
				activity.page, "pageSize", activity.pageSize));
		if (answer == null) {
			activity.handler21.sendEmptyMessage(22);
			return;
		}
		if (!ApiRequest.isOk(answer)) {
			activity.handler21.obtainMessage(23, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		String text = answer.toString();
		if (activity.isFirstPage) {
			activity.dataCache.save(String.valueOf(tab), text);
		}
		if (tab == 1) {
			activity.fetchedProducts = DiseaseParser.parseProducts(text);
			activity.sendLoadResult(activity.fetchedProducts);
		} else if (tab == 2) {
			activity.fetchedSymptoms = DiseaseParser.parseSymptoms(text);
			activity.sendLoadResult(activity.fetchedSymptoms);
		} else if (tab == 3) {
			activity.fetchedDiseases = DiseaseParser.parseDiseases(text);
			activity.sendLoadResult(activity.fetchedDiseases);
		} else {
			activity.fetchedHealthInfos = DiseaseParser.parseHealthInfos(text);
			activity.sendLoadResult(activity.fetchedHealthInfos);
		}
	}
}
