package com.qw.android.activity.my;

import com.qw.android.activity.ImageViewCallback;

/** Shows the loaded image in its view. */
public class QuestionClickListener extends ImageViewCallback {

	public QuestionClickListener(RecommendAppListActivity.RecommendAppAdapter owner) {
	}
}
