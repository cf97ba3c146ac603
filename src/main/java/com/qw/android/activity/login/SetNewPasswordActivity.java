/*
 * Drives the set-new-password screen. It shows the stored member number and phone, starts a
 * verification-code countdown as soon as the screen opens, and on OK starts a thread that checks
 * the entered code. initData builds three endpoint URLs from the inherited base url. Several
 * runnables and the countdown handler are created holding this activity. validateNewPassword
 * checks the two new-password fields, and clearGesturePassword removes the current phone's entries
 * from the stored gesture list.
 */
package com.qw.android.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import bo.AccountManager;

import com.qw.android.R;
import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class SetNewPasswordActivity extends SecondBaseActivity implements
		View.OnClickListener {

	EditText newPasswordEdit, reenterPasswordEdit;
	private TextView memberNumberText;
	TextView phoneNumberText;
	private Button backButton;

	private String newPasswordValue;
	private String reenterPasswordValue;
	private String updatePasswordPath = "/mbr/updateLoginPassword";
	private String sendCodePath = "/mbr/sendFindPwdVerifyCode";
	Runnable countdownTask = new CountdownRunnable(this);
	Runnable sendCodeTask = new SendCodeRunnable(this);
	Runnable resendCodeTask = new ResendCodeRunnable(this);

	private String validateCodePath = "/mbr/validFindPwdVerifyCode";
	Runnable verifyCodeTask = new VerifyCodeRunnable(this);
	EditText verificationCodeEdit;
	Button getVerificationCodeButton;

	String sendCodeUrl;
	String validateCodeUrl;
	String updatePasswordUrl;

	public static SetNewPasswordActivity instance;

	/**
	 * Package-visible countdown state, starting at 60 seconds with counting enabled.
	 */
	int countdownSeconds = 60;
	boolean isCountingDown = true;

	Handler countdownHandler = new CountdownHandler(this);

	public static boolean isActive = false;

	private static final String TAG = "SetNewPasswordActivity";
	private CheckBox showPasswordCheckBox;

	private Button okButton;

	private static final int STEP_ONE = 1;
	private static final int STEP_TWO = 2;
	private static final int STEP_THREE = 3;
	private static final int STEP_FOUR = 4;
	private static final int STEP_FIVE = 5;
	private static final int STEP_TEN = 10;
	private static final int STEP_ELEVEN = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_new_password);
		initViews();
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

	private void initData() {

		validateCodeUrl = url + validateCodePath;
		updatePasswordUrl = url + updatePasswordPath;
		sendCodeUrl = url + sendCodePath;
		SetNewPasswordActivity.instance = this;
		ActivityStack.push(SetNewPasswordActivity.instance);
		// The countdown thread starts when the screen is created, before the get-code button is
		// ever tapped.
		new Thread(countdownTask).start();
	}

	private void initViews() {

		// Marks the app as inside the login flow as soon as the views are built; RegisterActivity
		// clears the same flag when leaving.
		AppState.isInLoginFlow = true;
		getVerificationCodeButton = (Button) findViewById(R.id.get_verification_code);
		// The get-code button is handled by a DataManager listener, not by this activity's
		// onClick.
		getVerificationCodeButton.setOnClickListener(new DataManager(this));

		verificationCodeEdit = (ClearEditText) findViewById(R.id.verification_code);

		backButton = (Button) findViewById(R.id.back);
		okButton = (Button) findViewById(R.id.ok);
		memberNumberText = (TextView) findViewById(R.id.member_number);
		// Both texts are read once from AccountManager at creation and are not refreshed
		// afterwards.
		memberNumberText.setText(AccountManager.getInstance().getMemberNumber());
		phoneNumberText = (TextView) findViewById(R.id.phone_number);
		phoneNumberText.setText(AccountManager.getInstance().getPhone());
		newPasswordEdit = (ClearEditText) findViewById(R.id.new_password);
		reenterPasswordEdit = (ClearEditText) findViewById(R.id.reenter_password);
		showPasswordCheckBox = (CheckBox) findViewById(R.id.show_password_checkBox);

		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		showPasswordCheckBox
				.setOnCheckedChangeListener(new NewPasswordShowPasswordListener(this));
	}

	/**
	 * Checks run in the order empty, shorter than 6, mismatch, and the first failure sets the only
	 * dialog message. For example, abc12 fails on length whatever the confirmation is, and abc123
	 * against abc124 fails on mismatch. Unlike RegisterActivity.checkPassword, there is no
	 * InputValidator format test.
	 */
	final boolean validateNewPassword() {
		boolean isPasswordValid = true;
		String errorMessage = null;

		String reenterPassword = reenterPasswordEdit.getText().toString();
		String newPassword = newPasswordEdit.getText().toString();

		if (newPassword == null || "".equals(newPassword)) {
			errorMessage = "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01";
			isPasswordValid = false;
		} else {
			if (newPassword.length() < 6) {
				errorMessage = "\u65b0\u5bc6\u7801\u4e0d\u8db36\u4f4d\uff01";
				isPasswordValid = false;
			} else if (!reenterPassword.equals(newPassword)) {
				errorMessage = "\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01";
				isPasswordValid = false;
			}
		}
		if (!isPasswordValid) {
			DialogUtil.showMessage(this, "\u63d0\u793a", errorMessage, 0);
		}
		return isPasswordValid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			launchActivity(this, GetPasswordBackActivity.class, false,
					"out");
			break;
		case R.id.ok:
			if (checkNetwork()) {
				// An empty code stops here with a dialog; this method does not check the
				// new-password fields before verifyCodeTask starts.
				if (verificationCodeEdit.getText().toString().equals("")) {
					DialogUtil.showMessage(this, "\u63d0\u793a",
							"\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01", 0);
					return;
				}
				new Thread(verifyCodeTask).start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Gesture records live under the key gestures in the private preferences file gesture, as
	 * comma-separated entries whose first 11 characters are a phone number. substring(0, 11)
	 * throws on any shorter entry.
	 */
	final void clearGesturePassword() {
		SharedPreferences preferences = getSharedPreferences("gesture",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		String gestures = preferences.getString("gestures", "");
		if (gestures != null && !gestures.equals("")) {
			Log.i("QZAPP", "文件中记录的手势密码不为空");
			// In the multi-entry case, entries for the current phone are dropped and the rest are
			// rejoined with commas. For example, entries P1 (the current phone) and P2 give P2
			// alone.
			if (gestures.contains(",")) {
				String[] gesturesArray = gestures.split(",");
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < gesturesArray.length; i++) {
					if (AccountManager.getInstance().getPhone()
							.equals(gesturesArray[i].substring(0, 11))) {
						gesturesArray[i] = "";
					} else {
						if (i + 1 == gesturesArray.length) {
							sb.append(gesturesArray[i]);
						} else {
							sb.append(gesturesArray[i] + ",");
						}
					}
				}
				editor.putString("gestures", sb.toString());
				// commit writes synchronously, so the stored list is updated before the method
				// returns.
				editor.commit();
				Log.i("手势密码", "设置了手势密码的手机号");
			} else {
				// In the single-entry case, the whole value is cleared only when that entry
				// belongs to the current phone; otherwise nothing is written.
				if (gestures.substring(0, 11).equals(
						AccountManager.getInstance().getPhone())) {
					Log.i("QZAPP", "文件中记录的手势密码不为空,且只有一条记录，且存在当前手机号");
					editor.putString("gestures", "");
					editor.commit();
				}

			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back mirrors the on-screen back button, launching GetPasswordBackActivity with
		// the same false flag and out transition.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			launchActivity(this, GetPasswordBackActivity.class, false,
					"out");
			return true;
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
