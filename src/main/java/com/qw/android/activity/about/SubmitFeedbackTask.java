/*
 * Runs the feedback post at most once at a time. The activity's submitting flag turns away a
 * second run. FeedbackHandler clears the flag when the answer comes back as message 1 or 2, so a
 * new submit can then start.
 */
package com.qw.android.activity.about;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Posts the feedback text and the e-mail address to feedback/submitFeedback: 1 taken, 2 not. */
public class SubmitFeedbackTask implements Runnable {
	private final FeedbackActivity activity;

	public SubmitFeedbackTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.submitting) {
			return;
		}
		activity.submitting = true;
		ApiRequest.send(activity.handler, activity.feedbackUrl, ApiRequest.json("token", BaseActivity.passportId,
				"content", activity.inputEdit.getText().toString(), "email", activity.emailEdit.getText().toString()), 1, 2);
	}
}
