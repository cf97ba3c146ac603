/*
 * A main-thread handler for the rating screen that first closes the loading dialog. It then either
 * returns the rating to the chat and closes the screen, or shows a toast.
 */
package com.qw.android.xmpp.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/** 1: the rating is taken and goes back to the chat (result 405). 2: the message. */
public class RatingHandler extends Handler {
	private final RatingBarActivity activity;

	public RatingHandler(RatingBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		if (msg.what == 1) {
			Intent data = new Intent();
			data.putExtra("rating_content", activity.contentEdit.getText().toString().trim());
			// The bar's value is cast to int; RatingChangeListener keeps it at whole stars when
			// the member sets it.
			data.putExtra("rating", (int) activity.ratingBar.getRating());
			// The chat list position passed in by SpanClickListener, returned so the chat can tell
			// which row was rated.
			data.putExtra("position", activity.position);
			activity.setResult(405, data);
			activity.finish();
			activity.applyTransition("out");
		} else {
			// Any what other than 1 must carry a String.
			activity.showShortToast((String) msg.obj);
		}
	}
}
