/*
 * Runs the free-registration screen. It checks the agreement box, the phone number and the two
 * password entries, then either starts the registration request on a background thread or moves on
 * to VerifyMobileActivity. The entered credentials are compared with those held by the
 * AccountManager singleton, and the credentialsChanged flag records any difference; the flag is
 * reset before each request and in onPause. registerTask, sendVerifyCodeTask and the handler are
 * each built holding this activity. initData must run in onCreate before any click, because it
 * sets the request URLs, the static instance and this screen's place in ActivityStack.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.os.Handler;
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
import com.qw.android.util.InputValidator;
import com.umeng.analytics.MobclickAgent;

/**
 * 本类为注册界面
 */
public class RegisterActivity extends SecondBaseActivity implements
		View.OnClickListener {

	private Button backButton, nextStepButton;
	private TextView agreementInfo;
	private CheckBox agreementCheckBox, showPasswordCheckBox;
	private AccountManager userSession;
	/**
	 * Set in initData, so it points at the most recently created register screen.
	 */
	public static RegisterActivity instance;

	EditText phoneNumberEdit, passwordEdit, reenterPasswordEdit;

	/**
	 * Set when the entered phone or password differs from a non-empty value already stored in
	 * AccountManager. It chooses between re-registering and going straight to verification, and is
	 * cleared before each request and in onPause.
	 */
	private boolean credentialsChanged = false;

	private static final int STATE_IDLE = 0;
	private static final int STATE_SENDING = 1;
	private static final int STATE_VERIFIED = 5;

	/**
	 * 4 is the platform's KeyEvent.KEYCODE_BACK value.
	 */
	private static final int KEY_BACK = 4;

	private String registerValidPath = "/mbr/registerValid";
	String registerValidUrl;

	private String sendVerifyCodePath = "/mbr/sendVerifyCode";

	String sendVerifyCodeUrl;

	/**
	 * Both tasks and the handler receive this activity while fields initialise, before onCreate
	 * runs.
	 */
	Runnable registerTask = new RegisterRunnable(this);

	Runnable sendVerifyCodeTask = new SendVerifyCodeRunnable(this);

	Handler handler = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center__register_for_free);

		initViews();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	private void initViews() {
		agreementInfo = (TextView) findViewById(R.id.agreement_info);
		agreementInfo.setOnClickListener(this);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		nextStepButton = (Button) findViewById(R.id.next_step);
		nextStepButton.setOnClickListener(this);
		phoneNumberEdit = (ClearEditText) findViewById(R.id.phone_number);
		passwordEdit = (ClearEditText) findViewById(R.id.password);
		reenterPasswordEdit = (ClearEditText) findViewById(R.id.reenter_password);
		showPasswordCheckBox = (CheckBox) findViewById(R.id.show_password_checkBox);
		showPasswordCheckBox
				.setOnCheckedChangeListener(new RegisterShowPasswordListener(this));
	}

	private void initData() {
		// instance is assigned before the push, so ActivityStack receives this activity rather
		// than an earlier one or null.
		instance = this;

		// Each full endpoint address is the inherited base url followed by its fixed path.
		sendVerifyCodeUrl = url + sendVerifyCodePath;
		ActivityStack.push(RegisterActivity.instance);

        registerValidUrl = url + registerValidPath;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Leaving by the on-screen back button ends the login flow and empties ActivityStack,
			// the same steps onKeyDown takes for the hardware back key.
			AppState.isInLoginFlow = false;
			ActivityStack.clear();
			finish();
			overrideTransition("out");
			break;
		case R.id.next_step:
			// Nothing is validated until the agreement box is ticked; otherwise only the hint
			// toast appears.
			if (agreementCheckBox.isChecked()) {
				MobclickAgent.onEvent(this, "W-DM-tijiao");

				String userNo = phoneNumberEdit.getText().toString();
				// When InputValidator.isPhone rejects the entry, one dialog reports the empty or
				// non-phone input. A non-empty entry whose first character is not 1 then triggers
				// a second dialog, and the method returns without any network call.
				if (!InputValidator.isPhone(userNo)) {
					if (userNo.equals("")) {
						DialogUtil.showMessage(RegisterActivity.this,
								"\u63d0\u793a",
								"\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff01", 0);
					} else {
						DialogUtil.showMessage(RegisterActivity.this,
								"\u63d0\u793a",
								"\u7528\u6237\u540d\u5fc5\u987b\u4e3a\u624b\u673a\u53f7\u7801\uff01", 0);
					}
					if (userNo != null && !userNo.equals("")) {
						String phone = userNo.subSequence(0, 1).toString();
						if (!phone.equals("1")) {
							DialogUtil.showMessage(RegisterActivity.this,
									"\u63d0\u793a",
									"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01", 0);
						}
					}
					return;
				}
				// checkNetwork runs first, so an offline device never reaches the password checks.
				if (checkNetwork() && checkPassword()) {

					// An empty stored value never sets the flag; only a non-empty stored phone or
					// password that differs from the entry does.
					if (!"".equals(AccountManager.getInstance().getPhone())) {
						if (!phoneNumberEdit.getText().toString()
								.equals(AccountManager.getInstance().getPhone())) {
							credentialsChanged = true;
						}
					}
					if (!"".equals(AccountManager.getInstance().getPassword())) {
						if (!passwordEdit.getText().toString()
								.equals(AccountManager.getInstance().getPassword())) {
							credentialsChanged = true;
						}
					}
					// With no stored phone or password, the entries are saved, the flag is cleared
					// and registration starts on a new thread behind the progress dialog.
					if (AccountManager.getInstance().getPhone() == null
							|| AccountManager.getInstance().getPhone().equals("")
							|| AccountManager.getInstance().getPassword() == null
							|| AccountManager.getInstance().getPassword().equals("")) {
						AccountManager.getInstance().setPhone(
								phoneNumberEdit.getText().toString());
						AccountManager.getInstance().setPassword(
								passwordEdit.getText().toString());
						AppState.isInLoginFlow = false;
						credentialsChanged = false;
						progressDialog.show();
						new Thread(registerTask).start();
					} else {
						// When stored credentials were edited, the earlier verification screen is
						// removed from ActivityStack and finished before re-registering, so no
						// screen built for the old number stays in the stack.
						if (credentialsChanged) {
							AccountManager.getInstance().setPhone(
									phoneNumberEdit.getText().toString());
							AccountManager.getInstance().setPassword(
									passwordEdit.getText().toString());
							ActivityStack.remove(VerifyMobileActivity.instance);
							if (VerifyMobileActivity.instance != null) {
								VerifyMobileActivity.instance.finish();
							}
							AppState.isInLoginFlow = false;
							credentialsChanged = false;
							progressDialog.show();
							new Thread(registerTask).start();
						} else {
							// Unchanged credentials skip registration and go straight to
							// VerifyMobileActivity with entryMode 0.
							AppState.entryMode = 0;
							launchActivity(this, VerifyMobileActivity.class, false,
									"in");
						}
					}
				}
			} else {
				showToast(getResources().getString(R.string.agreement_info_hint), 0);
			}
			break;
		case R.id.agreement_info:
			launchActivity(this, AgreementActivity.class, false, "in");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Leaving the screen drops any pending change flag; the next click recomputes it.
		credentialsChanged = false;
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Checks run in the order empty, format, match, and the first failure decides the single
	 * dialog shown. For example, a 3-character password reports the format message even if the
	 * confirmation differs. Returns true only when all checks pass.
	 */
	private boolean checkPassword() {
		boolean isPasswordValid = true;
		String errorMessage = null;

		String reenterPassword = reenterPasswordEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		if (password == null || "".equals(password)) {
			errorMessage = "\u8bbe\u7f6e\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01";
			isPasswordValid = false;
		} else {
			if (!InputValidator.isPassword(password)) {
				errorMessage = "\u8bbe\u7f6e\u5bc6\u7801\u5e94\u4e3a6-16\u4f4d\u6570\u5b57\u3001\u5b57\u6bcd\u6216\u7b26\u53f7\uff01";
				isPasswordValid = false;
			} else if (!reenterPassword.equals(password)) {
				errorMessage = "\u4e24\u6b21\u8bbe\u7f6e\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01";
				isPasswordValid = false;
			}
		}
		if (!isPasswordValid) {
			DialogUtil.showMessage(this, "\u63d0\u793a", errorMessage, 0);
		}
		return isPasswordValid;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of back is consumed; it finishes and clears ActivityStack like the
		// back button, then resets the login-flow flag.
		if (keyCode == KEY_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overrideTransition("out");
			ActivityStack.clear();
			AppState.isInLoginFlow = false;
			return true;
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
