/*
 * Logs a user in with a mobile number and password, then sends them on. onCreate binds the views
 * and fills in the number saved under "mobile" in the "QzAppInfo" preferences. Login shows the
 * progress dialog, stores the credentials in AccountManager and runs LoginTask on a background
 * thread, with LoginResultHandler and LoginTimeoutHandler also working through this activity.
 * checkGesture decides whether the user still has to create a gesture password, or can be saved as
 * logged in and routed by navigateByCode according to AppState.targetCode. The input fields are
 * static and are emptied in onDestroy.
 */
package com.qw.android.activity.login;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bo.AccountManager;
import bo.DrugGuideInfo;
import bo.Friend;

import com.qw.android.R;
import com.qw.android.activity.drugmanager.DrugManagerActivity;
import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.activity.guide.HealthGuideActivity;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.activity.remind.RemindActivity;
import com.qw.android.activity.selector.CollectDrugActivity;
import com.qw.android.activity.selector.OnceDrugActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.LoginState;
import com.qw.android.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;

public class LoginActivity extends BaseActivity {
	
	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVE = 1;
	private static final int STATE_WAIT = 1;
	private static final int STATE_DONE = 2;
	
	NotificationManager notificationManager;
	
	/**
	 * Static, so other classes can read the typed values; both fields are reassigned each time
	 * onCreate runs.
	 */
	public static EditText userNameInput;
    public static EditText passwordInput;
	private Button backButton;
	private Button forgetPasswordButton;

	private Button loginButton;

	static int requestCode = 0x1003;
	String loginUrl;
	String userKey;

	private TextView upgradeView;
	private TextView registerView;
	
	ArrayList<DrugGuideInfo> accounts;
	ItemComparator comparator;

	Runnable loginTask = new LoginTask(this);
	
	/**
	 * Receives the delayed message that pollLoginState posts when the network is unavailable.
	 */
	Handler timeoutHandler = new LoginTimeoutHandler(this);
	
