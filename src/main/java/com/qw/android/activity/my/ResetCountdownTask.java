/*
 * Ends the verification code countdown by setting the counter back to 60 and re-enabling the
 * get-code button with its original label.
 */
package com.qw.android.activity.my;

/** Lets a new code be asked for. */
public class ResetCountdownTask implements Runnable {
	private final ModifyMobileActivity activity;

	public ResetCountdownTask(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown = 60;
		activity.canSend = true;
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText("获取验证码");
	}
}
