/*
 * Handler for the banner carousel: message 1 advances the pager by one page, and the adapter's
 * banner-click message opens the banner's URL with an ACTION_VIEW intent.
 */
package com.qw.android.activity.healthinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.qw.android.adapter.ViewPagerAdapter;

import bean.BannerInfo;

/** 1: moves the banner carousel on; a tapped banner opens its link. */
public class ScrollHandler extends Handler {
	private final HealthInfoFragment fragment;

	public ScrollHandler(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// With one banner or none there is nothing to rotate; smoothScrolling flags the animated
		// move that the wrap jump later clears.
		if (msg.what == 1 && fragment.bannerCount > 1 && fragment.bannerPager != null) {
			fragment.smoothScrolling = true;
			fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex + 1);
		} else if (msg.what == ViewPagerAdapter.MSG_BANNER_CLICK && msg.obj instanceof BannerInfo) {
			String url = ((BannerInfo) msg.obj).getUrl();
			// Empty or missing links, and a fragment with no activity, are ignored instead of
			// starting an activity.
			if (url != null && url.length() > 0 && fragment.getActivity() != null) {
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}
	}
}
