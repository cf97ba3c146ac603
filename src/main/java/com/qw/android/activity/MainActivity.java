/*
 * Hosts a four-tab bottom navigation screen: each tab's content is an activity started from an
 * intent built in initIntents, and four custom LinearLayout buttons act as the tab bar. A click or
 * navigation request writes the index to the shared static TabState.currentTab and then calls
 * switchTab, which moves the static tabHost and recolors labels and icons to match. onCreate must
 * run initIntents before initTabs because the tab specs take those intents. onNewIntent handles
 * exit, re-login and jump-to-first-tab requests. The back key returns to the first tab or, from
 * there, exits on a second press within two seconds.
 */
package com.qw.android.activity;

import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import dao.ChatDao;

import com.qw.android.R;
import com.qw.android.activity.about.AboutActivity;
import com.qw.android.activity.healthinfo.HealthInfoActivity;
import com.qw.android.activity.my.MyActivity;
import com.qw.android.activity.quickcheck.QuickCheckActivity;
import com.qw.android.activity.smartmedicine.NewSmartMedicineActivity;
import com.qw.android.activity.smartmedicine.SmartMedicineActivity;
import com.qw.android.application.QZAPPApplication;
import com.qw.android.download.NotificationService;
import com.qw.android.util.TabState;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Set just before the app is closed so onPause skips the zoom transition while exiting.
	 */
	private boolean exiting = false;
	private Intent mySmartMedicineIntent;
	private Intent quickCheckIntent;
	private Intent healthInfoIntent;
	private Intent myIntent;
	QZAPPApplication app;
	private SharedPreferences loginPrefs;
	private boolean isLoggedIn;
	private String pendingTab;
	private String messageId;
	/**
	 * Timestamp in milliseconds of the last back press on the first tab; it is 0 until then, so
	 * the first press always shows the toast.
	 */
	private long lastBackPressTime;
	private TextView mySmartMedicineTv;
	private TextView quickCheckTv;
	private TextView healthInfoTv;
	private TextView personTv;

	private ImageView mySmartMedicineImg;
	private ImageView quickCheckImg;
	private ImageView healthInfoImg;
	private ImageView personImg;
	LinearLayout totalNewMessageLayout; //新消息提示
	TextView totalNewMessageNum;//新消息数量
	private LinearLayout helpGuideLayout;//帮助向导
	LinearLayout healthInfoNewMessageLayout;
	/**
	 * Static so other code can reach the tab host; assigned in initTabs.
	 */
	public static TabHost tabHost;
	private boolean startOnQuickCheck;
	private ChatDao passportManager;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("main new intent");
		String tabname = intent.getStringExtra("tab_name");
		boolean exit = intent.getBooleanExtra("exit", false);
		boolean exit_app = intent.getBooleanExtra("exit_app", false);
		boolean isQuickBack = intent.getBooleanExtra("isQuickBack", false);
		System.out.println("exit is " + exit);
		if (exit) {
			if (exit_app) {
				exiting = true;
				// Persists isExist as true and resets TabState and the application's first-launch
				// and selection fields before exitApp, the same sequence the double back press
				// runs.
				getSharedPreferences("QzAppSet", MODE_PRIVATE).edit().putBoolean("isExist", true).commit();
				TabState.currentTab = 0;// 设置当前的tab页字段为0
				app.isFirstLaunch = true;
				app.selectedIndex = -1;
				app.exitApp();
			} else {
				startActivity(new Intent(MainActivity.this, LoginActivity.class));
			}
		} else {
			// Tag "1" is the first tab's tag from initTabs, so it maps to index 0; isQuickBack
			// true switches tabs without opening SmartMedicineActivity on top.
			if (tabname != null && tabname.equals("1")) {
				TabState.currentTab = 0;
				switchTab(0);
				if (!isQuickBack) {
					startActivity(new Intent(this, SmartMedicineActivity.class));
					overridePendingTransition(R.anim.backin, R.anim.backout);
				}
			}
			// Checked independently of tab_name, so both blocks can run in one call. Clearing the
			// id after use keeps a later new intent from repeating this jump.
			if (app.getDeviceId().equals("1")) {
				TabState.currentTab = 0;
				switchTab(0);
				app.setDeviceId("");
				startActivity(new Intent(this, SmartMedicineActivity.class));
				overridePendingTransition(R.anim.backin, R.anim.backout);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		System.out.println("mainpage oncreate..............");
		// Marks the app as running in QzAppSet; both exit paths set the same flag back to true.
		getSharedPreferences("QzAppSet", MODE_PRIVATE).edit().putBoolean("isExist", false).commit();
		// One receiver instance is registered for two actions; the single unregisterReceiver in
		// onDestroy removes both registrations.
		registerReceiver(logoutReceiver, new IntentFilter("com.qz.android.logout"));
		registerReceiver(logoutReceiver, new IntentFilter("com.qz.android.check.health_new_message"));
		app = (QZAPPApplication) getApplication();
		SharedPreferences sp = getSharedPreferences("QzAppInfo", MODE_PRIVATE);// 应用设置参数文件
		// Falls back to an empty id when no passportId2 has been stored.
		String passportId = sp.getString("passportId2", "");
		passportManager = new ChatDao(this, passportId);
		passportManager.init();
		app.addActivity(this);
		totalNewMessageLayout = (LinearLayout) findViewById(R.id.total_new_message_layout);
		totalNewMessageNum = (TextView) findViewById(R.id.total_new_message_num);
		helpGuideLayout = (LinearLayout) findViewById(R.id.help_guide_layout);
		healthInfoNewMessageLayout = (LinearLayout) findViewById(R.id.health_info_new_message_layout);
		initViews();
		// Intents must be built before initTabs, which passes them to the tab specs; with the
		// order swapped the specs would receive null intents.
		initIntents();
		initTabs();
		// The new-message badge starts hidden.
		totalNewMessageLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// During an exit the default transition is kept; otherwise the zoom animation pair is
		// applied as the screen leaves.
		if (!exiting) {
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch keeps teardown going so the service stop below still runs.
		try {
			unregisterReceiver(logoutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopService(new Intent(this, NotificationService.class));
	}

	/**
	 * Order must match tab indices 0 to 3 and the length of tabLayouts, since initViews indexes
	 * both arrays with the same counter.
	 */
	private final int[] menuLayoutIds = { R.id.my_smart_medicine_layout, R.id.quick_check_layout, R.id.health_info_layout, R.id.personal_center_layout };

	private void initViews() {
		// tabLayouts is set by a field initializer, so its four slots exist before onCreate
		// reaches this loop even though it is declared further down.
		for (int i = 0; i < tabLayouts.length; i++) {
			tabLayouts[i] = (LinearLayout) findViewById(menuLayoutIds[i]);
			tabLayouts[i].setOnClickListener(this);
		}
		mySmartMedicineTv = (TextView) findViewById(R.id.my_smart_medicine_tv);
		quickCheckTv = (TextView) findViewById(R.id.quick_check_tv);
		healthInfoTv = (TextView) findViewById(R.id.health_info_tv);
		personTv = (TextView) findViewById(R.id.person_tv);

		mySmartMedicineImg = (ImageView) findViewById(R.id.my_smart_medicine_img);
		quickCheckImg = (ImageView) findViewById(R.id.quick_check_img);
		healthInfoImg = (ImageView) findViewById(R.id.health_info_img);
		personImg = (ImageView) findViewById(R.id.person_img);
		loginPrefs = getSharedPreferences("QzAppInfo", MODE_PRIVATE);// 应用设置参数文件
	}

	private LinearLayout[] tabLayouts = new LinearLayout[4];

	private void initIntents() {
		mySmartMedicineIntent = new Intent(this, NewSmartMedicineActivity.class);
		quickCheckIntent = new Intent(this, QuickCheckActivity.class);
		healthInfoIntent = new Intent(this, HealthInfoActivity.class);
		myIntent = new Intent(this, MyActivity.class);
	}

	private void initTabs() {
		tabHost = getTabHost();

		// Tags "1" to "4" follow the tab order; onNewIntent addresses the first tab by tag "1".
		TabHost.TabSpec spec = createTabSpec("1", getResources().getString(R.string.tab_smart_medicine), 0, mySmartMedicineIntent);
		tabHost.addTab(spec);

		spec = createTabSpec("2", getResources().getString(R.string.tab_quick_check), 0, quickCheckIntent);
		tabHost.addTab(spec);

		spec = createTabSpec("3", getResources().getString(R.string.tab_health_info), 0, healthInfoIntent);
		tabHost.addTab(spec);

		spec = createTabSpec("4", getResources().getString(R.string.tab_my), 0, myIntent);
		tabHost.addTab(spec);
	}

	private TabHost.TabSpec createTabSpec(String tag, String title, int drawable, Intent intent) {
		return tabHost.newTabSpec(tag).setIndicator(title).setContent(intent);// 利用此方法返回tab的创建
	}

	/**
	 * Keeps the tab host and the bottom bar in step; callers set TabState.currentTab themselves
	 * before calling, as onClick and dispatchKeyEvent do.
	 */
	public void switchTab(int index) {
		tabHost.setCurrentTab(index);
		updateTabColors(index);
	}

	@Override
	public void onClick(View v) { // 底部tab的点击事件
		switch (v.getId()) {
		case R.id.my_smart_medicine_layout:
			TabState.currentTab = 0;
			switchTab(TabState.currentTab);
			break;
		case R.id.quick_check_layout:
			TabState.currentTab = 1;
			switchTab(TabState.currentTab);
			break;
		case R.id.health_info_layout:
			// Before showing the health tab, sets the scan count to 2 and schedules
			// SelectTabRunnable 500 ms later on the main-thread handler.
			app.setScanCount(2);
			TabState.currentTab = 2;
			switchTab(TabState.currentTab);
			handler.postDelayed(new SelectTabRunnable(this), 500);
			break;
		case R.id.personal_center_layout:
			TabState.currentTab = 3;
			switchTab(TabState.currentTab);
			break;
		}
	}

	/**
	 * Highlights one tab: index n gets text_green_color and the icon variant ending in 2, the
	 * others get a grey secondary color and their plain icon; for example 1 greens quickCheckTv
	 * and shows new_quick_check2. Values outside 0 to 3 leave everything unchanged.
	 */
	public void updateTabColors(int currentTab) {
		switch (currentTab) {
		case 0:
			mySmartMedicineTv.setTextColor(getResources().getColor(R.color.text_green_color));
			quickCheckTv.setTextColor(getResources().getColor(R.color.second_text_color));
			healthInfoTv.setTextColor(getResources().getColor(R.color.second_text_color));
			personTv.setTextColor(getResources().getColor(R.color.second_text_color));

			mySmartMedicineImg.setImageResource(R.drawable.new_smart_medicine2);
			quickCheckImg.setImageResource(R.drawable.new_quick_check);
			healthInfoImg.setImageResource(R.drawable.new_health_info);
			personImg.setImageResource(R.drawable.new_my);
			break;
		case 1:
			mySmartMedicineTv.setTextColor(getResources().getColor(R.color.second_text_color));
			quickCheckTv.setTextColor(getResources().getColor(R.color.text_green_color));
			healthInfoTv.setTextColor(getResources().getColor(R.color.second_text_color));
			personTv.setTextColor(getResources().getColor(R.color.second_text_color));

			mySmartMedicineImg.setImageResource(R.drawable.new_smart_medicine);
			quickCheckImg.setImageResource(R.drawable.new_quick_check2);
			healthInfoImg.setImageResource(R.drawable.new_health_info);
			personImg.setImageResource(R.drawable.new_my);
			break;
		case 2:
			mySmartMedicineTv.setTextColor(getResources().getColor(R.color.second_text_color));
			quickCheckTv.setTextColor(getResources().getColor(R.color.second_text_color));
			healthInfoTv.setTextColor(getResources().getColor(R.color.text_green_color));
			personTv.setTextColor(Color.parseColor("#A5A5A5"));

			mySmartMedicineImg.setImageResource(R.drawable.new_smart_medicine);
			quickCheckImg.setImageResource(R.drawable.new_quick_check);
			healthInfoImg.setImageResource(R.drawable.new_health_info2);
			personImg.setImageResource(R.drawable.new_my);

			break;
		case 3:
			mySmartMedicineTv.setTextColor(getResources().getColor(R.color.second_text_color));
			quickCheckTv.setTextColor(getResources().getColor(R.color.second_text_color));
			healthInfoTv.setTextColor(getResources().getColor(R.color.second_text_color));
			personTv.setTextColor(getResources().getColor(R.color.text_green_color));

			mySmartMedicineImg.setImageResource(R.drawable.new_smart_medicine);
			quickCheckImg.setImageResource(R.drawable.new_quick_check);
			healthInfoImg.setImageResource(R.drawable.new_health_info);
			personImg.setImageResource(R.drawable.new_my2);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {// 设置完了退出处理事件
		boolean ret = true;
		// Only the back key's ACTION_DOWN is handled here and returns true so nothing else sees
		// it; every other event, including back ACTION_UP, goes to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (TabState.currentTab == 0) {
				long currentTime = System.currentTimeMillis();
				// Worked example: a press at 10000 ms with lastBackPressTime 0 gives 10000 > 2000,
				// so the toast shows and 10000 is stored; a press at 11500 gives 1500, so the app
				// exits. Waiting past 2000 ms restarts the cycle.
				if (currentTime - lastBackPressTime > 2000) {
					Toast.makeText(this, "再按一次退出", 3000).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					exiting = true;
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
					getSharedPreferences("QzAppSet", MODE_PRIVATE).edit().putBoolean("isExist", true).commit();
					TabState.currentTab = 0;// 设置当前的tab页字段为0
					app.isFirstLaunch = true;
					app.selectedIndex = -1;
					app.exitApp();
				}
			} else {
				// On any other tab, back returns to the first tab instead of leaving.
				TabState.currentTab = 0;
				switchTab(TabState.currentTab);
			}

		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	/**
	 * Created during construction on the UI thread, so posted runnables run on the main looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onResume() {
		System.out.println("2222222222222222222222");
		// Paired with unregisterReceiver in onStop; both filters feed the same receiver instance.
		registerReceiver(loginReceiver, loginFilter);
		registerReceiver(loginReceiver, mainPageFilter);
		app.refreshPending = false;

		if (null != pendingTab && !pendingTab.equals("")) {
			if (pendingTab.equals("drug")) {
				app.setNickName("drug");
			} else {
				app.setNickName("disease");
			}
		}

		if (startOnQuickCheck) {
			TabState.currentTab = 1;
		}

		// Re-read on every resume from QzAppInfo's isLogin, defaulting to false.
		isLoggedIn = loginPrefs.getBoolean("isLogin", false);
		MobclickAgent.onResume(this);

		// The flag defaults to true, so the guide overlay shows until the haveReadHelpGuide
		// preference stores false; the value is also published in the static
		// AboutActivity.showHelpGuide.
		AboutActivity.showHelpGuide = getSharedPreferences("haveReadHelpGuide", MODE_PRIVATE).getBoolean("is_show_help_guide_img", true);
		if (AboutActivity.showHelpGuide) {
			helpGuideLayout.setVisibility(View.VISIBLE);
		} else {
			helpGuideLayout.setVisibility(View.GONE);
		}

		super.onResume();
	}

	/**
	 * Receivers and filters are field initializers, so they exist before onCreate and onResume
	 * register them.
	 */
	BroadcastReceiver logoutReceiver = new LogoutReceiver(this);
	IntentFilter loginFilter = new IntentFilter("action_login");// 点击登录之后相应的操作
	IntentFilter mainPageFilter = new IntentFilter("mainPage");
	BroadcastReceiver loginReceiver = new LoginReceiver(this);

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Same guard as onDestroy: unregistering a receiver that is not registered throws, and
			// the exception is caught and logged.
			unregisterReceiver(loginReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
