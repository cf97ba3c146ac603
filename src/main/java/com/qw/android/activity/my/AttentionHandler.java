/*
 * Handles AttentionListTask's answers. Each success appends a page, advances pageNum for the next
 * load, and decides whether to show the list or the empty notice.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.Pharmacy;

import com.qw.android.util.DialogUtil;

import java.util.List;

/** 0: a page of followed pharmacies joins the list and the offline copy. 1: the message. */
public class AttentionHandler extends Handler {
	private final MyAttentionActivity activity;

	public AttentionHandler(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The progress dialog and footer are hidden for every message, success or failure, before
		// anything else happens.
		DialogUtil.dismissProgress();
		activity.footView.setVisibility(View.GONE);
		if (msg.what != 0) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		List<Pharmacy> page = (List<Pharmacy>) msg.obj;
		activity.listData.addAll(page);
		activity.dataManager.saveAttention(page);
		activity.pageNum++;
		// A page shorter than pageSize is taken as the last one, so the footer is removed. For
		// example, with pageSize 10, a page of 7 rows ends loading.
		if (page.size() < activity.pageSize) {
			activity.listView.removeFooterView(activity.footView);
		}
		activity.abnormalNetworkLayout.setVisibility(View.GONE);
		// Emptiness is checked on the whole accumulated list, not on this page, so an empty later
		// page still leaves the earlier rows shown.
		if (activity.listData.isEmpty()) {
			activity.msgTv.setText("暂无关注的药店");
			activity.noRecordRl.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.noRecordRl.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.setData(activity.listData);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
