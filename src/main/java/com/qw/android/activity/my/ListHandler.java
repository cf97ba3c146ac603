/*
 * The main-thread handler shared by the four favourites tabs. Which lists and adapter it works on
 * is decided by activity.currentTab at the moment each message arrives.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.qw.android.activity.ApiRequest;

import java.util.ArrayList;

/**
 * Shows a loaded page of the current tab: 19 empty first page, 20 partial, 21 full (more to
 * load), 17 a further page, 18 no further page; 22 no network answer, 23 the server's message; 24
 * the long-pressed favourite was removed.
 */
public class ListHandler extends Handler {
	private final MyCollectActivity activity;

	public ListHandler(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.footerView.setVisibility(View.GONE);
		// The shown list is chosen per message, so a reply arriving after a tab switch fills the
		// new tab's list.
		ArrayList shown = shownList();
		switch (msg.what) {
		case 19:
		case 20:
		case 21:
			// For a first page, the fetched items replace the shown ones rather than join them.
			shown.clear();
			shown.addAll(fetchedList());
			// The footer is always removed and then added back only for 21, so it never appears
			// twice and a partial first page offers no "load more".
			activity.listView.removeFooterView(activity.footerView);
			if (msg.what == 21) {
				activity.listView.addFooterView(activity.footerView);
			}
			// The adapter is set again on each first page, which also scrolls the list back to the
			// top.
			activity.listView.setAdapter(adapter());
			activity.isFirstPage = false;
			activity.page++;
			break;
		case 17:
			// A further page appends to the list and advances the page.
			shown.addAll(fetchedList());
			activity.page++;
			break;
		case 18:
			activity.listView.removeFooterView(activity.footerView);
			activity.showShortToast("没有更多了");
			break;
		case 24:
			// A position past the end is skipped, but the toast still shows.
			if (activity.selectedPosition < shown.size()) {
				shown.remove(activity.selectedPosition);
			}
			activity.showShortToast("已取消收藏");
			break;
		case 22:
			activity.showShortToast(ApiRequest.NETWORK_FAILED);
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		// After every code, the adapter is refreshed and the empty panel is matched to the list.
		adapter().notifyDataSetChanged();
		activity.noRecordLayout.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
		activity.listView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@SuppressWarnings("rawtypes")
	private ArrayList shownList() {
		// Tab 1 is products, 2 symptoms and 3 diseases. Any other value, including 4, gives health
		// info.
		switch (activity.currentTab) {
		case 1:
			return activity.productList;
		case 2:
			return activity.symptomList;
		case 3:
			return activity.diseaseList;
		default:
			return activity.healthInfoList;
		}
	}

	@SuppressWarnings("rawtypes")
	private ArrayList fetchedList() {
		switch (activity.currentTab) {
		case 1:
			return activity.fetchedProducts;
		case 2:
			return activity.fetchedSymptoms;
		case 3:
			return activity.fetchedDiseases;
		default:
			return activity.fetchedHealthInfos;
		}
	}

	/** The current tab's adapter, made on first use. */
	private BaseAdapter adapter() {
		// Each adapter is built once and kept on the activity, so later pages reuse it.
		switch (activity.currentTab) {
		case 1:
			if (activity.productAdapter == null) {
				activity.productAdapter = activity.new ProductAdapter(activity);
			}
			return activity.productAdapter;
		case 2:
			if (activity.symptomAdapter == null) {
				activity.symptomAdapter = activity.new SymptomAdapter();
			}
			return activity.symptomAdapter;
		case 3:
			if (activity.diseaseAdapter == null) {
				activity.diseaseAdapter = activity.new DiseaseAdapter();
			}
			return activity.diseaseAdapter;
		default:
			if (activity.healthInfoAdapter == null) {
				activity.healthInfoAdapter = activity.new HealthInfoAdapter(activity);
			}
			return activity.healthInfoAdapter;
		}
	}
}
