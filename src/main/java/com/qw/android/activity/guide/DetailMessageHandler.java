/*
 * Applies the article's like results on the UI thread and redraws the count and icon. Every
 * message first clears isLiking and isCancelling, so any result, failures included, ends the
 * pending state.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;

import com.qw.android.R;

/** Results of the article's like: 1 liked or not as checked (arg1), 2 liked, 3 like taken back, 4 failed (obj the message). */
public class DetailMessageHandler extends Handler {
	static final int CHECKED = 1;
	static final int LIKED = 2;
	static final int UNLIKED = 3;
	static final int FAILED = 4;

	private final HealthInfoDetailActivity activity;

	public DetailMessageHandler(HealthInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.isLiking = false;
		activity.isCancelling = false;
		switch (msg.what) {
		case CHECKED:
			activity.isLiked = msg.arg1 == 1;
			break;
		case LIKED:
		case UNLIKED:
			activity.isLiked = msg.what == LIKED;
			// The count moves one step per result and stops at 0; a failure or an unknown code
			// returns before the redraw.
			activity.loveCount = Math.max(0, activity.loveCount + (activity.isLiked ? 1 : -1));
			break;
		case FAILED:
			activity.showShortToast((String) msg.obj);
			return;
		default:
			return;
		}
		// A count of 0 shows an empty label rather than "0".
		activity.loveCountView.setText(activity.loveCount == 0 ? "" : "" + activity.loveCount);
		activity.loveIcon.setImageResource(activity.isLiked ? R.drawable.like_selected : R.drawable.like);
	}
}
