/*
 * Applies the drug search's results on the handler's thread, closing the progress indicator first
 * for every message. Product results come through the activity's productInfos field, which
 * SearchRunnable sets before it sends PRODUCTS; keyword suggestions and failure texts travel in
 * msg.obj.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import bo.Drug;

/** Results of the drug search: 2 keyword suggestions (obj), 3 the number of products found, 6 failed (obj the message). */
public class SearchHandler extends Handler {
	static final int KEYWORDS = 2;
	static final int PRODUCTS = 3;
	static final int FAILED = 6;

	private final AddDrugGuideSearchActivity activity;

	public SearchHandler(AddDrugGuideSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case KEYWORDS:
			activity.keywordListView.setAdapter(
					activity.new KeywordSuggestionAdapter(activity, (ArrayList<Drug>) msg.obj, activity.selectedDrugs));
			break;
		case PRODUCTS:
			// A null list counts as zero, so the count shows 0, the product section hides and the
			// no-data toast appears.
			int count = activity.productInfos == null ? 0 : activity.productInfos.size();
			activity.amountText.setText(count + "");
			activity.aboutProductLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			if (count == 0) {
				activity.showNoDataToast();
			}
			break;
		case FAILED:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
