package com.qw.android.activity.smartmedicine.mydrug;

/** "取消" closes the product search. */
public class CancelClickListener extends QuestionClickListener {

	public CancelClickListener(SearchFromDatabaseActivity activity) {
		super(activity);
	}
}
