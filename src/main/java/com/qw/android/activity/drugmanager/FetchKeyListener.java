package com.qw.android.activity.drugmanager;

/** Back closes the comment request's progress dialog. */
public class FetchKeyListener extends CancelExitListener {
	public FetchKeyListener(BoxDrugCommentActivity activity) {
	}
}
