/*
 * Store list handler for the consume history filter. It keeps the stores as sent and builds
 * storeList with an added 全部商铺 entry, with an empty id, at index 0, so filter position n+1 is
 * store n.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import bo.StoreInfo;

/** 1: the stores came; the filter lists "全部商铺" (every store) first, then them. */
public class CategoryPopupClickListener extends Handler {
	private final ConsumeHistoryActivity activity;

	public CategoryPopupClickListener(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.allStores = (ArrayList<StoreInfo>) msg.obj;
		StoreInfo all = new StoreInfo();
		all.setId("");
		all.setName("全部商铺");
		activity.storeList = new ArrayList<StoreInfo>();
		activity.storeList.add(all);
		activity.storeList.addAll(activity.allStores);
	}
}
