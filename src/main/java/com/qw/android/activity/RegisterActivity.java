/*
 * Registration screen that validates a phone number and password, then runs RegisterRequestTask on
 * a background thread behind the loading dialog. Checks stop at the first failure with a dialog,
 * in the order empty phone, phone format, empty password, password pattern, accepted terms. The
 * back button and the back key both clear ActivityStack, reset AppState.registering and return to
 * LoginActivity.
 */
package com.qw.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.about.ServiceTermsActivity;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.PhoneValidator;
import com.qw.android.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends SecondBaseActivity {
	private static final int stateNone = 0;
	private static final int stateSent = 1;
	private static final int statusCodeFour = 4;
	private static final int statusCodeFive = 5;
	private Button backButton;
	private Button registerButton;
	EditText phoneNumberEdit;
	EditText passwordEdit;
	CheckBox agreeCheckBox;
	/**
	 * Starts true to match the checkbox, which requireLogin checks by default.
	 */
	boolean termsAccepted = true;
	/**
	 * Superclass field initializers run before these, so the inherited apiServerUrl is already set
	 * when the URLs are built.
	 */
	String registerValidUrl = apiServerUrl + "mbr/registerValid";
	String sendVerifyCodeUrl = apiServerUrl + "mbr/sendVerifyCode";
	/**
	 * Static handle to the latest instance, which onCreate also adds to ActivityStack.
	 */
	public static RegisterActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		requireLogin();
		instance = this;
		ActivityStack.add(instance);
	}

	private void requireLogin() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.registerBtn);
		registerButton.setOnClickListener(this);
		phoneNumberEdit = (ClearEditText) findViewById(R.id.phone_number);
		passwordEdit = (ClearEditText) findViewById(R.id.password);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkBox);
		agreeCheckBox.setChecked(true);
		agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		serviceTermsTv = (TextView) findViewById(R.id.serviceTv);
		serviceTermsTv.setOnClickListener(this);
	}

	private TextView serviceTermsTv;
	Handler handler5 = new RegisterHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			AppState.registering = false;
			// Finishes the other stacked screens of the flow before this one, then opens login
			// with the "out" animation.
			ActivityStack.finishAll();
			finish();
			applyTransition("out");
			startActivityWithAnim(RegisterActivity.this, LoginActivity.class, true, "out");
			break;
		case R.id.registerBtn:
			String phoneNumberString = phoneNumberEdit.getText().toString();
			String passwordString = passwordEdit.getText().toString();
			if (phoneNumberString.equals("")) {
				DialogUtil.showDialog(this, "提示", "请输入手机号", 0);
				return;
			}

			if (!PhoneValidator.isMobileNumber(phoneNumberString)) {
				DialogUtil.showDialog(this, "提示", "请输入正确的手机号", 0);
				return;
			}
			// The empty password is tested before the pattern so it gets its own message.
			if ("".equals(passwordString)) {
				DialogUtil.showDialog(this, "提示", "请输入密码", 0);
				return;
			}
			// Accepts 6 to 16 ASCII letters or digits only: "abc123" passes, "abc12" is too short
			// and "abc_123" fails on the underscore.
			Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}$");
			Matcher m = p.matcher(passwordString);
			if (!m.matches()) {
				DialogUtil.showDialog(this, "提示", "密码6-16位数字或字母", 0);
				return;
			}

			if (!termsAccepted) {
				DialogUtil.showDialog(this, "提示", "请同意服务条款", 0);
				return;
			}
			bindAppService();
			break;
		case R.id.serviceTv:
			if (checkNetworkConnected()) {
				startActivityWithAnim(this, ServiceTermsActivity.class, false, "in");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when checkNetworkConnected is false; otherwise the request runs off the UI
	 * thread.
	 */
	private void bindAppService() {
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new RegisterRequestTask(this)).start();
		}
	}

	final void showLoadingDialog() {
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new ChatMessage(this)).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back press without calling super, so SecondBaseActivity's
		// ActivityStack.remove is skipped and finishAll is used instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			applyTransition("out");
			ActivityStack.finishAll();
			AppState.registering = false;
			startActivityWithAnim(RegisterActivity.this, LoginActivity.class, true, "out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
