/*
 * Reuses FG_PreferentialList for keyword search, but loads up to 500 results in one request into a
 * list with pull gestures disabled. Each matching response replaces all rows and never advances
 * the page, so there is no load-more.
 */
package com.android.medicine.activity.home.preferential;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.bean.home.promotion.BN_PreferentialListBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class FG_PreferentialSearchList extends FG_PreferentialList {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate but before any query, so the first request already uses the
		// larger page size.
		pageSize = 500;
	}

	@Override
	protected View initRootView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fg_preferntiallist_search, container, false);
		XListView xListView = (XListView) view.findViewById(R.id.xlistview_include);
		// Both pull gestures are turned off, so this list never asks for more pages or a refresh.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		// Assigned to the inherited field so the base click listener set in onCreateView attaches
		// to this list.
		this.mListView = xListView;
		mListView.setAdapter(adPreferential);
		// 数据从第一位展示
		mListView.setSelection(0);
		return view;
	}

	@Override
	public void onEventMainThread(ET_PreferentialList et) {
		// Unlike the base handler, the dialog is dismissed only for this fragment's own response.
		// Hot items and scroll-finish signals are not posted.
		if (et.taskId == searchTag) {
			Utils_Dialog.dismissProgressDialog();
			BN_PreferentialListBody body = (BN_PreferentialListBody) et.httpResponse;
			// Rows are replaced even when the view is gone, and requestParams.page stays 1 because
			// it is never incremented here.
			adPreferential.setDatas(body.getNormalPromotionList());
			if (getView() != null) {
				View viewNodata = getView().findViewById(R.id.rl_load_fail);
				TextView tv = (TextView) getView().findViewById(R.id.tv_no_prefertial);
				if (body.getNormalPromotionList() != null && body.getNormalPromotionList().size() > 0) {
					viewNodata.setVisibility(View.GONE);
				} else {
					viewNodata.setVisibility(View.VISIBLE);
				}
				// Sets the search-specific no-data text whether or not the panel is visible.
				tv.setText(getString(R.string.prederential_search_no_data));
			}
			EventBus.getDefault().post(
					new FG_Preferential.ET_PreferentialSpecialLogic(FG_Preferential.ET_PreferentialSpecialLogic.TASKID_GET_LISTDATA_END));
		}
	}
}
