package com.qw.android.activity.home;

import com.qw.android.activity.ApiRequest;

import bo.BannerItem;

/** Loads the banner images (/other/themeList), then 3 MSG_SHOW_BANNER; with none the default picture shows. */
public class LoadBannersThread extends Thread {
	private final MainPageActivity activity;

	public LoadBannersThread(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bannerList = ApiRequest.list(ApiRequest.post(activity.themeListUrl, ApiRequest.json()), BannerItem.class);
		activity.mainHandler.sendEmptyMessage(3);
	}
}
