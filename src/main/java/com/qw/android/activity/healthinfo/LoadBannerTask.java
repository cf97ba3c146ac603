/*
 * Background job that posts the channel id to the banner URL and stores the parsed list on the
 * fragment.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;

import bean.BannerInfo;

/** Loads the channel's banners (healthinfo/queryChannelBanner): 4. */
public class LoadBannerTask implements Runnable {
	private final HealthInfoFragment fragment;

	public LoadBannerTask(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.bannerList = ApiRequest.list(ApiRequest.post(fragment.bannerUrl, ApiRequest.json("channelId",
				fragment.channelType)), BannerInfo.class);
		// Message 4 is sent even when the request fails, so the banner is built from whatever list
		// ApiRequest.list produced.
		fragment.refreshHandler.sendEmptyMessage(4);
	}
}