	Handler handler = new LoginResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initViews();
		initData();
	}
	
	@Override
    protected void onResume() {
		// Runs on every return to this screen, not only the first, and before the superclass
		// resumes, so the shared flag and account state are reset each time.
		AppState.verifyingMobile = false;
		AccountManager.reset();
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		userNameInput.setText("");
		passwordInput.setText("");
		super.onDestroy();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back);
		forgetPasswordButton = (Button) findViewById(R.id.forget_password);
		upgradeView = (TextView) findViewById(R.id.upgrade);
		registerView = (TextView) findViewById(R.id.register_free);
		loginButton = (Button) findViewById(R.id.login);
		userNameInput = (ClearEditText) findViewById(R.id.user_name);
		passwordInput = (ClearEditText) findViewById(R.id.password);

		backButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		upgradeView.setOnClickListener(this);
		registerView.setOnClickListener(this);
	}

	private void initData() {
		loginUrl = url + "/mbr/login";
		SharedPreferences prefs = this.getSharedPreferences("QzAppInfo", MODE_PRIVATE);
		// Falls back to an empty string, and so to an empty field, when no number has been saved
		// yet.
		String mobile = prefs.getString("mobile", "");
		userNameInput.setText(mobile);
	}
	
	private void doLogin() {
		dismissProgress();

		// 保存用户名和密码到app内部的account
		AccountManager.getInstance().setMobile(userNameInput.getText().toString());
		AccountManager.getInstance().setPassword(passwordInput.getText().toString());

		// 防止用户在没输入用户名的情况下就登录
		if (userNameInput.getText().toString().equals("")) {
			DialogUtil.showDialog(LoginActivity.this, "提示", "用户名不能空！", 0);
		} else {
			// 开启一个线程调用登录方法
			new Thread(loginTask).start();
		}
	}
	
	final void pollLoginState() {
		// With the network available a PollLoginThread starts at once; otherwise message 0 reaches
		// timeoutHandler after 1000 * 60 = 60,000 ms.
		if (NetworkUtil.available) {
			new PollLoginThread(LoginActivity.this).start();
		} else {
			timeoutHandler.sendEmptyMessageDelayed(0, 1000 * 60);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overrideTransition("out");
			break;
			
		case R.id.forget_password:
			launchActivity(LoginActivity.this, GetPasswordBackActivity.class, false, "in");
			break;

		case R.id.login:
			if (checkNetwork()) {
				MobclickAgent.onEvent(LoginActivity.this, "D-denglu");
				progressDialog.show();
				doLogin();
			}
			break;
			
		case R.id.upgrade:
			launchActivity(LoginActivity.this, UpgradeActivity.class, false, "in");
			break;
		case R.id.register_free:
			MobclickAgent.onEvent(LoginActivity.this, "D-mianfeizhuce");
			
			launchActivity(LoginActivity.this, RegisterActivity.class, true, "in");
			break;
		default:
			break;
		}
	}
	
	final void saveLoginInfo() {
		// Uses the inherited prefs, and also copies passportId and mobile into inherited fields.
		// The "password" key is removed, so no password stays in preferences, and commit writes
		// the changes synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isLogin", true);
		editor.putString("passportId", AccountManager.getInstance().getPassportId());
		passportId = AccountManager.getInstance().getPassportId();
		mobile = AccountManager.getInstance().getMobile();
		editor.remove("password");
		editor.putString("mobile", AccountManager.getInstance().getMobile());
		editor.commit();
	}
	
	final void checkGesture() {
		SharedPreferences sharedPreferences = getSharedPreferences("gesture", MODE_PRIVATE);
		// Gesture entries are stored as one comma-separated string, and each entry's first 11
		// characters are matched against the typed user name.
		String gestures = sharedPreferences.getString("gestures", "");
		Log.i("", "当前保存的手势密码：");
		if (gestures != null && !gestures.equals("")) {
			// With several entries, flag is cleared when an entry's first 11 characters equal the
			// user name. For example, with "12345678901x,10987654321y" and user 10987654321, the
			// second entry matches and the user goes straight on. An entry shorter than 11
			// characters lands in the catch, which sets flag to true.
			if (gestures.contains(",")) {
				String[] gesturesbl = gestures.split(",");
				boolean flag = true;
				for (int i = 0; i < gesturesbl.length; i++) {
					try {
						if (gesturesbl[i] != null && gesturesbl[i].length() != 0
								&& userNameInput.getText().toString().equals(gesturesbl[i].substring(0, 11))) {
							AppState.entryFlag = AppState.loginEntryFlag;
							flag = false;
						}
					} catch (StringIndexOutOfBoundsException e) {
						flag = true;
					}
				}
				// With no match, the user is sent to create a gesture, and saveLoginInfo is not
				// called on this path.
				if (flag) {
					// 跳转到手势密码界面
					AppState.entryFlag = AppState.loginEntryFlag;
					launchActivity(LoginActivity.this, CreateGesturePasswordActivity.class, true, "in");
				} else {
					saveLoginInfo();
					navigateByCode(AppState.targetCode);
				}
			} else {
				// 只有一个手势密码
				if (gestures.substring(0, 11).equals(userNameInput.getText().toString())) {
					saveLoginInfo();
					navigateByCode(AppState.targetCode);
				} else {
					Log.i("", "手势密码只有一条，且不存在当前手机号");
					AppState.entryFlag = AppState.loginEntryFlag;
					launchActivity(LoginActivity.this, CreateGesturePasswordActivity.class, true, "in");
				}
			}
		} else {
			// 跳转到创建手势密码界面
			AppState.entryFlag = AppState.loginEntryFlag;
			launchActivity(LoginActivity.this, CreateGesturePasswordActivity.class, true, "in");
		}
	}
	
	private void navigateByCode(int code) {
		// Cleared before the switch, so each target is used only once. Codes not listed, including
		// -1, just close the login screen; for example 18 sets tabIndex 4 and then opens
		// HomeActivity.
		AppState.targetCode = -1;
		switch (code) {
		case 18:
			LoginState.tabIndex = 4;
			launchActivity(LoginActivity.this, HomeActivity.class, true, "in");
			break;
		case 20:
			launchActivity(LoginActivity.this, CollectDrugActivity.class, true, "in");
			break;
		case 19:
			launchActivity(LoginActivity.this, OnceDrugActivity.class, true, "in");
			break;
		case 22:
			launchActivity(LoginActivity.this, DrugManagerActivity.class, true, "in");
			break;
		case 14:
			LoginState.tabIndex = 0;
			launchActivity(LoginActivity.this, RemindActivity.class, true, "in");
			break;
		case 12:
			LoginState.tabIndex = 0;
			launchActivity(LoginActivity.this, HealthGuideActivity.class, true, "in");
			break;
		default:
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overrideTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Raw Comparator that casts both arguments to Friend, so any other type throws
	 * ClassCastException.
	 */
	class ItemComparator implements Comparator {
		@Override
		public int compare(Object a, Object b) {
			return this.compareItems((Friend) a, (Friend) b);
		}

		public int compareItems(Friend a, Friend b) {
			// Comparing b to a gives descending order by sortKey: with keys "a" and "b",
			// compare(a, b) is positive, so b sorts first.
			return b.getSortKey().compareTo(a.getSortKey());
		}
	}

}
