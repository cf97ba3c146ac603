/*
 * Runs a five-tab bottom bar in which each tab hosts a child activity. The selected index lives in
 * the shared static LoginState.currentTab, and the login flag read from preferences locks two of
 * the tabs. onCreate reads the launch extras, builds the views, intents and tabs, and sets up push
 * notifications. onResume registers the broadcast receiver, picks the tab or sends a push launch
 * to the gesture unlock screen, and refreshes the login flag. Clicks and the back key change
 * currentTab and then call selectTab, which switches the host and repaints the bar.
 */
package com.qw.android.activity.home;

import android.app.Notification;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.gesture.UnlockGesturePasswordActivity;
import com.qw.android.activity.guide.HealthGuideActivity;
import com.qw.android.activity.healthrecord.HealthRecordActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.activity.store.NearbyStoreActivity;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.LoginState;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.baidu.push.PushUtil;
import com.umeng.analytics.MobclickAgent;

import support.NotificationBuilder;
import support.PushNotifier;
import support.StatusBarHelper;

public class HomeActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Public and static, so it holds the host of the most recently created instance; it is null
	 * until initTabs runs.
	 */
	@SuppressWarnings("deprecation")
	public static TabHost tabHost;
	private TextView homeTab, guideTab, recordTab, storeTab, personTab;
	private ImageView homeIcon, guideIcon, recordIcon, storeIcon,
			personIcon;
	private Intent mainPageIntent, guideIntent, recordIntent, storeIntent,
			personIntent;
	/**
	 * initViews walks these ids and tabLayouts with the same counter, so both arrays must keep the
	 * same length of five.
	 */
	private final int[] tabResIds = { R.id.main_fragment,
			R.id.guide_fragment, R.id.record_fragment, R.id.store_fragment,
			R.id.personal_center_fragment };
	private LinearLayout[] tabLayouts = new LinearLayout[5];
	// 定义接收广播的IntentFilter
	IntentFilter loginFilter = new IntentFilter("action_login");
	/**
	 * Both filters are registered to the one receiver in onResume, and the single
	 * unregisterReceiver call in onStop removes both registrations.
	 */
	IntentFilter mainPageFilter = new IntentFilter("mainPage");
	// 广播接收者，接收“action_login”和“mainPage”广播
	BroadcastReceiver tabReceiver = new TabSwitchReceiver(this);
	SharedPreferences prefs;
	/**
	 * Stays false until the first onResume reads "isLogin"; it locks the guide and record tabs in
	 * onClick.
	 */
	private boolean loginFlag;
	/**
	 * Set from the boolean extra "notify" (default false) and never cleared, so every resume of
	 * this instance treats the launch as coming from a push.
	 */
	private boolean notFromPush;
	/**
	 * The "guideCatalog" extra, mapped in onResume to a user name of "drug" or "disease".
	 */
	private String catalog;
	// 定义应用程序的退出对象
	private ExitApplication exitApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_test);
		exitApplication = (ExitApplication) getApplication();
		StatusBarHelper.apply(this, true);
		exitApplication.addActivity(this);
		// Extras are read once here, and onResume reuses the stored values each time it runs.
		notFromPush = getIntent().getBooleanExtra("notify", false);
		catalog = getIntent().getStringExtra("guideCatalog");
		String tagString = getIntent().getStringExtra("tag");
		// A non-empty "tag" must be a decimal index: "3" opens the store tab, while a non-numeric
		// value makes Integer.valueOf throw. A null or empty tag keeps the previous currentTab.
		if (tagString != null && !tagString.equals("")) {
			LoginState.currentTab = Integer.valueOf(tagString);
		}
		// initIntent must run before initTabs because each tab spec takes its intent; initViews
		// supplies the views that selectTab later repaints.
		initViews();
		initIntent();
		initTabs();

		// Layout, view and drawable ids below are looked up by name at runtime; getIdentifier
		// returns 0 when no resource of that name and type exists.
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();

		// 未绑定推送时，用清单中 meta-data 的 api_key 启动推送
		if (!PushUtil.isBound(getApplicationContext())) {
			// Push work starts only when PushUtil reports no binding, using the api_key meta-data
			// value.
			PushNotifier.startWork(getApplicationContext(), 0, PushUtil.getMetaValue(this, "api_key"));
		}

		// 自定义通知样式
		NotificationBuilder cBuilder = new NotificationBuilder(
				getApplicationContext(),
				resource.getIdentifier(
						"notification_custom_builder", "layout", pkgName),
				resource.getIdentifier("notification_icon", "id", pkgName),
				resource.getIdentifier("notification_title", "id", pkgName),
				resource.getIdentifier("notification_text", "id", pkgName));
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusBarIcon(this.getApplicationInfo().icon);
		cBuilder.setSmallIcon(resource.getIdentifier("qz_icon", "drawable", pkgName));
		// Registers the customised builder under id 1, with auto-cancel plus default sound and
		// vibration.
		PushNotifier.setNotificationBuilder(this, 1, cBuilder);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so analytics sees each session.
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		// Every tab layout sends its clicks to onClick here; onClick tells them apart by view id.
		for (int i = 0; i < tabLayouts.length; i++) {
			tabLayouts[i] = (LinearLayout) findViewById(tabResIds[i]);
			tabLayouts[i].setOnClickListener(this);
		}

		homeTab = (TextView) findViewById(R.id.home_tv);
		guideTab = (TextView) findViewById(R.id.guide_tv);
		recordTab = (TextView) findViewById(R.id.record_tv);
		storeTab = (TextView) findViewById(R.id.store_tv);
		personTab = (TextView) findViewById(R.id.person_tv);
		homeIcon = (ImageView) findViewById(R.id.home_img);
		guideIcon = (ImageView) findViewById(R.id.guide_img);
		recordIcon = (ImageView) findViewById(R.id.record_img);
		storeIcon = (ImageView) findViewById(R.id.store_img);
		personIcon = (ImageView) findViewById(R.id.person_img);
		// Read in onResume for the "isLogin" flag.
		prefs = getSharedPreferences("QzAppInfo", MODE_PRIVATE);
	}

	private void initIntent() {
		mainPageIntent = new Intent(this, MainPageActivity.class);
		guideIntent = new Intent(this, HealthGuideActivity.class);
		recordIntent = new Intent(this, HealthRecordActivity.class);
		storeIntent = new Intent(this, NearbyStoreActivity.class);
		personIntent = new Intent(this, PersonalAccountActivity.class);
	}

	private void initTabs() {
		tabHost = getTabHost();
		// Tab indices follow the order of addTab, so 0 is home through 4 is personal, matching
		// currentTab, onClick and updateTabColors; the tags "1" to "5" are not used for selection.
		tabHost.addTab(createTabSpec("1", "首页", 0, mainPageIntent));
		tabHost.addTab(createTabSpec("2", "用药指导", 0, guideIntent));
		tabHost.addTab(createTabSpec("3", "健康记录", 0, recordIntent));
		tabHost.addTab(createTabSpec("4", "周边药店", 0, storeIntent));
		tabHost.addTab(createTabSpec("5", "我的", 0, personIntent));
	}

	private TabHost.TabSpec createTabSpec(String tag, String indicator, int icon,
			Intent intent) {
		return tabHost.newTabSpec(tag).setIndicator(indicator)
				.setContent(intent);
	}

	/**
	 * Re-applies whatever index the shared currentTab holds.
	 */
	private void restoreSelectedTab() {
		selectTab(LoginState.currentTab);
	}

	@SuppressWarnings("deprecation")
	public void selectTab(int index) {
		// The host switches first and the bar is repainted after; an index outside 0 to 4 matches
		// no case in updateTabColors, so the colours stay as they were.
		tabHost.setCurrentTab(index);
		updateTabColors(index);
	}

	// 添加底部tab栏的事件响应
	@Override
	public void onClick(View v) {
		// Guide and record need loginFlag; without it, currentTab is reset to 0 and LoginActivity
		// opens without switching the visible tab, so the next onResume selects home.
		switch (v.getId()) {
		// 点击首页
		case R.id.main_fragment:
			LoginState.currentTab = 0;
			selectTab(LoginState.currentTab);
			break;
		// 点击用药指导
		case R.id.guide_fragment:
			if (loginFlag) {
				LoginState.currentTab = 1;
				selectTab(LoginState.currentTab);
			} else {
				LoginState.currentTab = 0;
				Intent intent = new Intent(this, LoginActivity.class);
				this.startActivity(intent);
			}
			break;
		// 点击健康记录
		case R.id.record_fragment:
			if (loginFlag) {
				// Marks the record state as 2 before the record tab is shown.
				exitApplication.setRecordState(2);
				LoginState.currentTab = 2;
				selectTab(LoginState.currentTab);
			} else {
				LoginState.currentTab = 0;
				Intent intent = new Intent(this, LoginActivity.class);
				this.startActivity(intent);
			}
			break;
		// 点击周边药店
		case R.id.store_fragment:
			LoginState.currentTab = 3;
			selectTab(LoginState.currentTab);
			break;
		// 点击我的
		case R.id.personal_center_fragment:
			LoginState.currentTab = 4;
			selectTab(LoginState.currentTab);
			break;
		}

	}

	/**
	 * The selected tab gets the colour from R.color.zise and its "2" icon variant, and the other
	 * four get gray #A5A5A5 and their plain icons. For example, index 3 lights storeTab and near2.
	 */
	public void updateTabColors(int tabIndex) {
		switch (tabIndex) {
		case 0:
			homeTab.setTextColor(getResources().getColor(R.color.zise));
			guideTab.setTextColor(Color.parseColor("#A5A5A5"));
			recordTab.setTextColor(Color.parseColor("#A5A5A5"));
			storeTab.setTextColor(Color.parseColor("#A5A5A5"));
			personTab.setTextColor(Color.parseColor("#A5A5A5"));
			homeIcon.setImageResource(R.drawable.home2);
			guideIcon.setImageResource(R.drawable.guide);
			recordIcon.setImageResource(R.drawable.record);
			storeIcon.setImageResource(R.drawable.near);
			personIcon.setImageResource(R.drawable.my);
			break;
		case 1:
			homeTab.setTextColor(Color.parseColor("#A5A5A5"));
			guideTab.setTextColor(getResources().getColor(R.color.zise));
			recordTab.setTextColor(Color.parseColor("#A5A5A5"));
			storeTab.setTextColor(Color.parseColor("#A5A5A5"));
			personTab.setTextColor(Color.parseColor("#A5A5A5"));
			homeIcon.setImageResource(R.drawable.home);
			guideIcon.setImageResource(R.drawable.guide2);
			recordIcon.setImageResource(R.drawable.record);
			storeIcon.setImageResource(R.drawable.near);
			personIcon.setImageResource(R.drawable.my);
			break;
		case 2:
			homeTab.setTextColor(Color.parseColor("#A5A5A5"));
			guideTab.setTextColor(Color.parseColor("#A5A5A5"));
			recordTab.setTextColor(getResources().getColor(R.color.zise));
			storeTab.setTextColor(Color.parseColor("#A5A5A5"));
			personTab.setTextColor(Color.parseColor("#A5A5A5"));
			homeIcon.setImageResource(R.drawable.home);
			guideIcon.setImageResource(R.drawable.guide);
			recordIcon.setImageResource(R.drawable.record2);
			storeIcon.setImageResource(R.drawable.near);
			personIcon.setImageResource(R.drawable.my);
			break;
		case 3:
			homeTab.setTextColor(Color.parseColor("#A5A5A5"));
			guideTab.setTextColor(Color.parseColor("#A5A5A5"));
			recordTab.setTextColor(Color.parseColor("#A5A5A5"));
			storeTab.setTextColor(getResources().getColor(R.color.zise));
			personTab.setTextColor(Color.parseColor("#A5A5A5"));
			homeIcon.setImageResource(R.drawable.home);
			guideIcon.setImageResource(R.drawable.guide);
			recordIcon.setImageResource(R.drawable.record);
			storeIcon.setImageResource(R.drawable.near2);
			personIcon.setImageResource(R.drawable.my);
			break;
		case 4:
			homeTab.setTextColor(Color.parseColor("#A5A5A5"));
			guideTab.setTextColor(Color.parseColor("#A5A5A5"));
			recordTab.setTextColor(Color.parseColor("#A5A5A5"));
			storeTab.setTextColor(Color.parseColor("#A5A5A5"));
			personTab.setTextColor(getResources().getColor(R.color.zise));
			homeIcon.setImageResource(R.drawable.home);
			guideIcon.setImageResource(R.drawable.guide);
			recordIcon.setImageResource(R.drawable.record);
			storeIcon.setImageResource(R.drawable.near);
			personIcon.setImageResource(R.drawable.my2);
			break;
		}
	}

	// 在主页时处理返回键
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back key-down is always consumed: on home it asks whether to exit, and on any other
		// tab it returns to home. Every other event, including the back key-up, goes to the
		// default dispatch.
		boolean flg = true;
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (LoginState.currentTab == 0) {
				// 弹出对话框询问是否退出
				DialogUtil
						.create(this)
						.setTitle("确定退出？")
						.setPositiveButton("确定",
								new ConfirmExitListener(this))
						.setNegativeButton("取消", new CancelExitListener(this))
						.show();
			} else {
				LoginState.currentTab = 0;
				selectTab(LoginState.currentTab);
			}
		} else {
			flg = super.dispatchKeyEvent(event);
		}
		return flg;
	}

	@Override
	protected void onResume() {
		// 注册广播接收者
		registerReceiver(tabReceiver, loginFilter);
		// 注册广播接收者
		registerReceiver(tabReceiver, mainPageFilter);
		// Clears the shared exit flag whenever this screen comes back to the front.
		AppState.exitFlag = false;
		// "drug" maps to user name "drug", and any other non-empty catalog maps to "disease".
		if (catalog != null && !catalog.equals("")) {
			if (catalog.equals("drug")) {
				exitApplication.setUserName("drug");
			} else {
				exitApplication.setUserName("disease");
			}
		}
		// A push launch forces the guide tab. Until exitApplication reports unlocked, it instead
		// opens the gesture unlock screen with a zoom transition and finishes this activity.
		if (notFromPush) {
			LoginState.currentTab = 1;
		}
		// 如果是从消息过来，并且没有解锁成功
		if (notFromPush && !exitApplication.isUnlocked()) {
			// 跳到手势解锁界面
			this.launchActivity(this, UnlockGesturePasswordActivity.class,
					true, "in", "fromNotify");
		} else {
			// Reached for normal launches or after unlocking; it shows the tab in currentTab.
			selectTab(LoginState.currentTab);
		}
		// Read after the tab is chosen, so a login made on LoginActivity takes effect for clicks
		// once the user returns.
		loginFlag = prefs.getBoolean("isLogin", false);
		MobclickAgent.onResume(this);
		super.onResume();
	}

	private void launchActivity(Context context, Class<?> cls,
			boolean isFinish, String fromLeft, String tag) {
		// The tag goes to the new activity as the "flg" extra; the unlock screen receives
		// "fromNotify".
		Intent intent = new Intent(context, cls);
		intent.putExtra("flg", tag);
		startActivity(intent);
		playTransition(fromLeft);
		if (isFinish) {
			finish();
		}
	}

	private void playTransition(String fromLeft) {
		// The literal "in" gives the zoom animation and "out" slides in from the left; any other
		// value keeps the default transition.
		if (fromLeft == "in") {
			// 缩放进入新布局
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		} else if (fromLeft == "out") {
			// 从左滑动进入新布局
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}

	}


	@Override
	protected void onStop() {
		// Removes the receiver that onResume registered for both filters.
		super.onStop();
		unregisterReceiver(tabReceiver);
	}

}
