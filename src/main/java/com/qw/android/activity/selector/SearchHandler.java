/*
 * Main-thread Handler of the search screen. Result codes 1 to 3 store their list and show its
 * count, code 4 stores keyword suggestions, and any other code toasts. Codes 1 to 3 and failures
 * dismiss the progress dialog; code 4 returns before that step.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.util.ArrayList;

import bo.Drug;
import bo.ProductInfo;
import model.Disease;
import model.SpmInfo;

/**
 * 1: symptoms, 2: diseases, 3: products matching the keyword (their counts are shown); 4: the keyword
 * suggestions fill the list; 5: the message.
 */
public class SearchHandler extends Handler {
	private final MedicalInfoSearchActivity activity;

	public SearchHandler(MedicalInfoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.symptoms = (ArrayList<SpmInfo>) msg.obj;
			activity.symptomCountTv.setText("(" + activity.symptoms.size() + ")");
			break;
		case 2:
			activity.diseases = (ArrayList<Disease>) msg.obj;
			activity.amountTv.setText("(" + activity.diseases.size() + ")");
			break;
		case 3:
			activity.products = (ArrayList<ProductInfo>) msg.obj;
			activity.amountTv2.setText("(" + activity.products.size() + ")");
			break;
		case 4:
			activity.keywords = (ArrayList<Drug>) msg.obj;
			// Suggestions are shown only while the about panel is hidden and the keyword is
			// non-empty, so a late reply for a cleared keyword leaves the list alone.
			if (activity.aboutLl.getVisibility() != View.VISIBLE && activity.keyword != null
					&& activity.keyword.length() > 0) {
				activity.keywordLv.setAdapter(activity.new KeywordAdapter(activity, activity.keywords, null));
			}
			return;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		DialogUtil.dismissProgressDialog();
	}
}
