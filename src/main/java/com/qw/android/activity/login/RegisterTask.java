/*
 * Worker-thread registration of the account's mobile and password with the typed code. On success
 * it stores the passport id parsed by LoginTask.passportOf and reports to the activity's handler.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.AccountManager;

/** Registers the verified mobile with its password (/mbr/register) and keeps the passport id: VerifyHandler 2, 8 refused, 5 no answer. */
public class RegisterTask implements Runnable {
	private final VerifyMobileActivity activity;

	public RegisterTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AccountManager account = AccountManager.getInstance();
		JSONObject answer = ApiRequest.post(activity.registerUrl, ApiRequest.json("mobile", account.getMobile(), "password",
				account.getPassword(), "validCode", activity.codeInput.getText().toString()));
		if (ApiRequest.isOk(answer)) {
			// The id is stored before REGISTERED is sent, so the handler already sees it.
			account.setPassportId(LoginTask.passportOf(answer));
			activity.handler.sendEmptyMessage(VerifyHandler.REGISTERED);
		} else {
			// A null answer becomes NO_ANSWER; any other failure becomes FAILED with the server's
			// message.
			activity.handler.obtainMessage(answer == null ? VerifyHandler.NO_ANSWER : VerifyHandler.FAILED,
					ApiRequest.message(answer)).sendToTarget();
		}
	}
}
