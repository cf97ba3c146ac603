package com.qw.android.activity.more;

import android.view.View;
import android.view.ViewGroup;

/** A tap on a store's bubble closes it. */
public class PopupClickListener implements View.OnClickListener {

	public PopupClickListener(QZStoreMapActivity.StoreOverlay overlay) {
	}

	@Override
	public void onClick(View v) {
		if (v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
	}
}
