/*
 * Main-thread dispatcher for the pharmacy picker's worker results; every message first dismisses
 * the loading dialog. Nearby stores replace the near list, and its adapter is created on first
 * use. Followed stores arrive a page at a time and accumulate in attentionItems, with pageNo
 * advanced and the load-more footer removed once a short page signals the end. Stores cached on
 * the phone fill attentionItems only while it is still empty.
 */
package com.qw.android.activity.freeaskmedicine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

import model.Pharmacy;
import model.PharmacyItem;

import java.util.List;

/**
 * The store picker's messages: the location arrived (MSG_LOCATION_UPDATED), so the nearby stores
 * load again; 2012 locating failed; 3 the nearby stores; 4 a page of followed stores; 6 the
 * followed stores kept on the phone; 5 the failure message.
 */
public class FreeAskHandler extends Handler {
	private final ChoosePharmacyActivity activity;

	public FreeAskHandler(ChoosePharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		switch (msg.what) {
		case BaseActivity.MSG_LOCATION_UPDATED:
			activity.bindAppService();
			activity.showLoadingDialog();
			break;
		case 2012:
			activity.showShortToast("定位失败，请重新定位！");
			break;
		case 3:
			List<Pharmacy> near = (List<Pharmacy>) msg.obj;
			if (activity.nearStoreAdapter == null) {
				activity.nearStoreAdapter = new com.qw.android.adapter.PharmacyListAdapter2(activity,
						new java.util.ArrayList<PharmacyItem>());
				activity.nearStoreList.setAdapter(activity.nearStoreAdapter);
			}
			// setItems replaces the whole near list, and NearStoreLoader always asks for page 1.
			activity.nearStoreAdapter.setItems(items(near));
			activity.nearStoreAdapter.notifyDataSetChanged();
			activity.failLocationView.setVisibility(View.GONE);
			activity.nearStoreList.setVisibility(near.isEmpty() ? View.GONE : View.VISIBLE);
			activity.nearStoreNoData.setVisibility(near.isEmpty() ? View.VISIBLE : View.GONE);
			if (near.isEmpty()) {
				activity.nearStoreNoDataText.setText(R.string.choose_pharmacy_toast);
			}
			break;
		case 4:
			List<Pharmacy> page = (List<Pharmacy>) msg.obj;
			activity.attentionItems.addAll(items(page));
			// pageNo advances only after a successful page, so AttentionLoader's next run asks for
			// the following page.
			activity.pageNo++;
			activity.firstLoad = false;
			activity.footerView.setVisibility(View.GONE);
			// A page shorter than pageSize is taken as the last one: with pageSize 10 and 7 stores
			// returned, the footer is removed and no further page is requested.
			if (page.size() < activity.pageSize) {
				activity.myAttentionList.removeFooterView(activity.footerView);
			}
			showAttention();
			break;
		case 6:
			// Cached stores only seed an empty list, so they are not added on top of pages already
			// loaded.
			if (activity.attentionItems.isEmpty()) {
				activity.attentionItems.addAll(items((List<Pharmacy>) msg.obj));
			}
			break;
		default:
			// Covers 5 and any other code; msg.obj must then be the message String.
			activity.footerView.setVisibility(View.GONE);
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private void showAttention() {
		boolean empty = activity.attentionItems.isEmpty();
		activity.myAttentionList.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.myAttentionNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (activity.attentionAdapter != null) {
			activity.attentionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Wraps each pharmacy in a PharmacyItem constructed with false; an empty input gives an empty
	 * list.
	 */
	private static java.util.ArrayList<PharmacyItem> items(List<Pharmacy> pharmacies) {
		java.util.ArrayList<PharmacyItem> items = new java.util.ArrayList<PharmacyItem>();
		for (Pharmacy pharmacy : pharmacies) {
			PharmacyItem item = new PharmacyItem(false);
			item.setPharmacy(pharmacy);
			items.add(item);
		}
		return items;
	}
}
