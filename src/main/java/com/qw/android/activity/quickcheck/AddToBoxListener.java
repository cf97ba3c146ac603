/*
 * Runs when the box-choice dialog is confirmed. It picks the box at currentIndex from
 * AppCache.drugBoxList, posts the drug to that box on a background thread, and shows the result as
 * a toast on the UI thread.
 */
package com.qw.android.activity.quickcheck;

import android.content.DialogInterface;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.AppCache;

import org.json.JSONObject;

import bo.DrugInfo;

/** Saves the drug into the chosen medicine box (dbox/saveDBoxProductAlias) and says how it went. */
public class AddToBoxListener implements DialogInterface.OnClickListener {
	private final ProductDetailActivity activity;
	private final DrugInfo drugInfo;

	public AddToBoxListener(ProductDetailActivity activity, DrugInfo drugInfo) {
		this.activity = activity;
		this.drugInfo = drugInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An index past the end of the list, or no network, ends the tap silently; with two boxes,
		// currentIndex 2 stops here.
		if (AppCache.drugBoxList.size() <= activity.currentIndex || !activity.checkNetworkConnected()) {
			return;
		}
		// boxId is read on the UI thread before the thread starts, so later changes to
		// currentIndex do not affect this request.
		final String boxId = AppCache.drugBoxList.get(activity.currentIndex).boxId;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// useGuide carries the dialog's tick state, 1 or 0, as set by
				// CheckedChangeListener.
				final JSONObject answer = ApiRequest.post(drugInfo.getRequestUrl(), ApiRequest.json("token",
						BaseActivity.passportId, "boxId", boxId, "productId", drugInfo.getProductId(), "productName",
						drugInfo.getProductName(), "spec", drugInfo.getSpec(), "factoryName", drugInfo.getFactoryName(),
						"productCode", drugInfo.getProductCode(), "addDate", drugInfo.getAddDate(), "useGuide",
						drugInfo.getCheckState()));
				// The toast has to be shown from the UI thread, hence runOnUiThread; answer is
				// final so the inner Runnable can read it.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showShortToast(ApiRequest.isOk(answer) ? "已添加到药箱" : ApiRequest.message(answer));
					}
				});
			}
		}).start();
	}
}
