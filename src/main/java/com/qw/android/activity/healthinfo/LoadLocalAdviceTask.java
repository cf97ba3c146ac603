package com.qw.android.activity.healthinfo;

import java.util.List;

import model.HealthInfo;
import parser.DiseaseParser;

/** Offline: shows the channel's cached first page of articles: 2, or 3 when none is cached. */
public class LoadLocalAdviceTask implements Runnable {
	private final HealthInfoFragment fragment;

	public LoadLocalAdviceTask(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listPage = 1;
		List<HealthInfo> page = DiseaseParser.parseHealthInfos(fragment.bannerLoader.read("advice_" + fragment.channelType));
		if (page.isEmpty()) {
			fragment.refreshHandler.sendEmptyMessage(3);
		} else {
			fragment.refreshHandler.obtainMessage(2, page).sendToTarget();
		}
	}
}
