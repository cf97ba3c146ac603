/*
 * Worker-thread log-in shared by LoginActivity and UpgradeActivity, whichever constructor was
 * used. It picks that activity's handler and URL, posts the account's credentials, stores the
 * passport id on success, and reports to the handler. For the upgrade screen it also raises
 * loginInProgress for the duration of the request.
 */
package com.qw.android.activity.login;

import android.os.Handler;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.AccountManager;

/**
 * Logs in with the mobile and password held in AccountManager (/mbr/login) and keeps the passport
 * id: LOGIN_OK, LOGIN_FAIL with the server's message, LOGIN_NO_ANSWER.
 */
public class LoginTask implements Runnable {
	static final int LOGIN_NO_ANSWER = 5;
	static final int LOGIN_FAIL = 6;
	static final int LOGIN_OK = 7;

	private LoginActivity loginActivity;
	private UpgradeActivity upgradeActivity;

	public LoginTask(LoginActivity activity) {
		this.loginActivity = activity;
	}

	public LoginTask(UpgradeActivity activity) {
		this.upgradeActivity = activity;
	}

	@Override
	public void run() {
		Handler handler;
		String url;
		if (loginActivity != null) {
			handler = loginActivity.handler;
			url = loginActivity.loginUrl;
		} else {
			// The flag is raised before the post and lowered right after it returns, before the
			// result is posted.
			upgradeActivity.loginInProgress = true;
			handler = upgradeActivity.loginHandler;
			url = upgradeActivity.loginUrl;
		}
		AccountManager account = AccountManager.getInstance();
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("mobile", account.getMobile(), "password", account.getPassword()));
		if (upgradeActivity != null) {
			upgradeActivity.loginInProgress = false;
		}
		// A null answer means no response and becomes LOGIN_NO_ANSWER; any other non-OK answer
		// becomes LOGIN_FAIL carrying ApiRequest.message.
		if (ApiRequest.isOk(answer)) {
			account.setPassportId(passportOf(answer));
			handler.sendEmptyMessage(LOGIN_OK);
		} else {
			handler.obtainMessage(answer == null ? LOGIN_NO_ANSWER : LOGIN_FAIL, ApiRequest.message(answer)).sendToTarget();
		}
	}

	/** The passport id of an account answer (body.passportId, or body.token). */
	static String passportOf(JSONObject answer) {
		// For example, a body with an empty passportId and a token "t1" yields "t1", and an answer
		// with no body yields an empty string.
		JSONObject body = answer.optJSONObject("body");
		if (body == null) {
			return "";
		}
		String id = body.optString("passportId");
		return id.length() > 0 ? id : body.optString("token");
	}
}
