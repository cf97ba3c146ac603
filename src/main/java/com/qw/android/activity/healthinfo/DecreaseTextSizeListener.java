package com.qw.android.activity.healthinfo;

/** "A-" of the text-size dialog: the guide messages' text shrinks by 2 sp, down to 13 sp for titles. */
public class DecreaseTextSizeListener extends IncreaseTextSizeListener {
	public DecreaseTextSizeListener(HealthGuideDetailListActivity activity) {
		super(activity, -2);
	}
}
