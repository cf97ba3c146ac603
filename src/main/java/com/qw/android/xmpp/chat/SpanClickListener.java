/*
 * A clickable span in the chat that starts the rating activity for a result. It passes the group,
 * the last list position and the id of the message there.
 */
package com.qw.android.xmpp.chat;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/** The hint's link opens the rating of the pharmacy; the result comes back as 405. */
public class SpanClickListener extends ClickableSpan {
	private final ChatActivity activity;

	public SpanClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		// The newest message is last. With an empty list, last is -1 and the id sent is "".
		int last = activity.messageAdapter.getCount() - 1;
		Intent intent = new Intent(activity, RatingBarActivity.class);
		intent.putExtra("groupId", activity.groupId);
		intent.putExtra("position", last);
		intent.putExtra("messageId", last >= 0 ? activity.messageAdapter.getMessages().get(last).getId() : "");
		// Request code 0; RatingHandler answers with result code 405.
		activity.startActivityForResult(intent, 0);
		activity.applyTransition("in");
	}
}
