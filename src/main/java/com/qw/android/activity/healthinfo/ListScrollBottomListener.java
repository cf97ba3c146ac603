package com.qw.android.activity.healthinfo;

import android.view.View;

import com.qw.android.widget.ScrollBottomScrollView;

/** Scrolling to the bottom of the channel loads its next page of articles. */
public class ListScrollBottomListener implements ScrollBottomScrollView.OnScrollBottomListener {
	private final HealthInfoFragment fragment;

	public ListScrollBottomListener(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollBottom() {
		if (fragment.hasMore && fragment.activity.checkNetworkConnected()) {
			fragment.footerView.setVisibility(View.VISIBLE);
			fragment.loadAdviceList();
		}
	}
}
