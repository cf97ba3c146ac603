/*
 * Password recovery, step one: the user enters a phone number and requests a code. initData stores
 * the static instance, adds it to ActivityStack, and builds the register-check and find-password
 * URLs from the inherited url. NextStepClickListener, the two tasks and GetPasswordBackHandler
 * each receive this activity, so they can read phoneInput and these URLs. The back key clears
 * verifyingMobile and finishes the stacked activities. It then opens UpgradeActivity or simply
 * closes this screen, depending on AppState.entryFlag.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.qw.android.R;
import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码第一步：输入手机号，获取验证码
 */
public class GetPasswordBackActivity extends SecondBaseActivity {

	private Button backButton;
	private Button nextStepButton;
	EditText phoneInput;
	
	private static final int MSG_START = 1;
	private static final int MSG_VERIFY = 2;
	private static final int MSG_SEND = 3;
	private static final int MSG_REGISTER = 4;
	
	/**
	 * Static, so it always refers to the most recently created screen, the same object added to
	 * ActivityStack in initData.
	 */
	public static GetPasswordBackActivity instance;
	String registerUrl;
	String findPasswordUrl;

	private String phoneNumber;
	
	private String findPasswordPath = "/mbr/sendFindPwdVerifyCode";
	/** 手机注册校验 */
	private String registerPath = "/mbr/registerValid";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_back_password);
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
		nextStepButton = (Button) findViewById(R.id.next_step);
		nextStepButton.setOnClickListener(new NextStepClickListener(this));
		phoneInput = (ClearEditText) findViewById(R.id.phone_number);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new PasswordBackClickListener(this));
	}

	/** 初始化数据 */
	private void initData() {
		instance = this;
		ActivityStack.add(instance);
		registerUrl = url + registerPath;
		findPasswordUrl = url + findPasswordPath;
	}
	
	/**
	 * Built as field initializers, so both tasks and the handler exist before onCreate runs.
	 */
	Runnable sendCodeTask = new FindPasswordCodeTask(this);
	
	Runnable submitTask = new FindPasswordSubmitTask(this);
	
	Handler handler = new GetPasswordBackHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Cleared first, so no later screen still sees a mobile verification as in progress.
			AppState.verifyingMobile = false;
			ActivityStack.finishAll();
			// An entryFlag of 1 is rewritten to 3 before UpgradeActivity starts, so that screen
			// sees 3. Any other value closes this screen with the "out" transition.
			if (AppState.entryFlag == 1) {
				AppState.entryFlag = 3;
				launchActivity(GetPasswordBackActivity.this, UpgradeActivity.class, true, "out");
			} else {
				ActivityStack.finishAll();
				finish();
				overrideTransition("out");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
