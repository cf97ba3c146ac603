package com.qw.android.activity;

/**
 * Asks mbr/registerValid whether the number may register: OK gives 0 (stateNone), a refusal 4
 * with the server's message, no answer 5.
 */
public class RegisterRequestTask implements Runnable {
	private final RegisterActivity activity;

	public RegisterRequestTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler5, activity.registerValidUrl,
				ApiRequest.json("mobile", activity.phoneNumberEdit.getText().toString()), 0, 4, 5);
	}
}
