package com.qw.android.activity.my;

import model.RecommendApp;

/** The row's download button: opens the app's address like a tap on the row. */
public class ImageLoadCallback2 extends AppItemClickListener {

	public ImageLoadCallback2(RecommendAppListActivity.RecommendAppAdapter adapter, RecommendApp app) {
		super(adapter, app);
	}
}
