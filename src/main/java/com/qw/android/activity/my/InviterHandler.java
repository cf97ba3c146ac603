/*
 * The main-thread handler for the inviter check and submission. It switches the screen between
 * showing an inviter and asking for one.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

/** 0: shows the inviter. 1: asks for one. 2: the inviter is taken, the success page opens. 3: the message. */
public class InviterHandler extends Handler {
	private final MyCommendActivity activity;

	public InviterHandler(MyCommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress indicator is closed for every code.
		DialogUtil.dismissProgress();
		switch (msg.what) {
		case 0:
			activity.myCommendLayout.setVisibility(View.VISIBLE);
			activity.pleaseInputLayout.setVisibility(View.GONE);
			activity.commitButton.setVisibility(View.GONE);
			activity.commendPhoneTextView.setText((String) msg.obj);
			break;
		case 1:
			activity.myCommendLayout.setVisibility(View.GONE);
			activity.pleaseInputLayout.setVisibility(View.VISIBLE);
			activity.commitButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.startActivityWithAnim(activity, MyCommendSuccessActivity.class, true, "in");
			break;
		// Code 3, and any other unknown code, expects a String message in obj.
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
