/*
 * Runs the SMS step of the register and upgrade flows. It shows the mobile stored on
 * AccountManager and sends a verification code as soon as the screen is created. When the user
 * confirms, it checks the typed code on a background thread. Runnable fields handle code sending,
 * a resend countdown, code checking, registration and card lookup, and handler receives their
 * results. DataHolder.ENTRY_FROM picks the screen that back returns to: 0 for RegisterActivity, 1
 * for UpgradeActivity.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bo.AccountManager;

import com.qw.android.R;
import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.DataHolder;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 升级的第二步，验证验证码
 */
public class VerifyMobileActivity extends SecondBaseActivity {
	/**
	 * Message codes for handler, numbered 1 to 9 without gaps.
	 */
	private static final int LOGIN_DISPATCH_LOGIN = 1;
	private static final int LOGIN_DISPATCH_REGISTER = 2;
	private static final int LOGIN_DISPATCH_VALID = 3;
	private static final int LOGIN_DISPATCH_UPGRADE = 4;
	private static final int LOGIN_RETURN_NULL = 5;
	private static final int LOGIN_RETURN_NOT_FIND = 6;
	private static final int LOGIN_RETURN_ERROR = 7;
	private static final int LOGIN_RETURN_FAIL = 8;
	private static final int LOGIN_RETURN_SUCCESS = 9;
	public static VerifyMobileActivity instance;
	private String sendCodePath = "/mbr/sendVerifyCode";
	private String registerPath = "/mbr/register";
	private Button backButton;
	private Button okButton;
	EditText codeInput;
	TextView phoneText;
	Button getCodeButton;
	String sendCodeUrl;
	String registerUrl;
	private String validCodePath = "/mbr/validVerifyCode";
	RequestParams apiRequest;
	String validCodeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center__verify_phone_number_activity2);
		initViews();
		initRequests();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initViews() {
		// Marks the verify flow as active; UpgradeActivity's back key sets it false again.
		DataHolder.IN_VERIFY_FLOW = true;
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		getCodeButton = (Button) findViewById(R.id.get_verification_code);
		getCodeButton
				.setOnClickListener(new GetCodeClickListener(this));
		codeInput = (ClearEditText) findViewById(R.id.verification_code);
		phoneText = (TextView) findViewById(R.id.phone_number);
		// Shows the mobile put on AccountManager by the previous screen; it is not edited here.
		phoneText.setText(AccountManager.getInstance().getMobile());

	}
	/**
	 * 创建发送验证码地址和注册地址
	 */
	private void initRequests() {
		instance = this;
		ActivityStack.add(instance);

		sendCodeUrl = url + sendCodePath;
		validCodeUrl = url + validCodePath;
		registerUrl = url + registerPath;

		// A code is sent automatically once the URLs exist; this must come after they are built,
		// since the task is started right away.
		Thread sendCodeThread = new Thread(sendCodeTask);
		sendCodeThread.start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// For any ENTRY_FROM other than 0 or 1, such as the 1000 set by UpgradeActivity, the
			// back button does nothing.
			if (DataHolder.ENTRY_FROM == 0) {
				launchActivity(this, RegisterActivity.class,false, "out");
			} else if (DataHolder.ENTRY_FROM == 1){
				launchActivity(this, UpgradeActivity.class,false, "out");
			}
			break;
		case R.id.ok:
			if(isNetworkAvailable()){
				// An empty code stops here, before progressDialog is shown.
				if (codeInput.getText().toString().equals("")) {
					DialogUtil.showDialog(this, "提示",
							resources
									.getString(R.string.valid_code_not_null),
							0);
					return;
				}
				progressDialog.show();
				Thread validThread = new Thread(validCodeTask);
				validThread.start();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Returns true even when ENTRY_FROM matches neither value, so the back key is consumed
			// with no navigation.
			if (DataHolder.ENTRY_FROM == 0) {
				launchActivity(this, RegisterActivity.class,
						false, "out");
			} else if (DataHolder.ENTRY_FROM == 1) {
				launchActivity(this, UpgradeActivity.class, false,"out");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		Log.i("QZAPP", "onDestroy---");
		// Cleared only when it still points to this object, so a newer instance already stored
		// there is kept.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * The resend countdown starts at 60 seconds; countdownRunning starts true.
	 */
	int countdownSeconds = 60;
	// 启动或者关闭重试倒计时线程
	boolean countdownRunning = true;

	Runnable sendCodeTask = new VerifySendCodeTask(this);
	Runnable countdownTask = new CountdownTask(this);
	Runnable registerTask = new RegisterTask(this);
	Runnable validCodeTask = new ValidCodeTask(this);

	Handler handler = new VerifyHandler(this);
	String queryCardPath = "/mbr/queryMbrCardByMobile";
	Runnable queryCardTask = new VerifyQueryCardTask(this);

}
