/*
 * UI-thread receiver for the pharmacy detail's best sellers, sharing paging state with
 * PharmacyDetailActivity. Message 1050 calls loadProducts, whose results come back as 1 with the
 * total page count in arg1.
 */
package com.qw.android.activity.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.ProductInfo;

/** 1: a page of best sellers joins the list (at most 20 are shown); 1050: "more" asks for the next page; 2: the message. */
public class PharmacyDetailHandler extends Handler {
	private final PharmacyDetailActivity activity;

	public PharmacyDetailHandler(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1050:
			activity.loadProducts();
			break;
		case 1:
			DialogUtil.dismissProgress();
			List<ProductInfo> page = (List<ProductInfo>) msg.obj;
			activity.products.addAll(page);
			// currentPage rises by one for each page delivered, whatever its size.
			activity.totalPages = msg.arg1;
			activity.currentPage++;
			activity.sellWellLayout.setVisibility(activity.products.isEmpty() ? View.GONE : View.VISIBLE);
			// The footer hides once all pages have come, 20 products are held, or a short page
			// arrived. For example, with 3 pages in total, the third page makes currentPage 4,
			// which is greater than 3. The list itself is not trimmed.
			if (activity.currentPage > activity.totalPages || activity.products.size() >= 20
					|| page.size() < ProductLoadTask.PAGE_SIZE) {
				activity.footerView.setVisibility(View.GONE);
			}
			activity.sellWellAdapter.notifyDataSetChanged();
			break;
		default:
			DialogUtil.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
