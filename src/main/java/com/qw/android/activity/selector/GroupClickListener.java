package com.qw.android.activity.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.widget.MyGridView;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import model.Disease;

/**
 * A disease class row opens its sub-class grid, or closes it when it is the open one; as the keyword
 * screen's runnable it loads the diseases matching the keyword (/drug/queryDiseaseKeyword): 1 with
 * them, 2 with the message.
 */
public class GroupClickListener implements View.OnClickListener, Runnable {
	private DiseaseClassActivity.DiseaseGroupAdapter adapter;
	private MyGridView grid;
	private int position;
	private MedicalInfoDiseaseActivity keywordScreen;

	public GroupClickListener(DiseaseClassActivity.DiseaseGroupAdapter adapter, MyGridView grid, ImageView cutLine,
			TextView names, int position, ImageView arrow) {
		this.adapter = adapter;
		this.grid = grid;
		this.position = position;
	}

	public GroupClickListener(MedicalInfoDiseaseActivity activity) {
		this.keywordScreen = activity;
	}

	@Override
	public void onClick(View v) {
		DiseaseClassActivity activity = (DiseaseClassActivity) v.getContext();
		if (activity.expanded && activity.selectedIndex == position) {
			activity.expanded = false;
		} else {
			activity.expanded = true;
			activity.selectedIndex = position;
			if (activity.childGrid == null) {
				activity.childGrid = grid;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(keywordScreen.listUrl, ApiRequest.json("keyword", keywordScreen.keyword,
				"currPage", 1, "pageSize", 100));
		if (ApiRequest.isOk(answer)) {
			keywordScreen.handler.obtainMessage(1, ApiRequest.list(answer, Disease.class)).sendToTarget();
		} else {
			keywordScreen.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
