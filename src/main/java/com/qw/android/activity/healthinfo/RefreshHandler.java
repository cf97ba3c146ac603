/*
 * Main-thread Handler of the article channel fragment. Background tasks post page results, the
 * empty signal, banner readiness or failure here. It updates the article list, the paging state
 * and the footer and warning views to match.
 */
package com.qw.android.activity.healthinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.activity.ApiRequest;

import java.util.List;

import model.HealthInfo;

/**
 * 120: loads the channel's articles; 2: adds a loaded page (obj), more may follow while pages come
 * full; 3: there are no (more) articles; 4: shows the loaded banners; 5: no answer.
 */
public class RefreshHandler extends Handler {
	private final HealthInfoFragment fragment;

	public RefreshHandler(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has lost its activity or list view are dropped.
		if (fragment.activity == null || fragment.listView == null) {
			return;
		}
		// The loading footer is hidden for every message, including 120.
		fragment.footerView.setVisibility(View.GONE);
		switch (msg.what) {
		case 120:
			fragment.loadAdviceList();
			break;
		case 2:
			List<HealthInfo> page = (List<HealthInfo>) msg.obj;
			// Page 1 replaces the existing rows so that a refresh doesn't duplicate them; later
			// pages append.
			if (fragment.listPage == 1) {
				fragment.adviceList.clear();
			}
			fragment.adviceList.addAll(page);
			fragment.listPage++;
			// A page shorter than pageSize marks the end: with a pageSize of 10, a page of 7 sets
			// hasMore to false, while a page of 10 keeps it true.
			fragment.hasMore = page.size() >= fragment.pageSize;
			fragment.needsLoad = false;
			fragment.adapter.setData(fragment.adviceList);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.warningLayout.setVisibility(View.GONE);
			break;
		case 3:
			fragment.hasMore = false;
			// Rows already shown stay visible; the warning replaces only an empty list.
			if (fragment.adviceList.isEmpty()) {
				fragment.listView.setVisibility(View.GONE);
				fragment.warningLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			fragment.setupBanner(fragment.rootView);
			break;
		default:
			fragment.activity.showShortToast(ApiRequest.NETWORK_FAILED);
			break;
		}
	}
}
