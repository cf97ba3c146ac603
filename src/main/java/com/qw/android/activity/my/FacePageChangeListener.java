/*
 * The handler for a page of promotion orders. It always closes the progress indicator and hides
 * the footer first.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.Promotion;

import com.qw.android.util.DialogUtil;

import java.util.List;

/** 0: a page of orders joins the list and the offline copy. 1: the message. */
public class FacePageChangeListener extends Handler {
	private final MyPromotionOrderActivity activity;

	public FacePageChangeListener(MyPromotionOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgress();
		activity.footerView.setVisibility(View.GONE);
		if (msg.what != 0) {
			activity.showShortToast((String) msg.obj);
			// On failure the loaded list and pageNo stay as they were, so the same page is asked
			// for next time.
			return;
		}
		activity.loadedOrders = (List<Promotion>) msg.obj;
		activity.orderList.addAll(activity.loadedOrders);
		// The whole accumulated list is saved, not only the new page.
		activity.orderLoader.saveOrders(activity.orderList);
		// This advances the page that OrderLoadRunnable requests next.
		activity.pageNo++;
		// A short page means the last one: with pageSize 10, a page of 7 removes the footer so no
		// further load is offered.
		if (activity.loadedOrders.size() < activity.pageSize) {
			activity.listView.removeFooterView(activity.footerView);
		}
		if (activity.orderList.isEmpty()) {
			activity.emptyText.setText("暂无记录");
			activity.noRecordLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.noRecordLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.setOrders(activity.orderList);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
