/*
 * Handles taps on the get-code button for whichever activity built it. It starts that activity's
 * send-code worker only when no countdown is running and the network check passes.
 */
package com.qw.android.activity.login;

/** Sends the verification code again once the wait is over. */
public class GetCodeClickListener implements android.view.View.OnClickListener {
	private VerifyMobileActivity verify;
	private CheckMobileActivity check;

	public GetCodeClickListener(VerifyMobileActivity activity) {
		this.verify = activity;
	}

	public GetCodeClickListener(CheckMobileActivity activity) {
		this.check = activity;
	}

	@Override
	public void onClick(android.view.View v) {
		if (verify != null && !verify.countdownRunning && verify.checkNetwork()) {
			// The flag is set before the thread starts, so a second tap before the countdown
			// begins is ignored.
			verify.countdownRunning = true;
			verify.getCodeButton.setEnabled(false);
			new Thread(verify.sendCodeTask).start();
		} else if (check != null && check.canResend && check.checkNetwork()) {
			check.canResend = false;
			check.getCodeButton.setEnabled(false);
			new Thread(check.sendCodeTask).start();
		}
	}
}
