/*
 * Verifies the mobile number taken from ModifyMobileActivity.mobileNumber with an SMS code before
 * the number is changed. Setup marks the flow in shared state by setting AppState.verifyingMobile
 * and adding the instance to ActivityStack. It then builds the send, validate and change URLs from
 * the inherited url and starts the countdown task at once. Pressing OK checks the typed code
 * locally, then runs the validate task in the background. The tasks, GetCodeClickListener and
 * CheckMobileHandler all receive this activity and work through its fields and the MSG_ constants.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.my.ModifyMobileActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class CheckMobileActivity extends BaseActivity {

	/** 返回前一个界面 */
	private Button backButton;
	
	/** 确定 */
	private Button okButton;

	private static final int MSG_SEND_START = 1;
	private static final int MSG_SEND_DONE = 2;
	private static final int MSG_VERIFY_START = 3;
	private static final int MSG_VERIFY_DONE = 4;
	private static final int MSG_CHANGE_START = 5;
	private static final int MSG_CHANGE_DONE = 6;
	private static final int MSG_TICK = 7;

	public static CheckMobileActivity instance;
	String sendCodeUrl;
	String validateCodeUrl;
	String changeMobileUrl;

	TextView phoneView;
	Button getCodeButton;
	EditText codeInput;

	/** 获取验证码 */
	private String sendCodePath = "/mbr/sendVerifyCode";

	/** 验证验证码 */
	private String validateCodePath = "/mbr/validVerifyCode";

	/** 绑定手机号 */
	private String changeMobilePath = "/mbr/changeMobile";

	/**
	 * Starts at 60 each time the activity is created; canResend below starts true.
	 */
	int countdownSeconds = 60;

	boolean canResend = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_my_account_valid_mobile);
		createProgressDialog();
		initData();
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
	
	private void createProgressDialog() {
		AppState.verifyingMobile = true;
		phoneView = (TextView) findViewById(R.id.phone_number);
		phoneView.setText(ModifyMobileActivity.mobileNumber);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		getCodeButton = (Button) findViewById(R.id.get_verification_code);
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		codeInput = (ClearEditText) findViewById(R.id.verification_code);
	}

	/** 初始化数据 */
	private void initData() {
		// Static, so it always points at the most recently created screen, and a second creation
		// replaces the first.
		instance = this;
		ActivityStack.add(instance);
		sendCodeUrl = url + sendCodePath;
		validateCodeUrl = url + validateCodePath;
		changeMobileUrl = url + changeMobilePath;
		
		// The countdown starts as soon as the screen opens, not only after a code is requested.
		new Thread(countdownTask).start();
	}

	/**
	 * Field initializers run before onCreate, so all three tasks and the handler already exist
	 * when initData and onClick use them.
	 */
	Runnable countdownTask = new CountdownTask(this);

	Runnable sendCodeTask = new SendCodeTask(this);

	Runnable validateTask = new ValidateCodeTask(this);

	Runnable changeMobileTask = new ChangeMobileTask(this);

	Handler handler = new CheckMobileHandler(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// The back button and the back key below lead to the same place, ModifyMobileActivity,
			// with false and "out".
			launchActivity(CheckMobileActivity.this, ModifyMobileActivity.class, false, "out");
			break;
			
		case R.id.ok:
			if (checkNetwork()) {
				// An empty code and any code shorter than 6 characters are stopped with a dialog
				// before any request; for example "12345" gets the six-digit dialog. Longer input
				// is not checked here.
				if (codeInput.getText().toString().equals("")) {
					DialogUtil.showDialog(CheckMobileActivity.this, "提示", "验证码不能为空", 0);
					return;
				} else if (codeInput.getText().toString().length() < 6) {
					DialogUtil.showDialog(CheckMobileActivity.this, "提示", "验证码为6位！", 0);
					return;
				}
				// The dialog is shown before the validate thread starts, so the user cannot act on
				// the screen while the request runs.
				progressDialog.show();
				new Thread(validateTask).start();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			launchActivity(CheckMobileActivity.this, ModifyMobileActivity.class, false, "out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
