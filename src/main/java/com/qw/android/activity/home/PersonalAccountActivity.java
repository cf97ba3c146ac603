/*
 * Account center screen. It binds its rows and buttons once at creation, then on every resume
 * rereads the login flag from preferences and shows either the login panel or the personal info
 * panel. Tapping a row opens another screen; most rows do so only while that flag is set, and
 * otherwise a toast asks the user to log in first. When the shared AppState.needRefreshAccount
 * flag is raised, resume clears it, copies the stored passport id and mobile into the
 * AccountManager singleton and runs syncAccountData. That method's worker thread posts to a
 * main-thread handler that dismisses the progress dialog.
 */
package com.qw.android.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.AccountManager;

import com.qw.android.R;
import com.qw.android.activity.drugmanager.ConsumeHistoryActivity;
import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.activity.more.MoreActivity;
import com.qw.android.activity.my.MemberCardActivity;
import com.qw.android.activity.my.ModifyMobileActivity;
import com.qw.android.activity.my.ModifyPasswordActivity;
import com.qw.android.activity.my.MyCollectActivity;
import com.qw.android.activity.my.PersonalInfoActivity;
import com.qw.android.activity.my.RecommendAppActivity;
import com.qw.android.activity.my.RecommendAppListActivity;
import com.qw.android.util.AppState;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心
 */
public class PersonalAccountActivity extends BaseActivity implements OnClickListener {
	private static final int FLAG_ON = 1;
	private static final int FLAG_OFF = 0;
	private RelativeLayout settingLayout;
	private RelativeLayout recommendAppLayout;
	private Button specialAppButton;
	/**
	 * Filled from the inherited mobile value only at creation; onResume does not rewrite it.
	 */
	TextView mobileText;
	TextView availableScoreText;
	private RelativeLayout availableScoreLayout;
	TextView availableCouponText;
	private RelativeLayout availableCouponLayout;

