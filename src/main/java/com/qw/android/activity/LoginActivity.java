/*
 * Login screen that prefills the account field with the saved "mobile" value and starts
 * DrugGuideLoader on a background thread during creation. Button taps lead to registration,
 * password recovery, closing, or a login attempt. A login attempt needs a non-empty trimmed
 * account and password and a network connection. It then shows a ProgressDialog and runs
 * LoginRunnable on a new thread, and LoginHandler, built with this activity, receives messages.
 */
package com.qw.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import callback.ResponseCallback;

import com.qw.android.R;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.ClearEditText;

public class LoginActivity extends BaseActivity {

	private Button backButton;
	private Button forgetPasswordButton;
	private Button registerButton;
	private Button loginButton;

	/**
	 * The static fields point at the latest screen's inputs and are overwritten by each onCreate.
	 */
	public static EditText userNameField;
	public static EditText passwordField;

	String loginUrl =  apiServerUrl + "mbr/login";
	String drugGuideUrl;

	String dummyValue = "dddddd";
	ResponseCallback responseCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		// Built in onCreate rather than at construction, unlike loginUrl.
		drugGuideUrl = apiServerUrl + "healthinfo/getDrugGuideList";
		requireLogin();

		new Thread(new DrugGuideLoader(this)).start();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resets the flag every time this screen returns to the foreground, for example after
		// GetPasswordBackActivity has set it true.
		AppState.isLogin = false;
	}

	private void requireLogin() {
		backButton = (Button) this.findViewById(R.id.back);
		forgetPasswordButton = (Button) this.findViewById(R.id.forget_password);
		registerButton = (Button) this.findViewById(R.id.register_free);
		loginButton = (Button) this.findViewById(R.id.login);
		userNameField = (ClearEditText) this.findViewById(R.id.user_name);
		userNameField.setText(infoPrefs.getString("mobile", ""));
		passwordField = (ClearEditText) this.findViewById(R.id.password);

		backButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_free:
			startActivityWithAnim(this, RegisterActivity.class, true, "in");
			break;
		case R.id.back:
			// Back closes only this screen, with the "out" transition, and opens nothing else.
			this.finish();
			applyTransition("out");
			break;
		case R.id.forget_password:
			startActivityWithAnim(this, GetPasswordBackActivity.class, true, "in");
			break;
		case R.id.login:
			// Login to server
			String userName = userNameField.getText().toString().trim();// 账号
			String password = passwordField.getText().toString().trim();// 密码

			// Because of trim, input made only of spaces counts as empty and gets the prompt.
			if (userName.equals("")) {
				DialogUtil.showDialog(LoginActivity.this, "提示", "请输入手机号", 0);
			} else if (password.equals("")) {
				DialogUtil.showDialog(LoginActivity.this, "提示", "请输入密码", 0);
			} else if (checkNetworkConnected()) {
				// A new dialog is created on every attempt, and the field holds the most recent
				// one.
				progressDialog = new ProgressDialog(LoginActivity.this, 3);// 新建一个进度对话框
				progressDialog.setMessage(getResources().getString(R.string.loading));
				progressDialog.show();
				new Thread(new LoginRunnable(this, userName, password)).start();
			}

			break;
		}

	}

	Handler handler4 = new LoginHandler(this);

	ProgressDialog progressDialog;

	private final static int MSG_LOGIN_OK = 1;
	private final static int MSG_LOGIN_FAILED = 2;
}
