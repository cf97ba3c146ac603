package com.qw.android.activity.smartmedicine;

/** "取消" of the "无更多记录" dialog closes it. */
public class NoRecordCancelListener extends CancelClickListener {

	public NoRecordCancelListener(RecommendListlActivity activity) {
		super(activity);
	}
}
