package com.qw.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

/** 1: stores the session and tells the app the member is logged in. 2: shows why not. */
public class LoginHandler extends Handler {
	private final LoginActivity activity;

	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == 1) {
			storeLogin(activity, ((JSONObject) msg.obj).optJSONObject("body"),
					LoginActivity.userNameField.getText().toString().trim());
			new Thread(new DrugGuideLoader(activity)).start();
			activity.finish();
			activity.applyTransition("out");
		} else {
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
		}
	}

	/** Stores the member the server answered for and broadcasts the login. */
	static void storeLogin(BaseActivity activity, JSONObject body, String mobile) {
		if (body == null) {
			body = new JSONObject();
		}
		SharedPreferences.Editor editor = activity.infoPrefs.edit();
		editor.putBoolean("isLogin", true);
		editor.putString("passportId", body.optString("passportId"));
		editor.putString("passportId2", body.optString("passportId2", body.optString("passportId")));
		editor.putString("mobile", body.optString("mobile", mobile));
		editor.putString("nickName", body.optString("nickName"));
		editor.putString("headImageUrl", body.optString("headImageUrl"));
		editor.putInt("sex", body.optInt("sex", -1));
		editor.commit();
		activity.loadLoginInfo();
		AppState.loggedOut = false;
		AppState.needRefreshUserInfo = true;
		activity.sendBroadcast(new Intent("com.qz.android.login_success"));
		activity.sendBroadcast(new Intent("action_login"));
	}
}
