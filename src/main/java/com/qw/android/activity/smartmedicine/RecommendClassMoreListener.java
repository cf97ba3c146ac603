package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.my.MoreMenuClickListener;

/** Shows the "more" menu of the recommended classes. */
public class RecommendClassMoreListener extends MoreMenuClickListener {

	public RecommendClassMoreListener(RecommendBigClassActivity activity) {
		super(activity, activity);
	}
}