	private RelativeLayout collectLayout;
	private RelativeLayout memberCardLayout;
	private RelativeLayout consumeHistoryLayout;
	private RelativeLayout personalInfoLayout;
	private RelativeLayout loginLayout;
	private Button loginButton;
	private RelativeLayout modifyPasswordLayout;
	private RelativeLayout modifyMobileLayout;
	private RelativeLayout gesturePasswordLayout;
	/**
	 * Built once in createProgressDialog from the inherited serverUrl, after all views are bound.
	 */
	String memberDetailUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before createProgressDialog, because that method looks up every
		// view by id and onResume later toggles two of them.
		setContentView(R.layout.activity_personal_center__my_account);
		// Despite its name, this binds the views and registers this activity as their click
		// listener; it does not create a dialog.
		createProgressDialog();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on each resume so that a login or logout done on another screen shows here when
		// the user comes back; onClick gates on this value.
		isLogin = prefs.getBoolean("isLogin", false);
		passportId = prefs.getString("passportId", "");
		if (isLogin) {
			loginLayout.setVisibility(View.GONE);
			personalInfoLayout.setVisibility(View.VISIBLE);
			AppState.needLogin = false;
			// One-shot flag: it is reset before the refresh, so a later resume does not sync again
			// unless another screen raises it.
			if (AppState.needRefreshAccount == true) {
				AppState.needRefreshAccount = false;
				getSharedPreferences(getResources().getString(R.string.QZAPP_sharedPreferences), MODE_PRIVATE);
				// The passport id is read from the preferences file named by the
				// QZAPP_sharedPreferences resource, while the mobile comes from the inherited
				// prefs.
				AccountManager.getInstance().setPassportId(
						getSharedPreferences(getResources().getString(R.string.QZAPP_sharedPreferences), MODE_PRIVATE)
								.getString("passportId", ""));
				AccountManager.getInstance().setMobile(prefs.getString("mobile", ""));
				syncAccountData();
			}
		} else {
			// Logged out: only the login panel shows, so the personal info row cannot be tapped.
			loginLayout.setVisibility(View.VISIBLE);
			personalInfoLayout.setVisibility(View.GONE);
		}

		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "wode");
	}

	private void createProgressDialog() {
		settingLayout = (RelativeLayout) this.findViewById(R.id.setting_layout);
		settingLayout.setOnClickListener(this);
		specialAppButton = (Button) this.findViewById(R.id.special_app_btn);

		mobileText = (TextView) this.findViewById(R.id.mobile);
		mobileText.setText(mobile);

		availableScoreText = (TextView) this.findViewById(R.id.available_score);
		availableScoreLayout = (RelativeLayout) this.findViewById(R.id.rl_available_score);

		availableCouponText = (TextView) this.findViewById(R.id.available_coupon);
		availableCouponLayout = (RelativeLayout) this.findViewById(R.id.rl_available_coupon);

		collectLayout = (RelativeLayout) this.findViewById(R.id.myCollectLl);

		memberCardLayout = (RelativeLayout) this.findViewById(R.id.rl_member_card);
		consumeHistoryLayout = (RelativeLayout) this.findViewById(R.id.rl_consume_history);
		personalInfoLayout = (RelativeLayout) this.findViewById(R.id.personalInfo_Rl);
		loginLayout = (RelativeLayout) this.findViewById(R.id.login_Rl);
		loginButton = (Button) this.findViewById(R.id.loginBtn);
		modifyPasswordLayout = (RelativeLayout) this.findViewById(R.id.rl_modify_password);
		modifyMobileLayout = (RelativeLayout) this.findViewById(R.id.rl_modify_mobile);
		gesturePasswordLayout =(RelativeLayout) this.findViewById(R.id.modify_gesture_pwd);

		recommendAppLayout = (RelativeLayout) this.findViewById(R.id.recommend_app_ll);
		recommendAppLayout.setOnClickListener(this);

		specialAppButton.setOnClickListener(this);
		availableScoreLayout.setOnClickListener(this);
		availableCouponLayout.setOnClickListener(this);
		memberCardLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		consumeHistoryLayout.setOnClickListener(this);
		personalInfoLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		modifyPasswordLayout.setOnClickListener(this);
		modifyMobileLayout.setOnClickListener(this);
		gesturePasswordLayout.setOnClickListener(this);

		memberDetailUrl = serverUrl + "/mbr/queryMemberDetail";
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; every branch that launches uses the "in"
		// transition, and most log an analytics event first.
		switch (v.getId()) {
		case R.id.special_app_btn:
			launchActivity(this, RecommendAppListActivity.class, false, "in");
			break;
		case R.id.setting_layout:
			MobclickAgent.onEvent(this, "W-gengduo");
			launchActivity(this, MoreActivity.class, false, "in");
			break;
		case R.id.recommend_app_ll:
			MobclickAgent.onEvent(this, "W-jingpinyingyong");
			launchActivity(this, RecommendAppActivity.class, false, "in");
			break;
		case R.id.rl_member_card:
			// Member card, favorites, password, mobile and gesture entries share this pattern: log
			// the event and launch when logged in, otherwise show a short toast asking the user to
			// log in.
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-teyuehuiyuanka");
				launchActivity(this, MemberCardActivity.class, false, "in");
			} else {
				showShortToast("请先登录");
			}
			break;
		case R.id.myCollectLl:
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-wodeshoucang");
				launchActivity(this, MyCollectActivity.class, false, "in");
			} else {
				showShortToast("请先登录");
			}
			break;
		// Consume history opens with no login check and no analytics event.
		case R.id.rl_consume_history:
			launchActivity(this, ConsumeHistoryActivity.class, false, "in");
			break;
		case R.id.rl_modify_password:
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-xiugaimima");
				launchActivity(this, ModifyPasswordActivity.class, false, "in");
			} else {
				showShortToast("请先登录");
			}
			break;
		case R.id.rl_modify_mobile:
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-xiugaishoujihao");
				launchActivity(this, ModifyMobileActivity.class, false, "in");
			} else {
				showShortToast("请先登录");
			}
			break;
		case R.id.modify_gesture_pwd:
			if(isLogin){
				MobclickAgent.onEvent(this, "W-xiugaishoushi");
				// Writes 17 to the shared AppState.fromPage before launching; the login button
				// branch writes 18.
				AppState.fromPage = 17;
				launchActivity(this, CreateGesturePasswordActivity.class,false, "in");
			}else{
				showShortToast("请先登录");
			}
			break;
		case R.id.personalInfo_Rl:
			// No toast here: the row is hidden while logged out, so a tap normally comes only when
			// logged in.
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-gerenziliao");
				launchActivity(this, PersonalInfoActivity.class, false, "in");
			}
			break;
		case R.id.loginBtn:
			// The login button sits in the panel that is shown only when logged out.
			if (!isLogin) {
				AppState.fromPage = 18;
				launchActivity(this, LoginActivity.class, false, "in");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs only when checkNetwork passes; the worker thread just posts an empty message, and the
	 * dismiss runs on the main thread through handler.
	 */
	private void syncAccountData() {
		if (checkNetwork()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Message message = new Message();
						handler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Created by a field initializer while the activity is constructed on the main thread, so it
	 * binds to the main looper and may touch the dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			PersonalAccountActivity.this.progressDialog.dismiss();
		}
	};

}
