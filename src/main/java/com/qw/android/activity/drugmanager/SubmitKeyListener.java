package com.qw.android.activity.drugmanager;

/** Back closes the comment request's progress dialog. */
public class SubmitKeyListener extends CancelExitListener {
	public SubmitKeyListener(BoxDrugCommentActivity activity) {
	}
}
