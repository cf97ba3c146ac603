package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.adapter.SymptomListAdapter;

import java.util.ArrayList;
import java.util.List;

import bo.Symptom;
import model.SpmInfo;

/** 0: shows the symptoms in the list; 1: hides it and says there is no data. */
public class SymptomListHandler extends Handler {
	private final SymptomOfBodyPartActivity activity;

	public SymptomListHandler(SymptomOfBodyPartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.listView.setVisibility(View.GONE);
			activity.showNoDataToast();
			return;
		}
		activity.displayItems = activity.symptoms;
		activity.adapter = new SymptomListAdapter(activity, toSpmInfos(activity.symptoms));
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setVisibility(View.VISIBLE);
	}

	/** The list holds symptoms from the search (SpmInfo) or from a body part; the adapter shows SpmInfo. */
	static List<SpmInfo> toSpmInfos(List<?> items) {
		List<SpmInfo> infos = new ArrayList<SpmInfo>();
		for (Object item : items) {
			if (item instanceof SpmInfo) {
				infos.add((SpmInfo) item);
			} else if (item instanceof Symptom) {
				Symptom s = (Symptom) item;
				SpmInfo info = new SpmInfo();
				info.setId(s.getId());
				info.setName(s.getName());
				info.setSortLetter(s.getSortLetter());
				info.setType(s.getType());
				infos.add(info);
			}
		}
		return infos;
	}
}
