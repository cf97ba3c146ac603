/*
 * Runs the first upgrade step: the user enters a phone number, and an existing member can log in
 * through a password dialog. onCreate sets the layout, builds the views and the reusable login
 * dialog, then derives each endpoint URL from the inherited base url. Network work is done by
 * Runnable fields, each built with this activity and started on a new Thread. Their results come
 * back through loginHandler. After login, routeByGesture chooses between HomeActivity and the
 * gesture-password setup screen. It uses the saved gesture records and the static DataHolder and
 * LoginState flags that later screens read.
 */
package com.qw.android.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bo.AccountManager;
import bo.MemberCard;

import com.qw.android.R;
import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.widget.CustomDialog;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.DataHolder;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.LoginState;
import com.qw.android.util.RequestParams;
import com.qw.android.util.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级的第一步，输入手机号
 */
public class UpgradeActivity extends SecondBaseActivity {
	/**
	 * Set in initUrls to the newest created instance and registered in ActivityStack, so other
	 * screens can reach or finish this activity.
	 */
	public static UpgradeActivity instance;
	/**
	 * Relative paths; initUrls joins them to the inherited url, so the URL fields stay null until
	 * onCreate has run.
	 */
	private String loginPath = "/mbr/login";
	private String queryCardPath = "/mbr/queryMbrCardByMobile";
	private String sendCodePath = "/mbr/sendVerifyCode";
	private String registerValidPath = "/mbr/registerValid";
	private Button nextStepButton;
	private Button backButton;
	EditText phoneInput;
	private View dialogView;
	private Button closeButton;
	private Button loginButton;
	private TextView forgetPwdText;
	TextView mobileText;
	private UserInfo userInfo;
	private EditText passwordInput;
	RequestParams apiRequest;
	String loginUrl;
	String registerValidUrl;
	CustomDialog loginDialog;
	/**
	 * Starts empty rather than null, so size checks on it are safe before any card query returns.
	 */
	List<MemberCard> memberCards = new ArrayList<MemberCard>();
	String sendCodeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_upgrade);
		// initViews must follow setContentView, because every findViewById call depends on the
		// inflated layout.
		initViews();
		initUrls();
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
		nextStepButton = (Button) findViewById(R.id.next_step);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));
		nextStepButton.setOnClickListener(new NextClickListener(this));
		// Stored through the plain EditText type; only getText is needed elsewhere in this class.
		phoneInput = (ClearEditText) findViewById(R.id.phone_number);
		initDialog();
	}

	/**
	 * 初始化登录框
	 */
	private void initDialog() {
		// The dialog view is inflated once with no parent and reused for every login attempt.
		// passwordInput and mobileText therefore keep their contents between shows of the dialog.
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.layout_login_dialog, null);
		// One listener serves the close, login and forget-password views and tells them apart by
		// view id.
		DialogClickListener listener = new DialogClickListener();
		closeButton = (Button) dialogView.findViewById(R.id.close);
		closeButton.setOnClickListener(listener);
		loginButton = (Button) dialogView.findViewById(R.id.login);
		loginButton.setOnClickListener(listener);
		forgetPwdText = (TextView) dialogView.findViewById(R.id.forget_pwd);
		forgetPwdText.setOnClickListener(listener);
		mobileText = (TextView) dialogView.findViewById(R.id.mobile);
		passwordInput = (EditText) dialogView.findViewById(R.id.password);
		loginDialog = new CustomDialog(this, R.style.custom_dialog_theme2,
				dialogView, Gravity.CENTER, 4);
	}

	/**
	 * Sends nothing itself. It replaces apiRequest with a fresh card-query request for the typed
	 * mobile, so whatever reads apiRequest next sees this query and not an earlier one.
	 */
	final void queryMemberCard() {
		apiRequest = new RequestParams();
		apiRequest.setUrl(url + queryCardPath);
		apiRequest.setPassportIdState(0);
		apiRequest.setBindState(1);
		apiRequest.setCardNoState(0);
		apiRequest.setMobile(phoneInput.getText().toString());
	}

	/**
	 * Field initializers like this run at construction, before onCreate, so the task holds the
	 * activity before its views exist and must not run until onCreate has finished.
	 */
	Runnable queryCardTask = new UpgradeQueryCardTask(this);

	/**
	 * 初始化各种请求路径
	 */
	private void initUrls() {
		// Registering here puts every screen of the flow into one ActivityStack, which finishAll
		// later closes together.
		instance = this;
		ActivityStack.add(instance);
		loginUrl = url + loginPath;
		sendCodeUrl = url + sendCodePath;
		registerValidUrl = url + registerValidPath;
	}

	Handler loginHandler = new LoginHandler(this);
	/**
	 * Starts false for each new activity instance.
	 */
	boolean loginInProgress = false;
	private static final int LOGIN_DISPATCH_NULL =0x00;
	private static final int LOGIN_DISPATCH_LOGIN =0x01;
	private static final int LOGIN_DISPATCH_VALID =0x03;
	private static final int LOGIN_DISPATCH_UPGRADE =0x04;
	private static final int LOGIN_RETURN_NULL =0x05;
	private static final int LOGIN_RETURN_NOT_FIND =0x06;
	private static final int QUERY_CARD_SUCCESS =0x10;
	private static final int QUERY_CARD_FAIL =0x11;

	Runnable loginTask = new LoginTask(this);
	/**
	 * 根据手势密码跳转
	 */
	final void routeByGesture() {
		// The gestures preference holds either one record or comma-separated records, and the
		// first 11 characters of each record are compared with the logged-in mobile. Example: two
		// records starting with 13800000000 and 13900000000, with mobile 13900000000, split into
		// two parts; the second matches, so the user goes to HomeActivity.
		SharedPreferences gesturePf = this.getSharedPreferences("gesture",
				Context.MODE_PRIVATE);
		String gestures = gesturePf.getString("gestures", "");
		// The empty default means no gesture has ever been saved, which routes to gesture setup.
		if (null != gestures && !gestures.equals("")) {
			Log.i("QZAPP", "文件中记录的手势密码不为空");
			if (gestures.contains(",")) {
				String[] gestArr = gestures.split(",");
				boolean has = false;// 是否存在此用户的手势密码集
				// The loop does not stop at a match; every matching record repeats the same state
				// writes, and has only turns true.
				for (int i = 0; i< gestArr.length; i++) {
					if (AccountManager.getInstance().getMobile().equals(
							gestArr[i].substring(0, 11))) {
						saveLoginState();// 保存登录状态
						DataHolder.ENTRY_FROM = DataHolder.ENTRY_FROM_OTHER;
						LoginState.state = 4;
						has = true;
					}
				}

				// Records exist, but none belongs to this mobile, so the user must create a
				// gesture before reaching home.
				if (!has) {
					Log.i("QZAPP", "文件中记录的手势密码不为空,当不存在当前手机号");
					DataHolder.ENTRY_FROM = DataHolder.ENTRY_FROM_OTHER;
					DataHolder.FROM_ACTIVITY = 15;
					// 去设置或修改手势密码界面
					launchActivity(this, CreateGesturePasswordActivity.class,true, "in");
				} else {
					Log.i("QZAPP", "文件中记录的手势密码不为空,且存在当前手机号");
					saveLoginState();
					LoginState.state = 4;
					launchActivity(this, HomeActivity.class,true, "in");
				}
			}else{
				//gestures.substring(0,11)一定是手机号
				if (gestures.substring(0,11).equals(AccountManager.getInstance().getMobile())) {
					Log.i("QZAPP", "文件中记录的手势密码不为空,且只有一条记录，且存在当前手机号");
					saveLoginState();
					Log.i("QZAPP", "DataHolder.FROM_ACTIVITY======="+DataHolder.FROM_ACTIVITY);
					LoginState.state = 4;
					launchActivity(this, HomeActivity.class,true, "in");
				}else{
					Log.i("QZAPP", "文件中记录的手势密码不为空,且只有一条记录，但当前手机号不相等");
					DataHolder.ENTRY_FROM = DataHolder.ENTRY_FROM_OTHER;
					DataHolder.FROM_ACTIVITY = 15;
					// 去设置或修改手势密码界面
					launchActivity(this, CreateGesturePasswordActivity.class,true, "in");
				}
			}
		} else {
			Log.i("QZAPP", "文件中记录的手势密码为空,去设置手势密码");
			DataHolder.ENTRY_FROM = DataHolder.ENTRY_FROM_OTHER;
			DataHolder.FROM_ACTIVITY = 15;
			// 去设置或修改手势密码界面
			launchActivity(this, CreateGesturePasswordActivity.class,true, "in");
		}
	}

	/** 保存登录状态 */
	private void saveLoginState() {
		// Writes to the inherited prefs. commit() saves synchronously, so the login flag is stored
		// before the next screen starts.
		Editor editor = prefs.edit();
		editor.putBoolean("isLogin", true);// 设置已登录状态
		editor.putString("mobile", AccountManager.getInstance().getMobile());
		editor.putString("passportId", AccountManager.getInstance().getPassportId());
		// The password key is removed while mobile and passportId are kept, so no password stays
		// in these preferences after login.
		editor.remove("password");
		editor.commit();
	}

	// 对话框按钮点击事件监听
	class DialogClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.close:
				loginDialog.dismiss();
				break;
			case R.id.login:
				// An empty password stops here, before progressDialog is shown, so no spinner is
				// left open.
				if (passwordInput.getText().toString().equals("")) {
					DialogUtil.showDialog(UpgradeActivity.this, "提示",
							"密码不能为空！", 0);
					return;
				}
				progressDialog.show();
				// The mobile comes from the main phone field, not the dialog. Both values are
				// placed in the AccountManager singleton before the login thread starts, so that
				// thread can read them.
				AccountManager.getInstance().setMobile(phoneInput.getText().toString());
				AccountManager.getInstance().setPassword(passwordInput.getText().toString());
				new Thread(loginTask).start();
				break;
			// The forget-password screen is started first, then finishAll closes every registered
			// activity, including this one.
			case R.id.forget_pwd:
				DataHolder.ENTRY_FROM = 1;
				AccountManager.reset();
				launchActivity(UpgradeActivity.this, GetPasswordBackActivity.class,false, "out");
				ActivityStack.finishAll();
				break;
			}
		}
	}
	Runnable sendCodeTask = new UpgradeSendCodeTask(this);
	Runnable registerValidTask = new RegisterValidTask(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the verify-flow flag, sets ENTRY_FROM to 1000 and returns to home while
		// closing the registered flow. Returning true consumes the key, so the default finish does
		// not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			DataHolder.IN_VERIFY_FLOW = false;
			DataHolder.ENTRY_FROM = 1000;
			launchActivity(this, HomeActivity.class,
					false, "out");
			ActivityStack.finishAll();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
