/*
 * Runs on the main thread. It merges each search page into both result lists, tracks whether more
 * pages exist, and refreshes the footer, the adapter and the empty view.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.adapter.ProductAdapter;
import com.qw.android.activity.BaseActivity;

import model.Product;

import java.util.List;

/** Shows the search's answer: 11 first page, 55 further page, 33 nothing found, 0 no further page, 44 the message. */
public class SearchHandler extends Handler {
	private final SearchFromDatabaseActivity activity;

	public SearchHandler(SearchFromDatabaseActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The footer is hidden first and shown again by showFooter only when more can be loaded.
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 11:
			// A new search's first page replaces the old results.
			activity.results.clear();
			activity.allResults.clear();
			// fall through: the first page is added like any other
		case 55:
			List<Product> page = (List<Product>) msg.obj;
			activity.results.addAll(page);
			activity.allResults.addAll(page);
			activity.pageNumber++;
			activity.isFirstPage = false;
			// A full page means another may exist: with pageSize 20, 20 results keep paging on and
			// 12 stop it.
			activity.canLoadMore = page.size() >= activity.pageSize;
			break;
		case 33:
			activity.results.clear();
			activity.allResults.clear();
			activity.canLoadMore = false;
			break;
		case 0:
			activity.canLoadMore = false;
			break;
		// 44, and any other code, stops paging and shows msg.obj as text.
		default:
			activity.canLoadMore = false;
			activity.showShortToast((String) msg.obj);
			break;
		}
		// The adapter is created after the lists are updated and wraps allResults, the list that
		// the tap handler indexes.
		if (activity.resultAdapter == null) {
			activity.resultAdapter = new ProductAdapter(activity, activity.allResults, BaseActivity.imageServerUrl);
			activity.productListView.setAdapter(activity.resultAdapter);
		}
		SearchMyDrugHandler.showFooter(activity.productListView, activity.footView, activity.canLoadMore);
		activity.resultAdapter.notifyDataSetChanged();
		// Only 33 shows the empty view, so an error leaves the old results visible.
		activity.noRecordLayout.setVisibility(msg.what == 33 ? View.VISIBLE : View.GONE);
	}
}
