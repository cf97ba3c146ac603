/*
 * Holds process-wide state in one Application object that other code reaches through the static
 * getInstance(), which returns null until onCreate has run. onCreate sets the Logger debug flag
 * from a string resource, loads contacts from peoples.xml, installs a CrashHandler for uncaught
 * exceptions, registers a connectivity receiver and starts a StartUpRunnable on a new thread. Most
 * fields are in-memory session values such as user id, token, login flags and location, read and
 * written through getters and setters. handleRemoteLogout acts on a flag in the APP_SHARE
 * preferences: it clears the flag, logs out, wipes the stored login data in QzAppInfo, and
 * broadcasts a zero unread count and then a logout action.
 */
package com.qw.android.application;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.widget.Toast;

import bn.AppConfig;
import bn.Contact;

import task.LogoutTask;

import bq.PeopleLoader;

import model.BodyView;

import com.amap.api.maps.model.LatLng;
import com.qw.android.R;
import com.qw.android.util.AppState;
import com.qw.android.util.CrashHandler;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局对象
 */
public class QZAPPApplication extends Application {

	private String userId;
	/**
	 * Starts empty and is replaced in onCreate by the list PeopleLoader reads from peoples.xml;
	 * setContacts stores the caller's list itself, so later changes to that list show here.
	 */
	private List<Contact> contacts = new ArrayList<Contact>();
	private boolean loginIn;
	private boolean loggedOut=false;// 是否为退出状态
	private boolean autoLogin=true;//是否自动登录
	private String deviceId = "";//设备Id
	private String currentPage = "otherPage";// 当前页面
	private String phone;
	private String token;
	private String passportId;
	/**
	 * Assigned in onCreate, so getInstance returns null before the application object has been
	 * created.
	 */
	private static QZAPPApplication instance;
	private String nickName;// 昵称
	private String headImageUrl;// 头像
	private boolean splashShown = false;
	private boolean networkAvailable = true;
	private boolean locationEnabled = true;//定位功能是否可用，默认是可用的
	/**
	 * Filled by addActivity; exitApp walks it and finishes each activity in the order they were
	 * added.
	 */
	private List<Activity> activities = new ArrayList<Activity>();
	private CrashHandler crashHandler = null;
	private boolean updateAvailable;
	private LatLng location;// 当前位置
	private int status;
	private List<BodyView> peoples = new ArrayList<BodyView>();// 症状自查的人体模型
	private int scanCount;// 健康资讯页要翻到的位置
	private boolean autoLoginEnabled = true;// 新消息的声音/振动提醒是否还可用
	private String messageFlag = "0";// "1" 表示有来自通知栏的新消息
	private String username;// 最近一条通知消息的发送者帐号

	/** 本进程中主页是否还未显示过（退出时重置） */
	public boolean isFirstLaunch = true;
	/** 主页恢复前有待刷新的内容 */
	public boolean refreshPending = false;
	public boolean active;
	public int index;
	public boolean visible = true;
	public int selectedIndex = -1;
	public final int CODE_0 = 0;
	public final int CODE_1 = 1;
	public final int CODE_2 = 2;
	public final int CODE_3 = 3;
	public AppConfig appConfig = new AppConfig();
	public boolean refreshing = false;
	public int lowValue = 8;
	public int midValue = 15;
	public int highValue = 16;
	public final int CODE_12 = 12;
	public final int CODE_13 = 13;
	public final int CODE_14 = 14;
	public final int CODE_15 = 15;
	public final int CODE_16 = 16;
	public final int CODE_17 = 17;
	public final int CODE_18 = 18;
	public final int CODE_19 = 19;
	public final int CODE_20 = 20;
	public final int CODE_21 = 21;
	public final int CODE_22 = 22;
	public final int CODE_23 = 23;
	public final int CODE_24 = 24;

	/**
	 * Registered with networkFilter in onCreate, so connectivity changes reach this receiver for
	 * the life of the process.
	 */
	BroadcastReceiver networkReceiver = new NetworkReceiver(this);
	public IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	boolean isBackground = false;
	/**
	 * Receives the message that postRefreshMessage sends.
	 */
	private Handler handler = new AppHandler(this);

	public List<BodyView> getPeoples() {
		return peoples;
	}

	public void setPeoples(List<BodyView> peoples) {
		this.peoples = peoples;
	}

	public void setScanCount(int scanCount) {
		this.scanCount = scanCount;
	}


	public boolean isAutoLoginEnabled() {
		return autoLoginEnabled;
	}

	public void setAutoLoginEnabled(boolean autoLoginEnabled) {
		this.autoLoginEnabled = autoLoginEnabled;
	}

	public void setMessageFlag(String messageFlag) {
		this.messageFlag = messageFlag;
	}


	public boolean isLoggedOut() {
		return loggedOut;
	}

	public void setLoggedOut(boolean loggedOut) {
		this.loggedOut = loggedOut;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isLocationEnabled() {
		return locationEnabled;
	}

	public void setLocationEnabled(boolean locationEnabled) {
		this.locationEnabled = locationEnabled;
	}

	public static QZAPPApplication getInstance() {
		return instance;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public void setUpdateAvailable(boolean isVersionUpdate) {
		updateAvailable = isVersionUpdate;
	}
	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	// Context has a getUserId() returning int on this platform, so the getter takes another name.
	public String getLoginUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isLoginIn() {
		return loginIn;
	}

	public void setLoginIn(boolean isLoginIn) {
		loginIn = isLoginIn;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String DeviceId) {
		deviceId = DeviceId;
	}
	
	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> list) {
		this.contacts = list;
	}

	public boolean isSplashShown() {
		return splashShown;
	}

	public void setSplashShown(boolean splashShown) {
		this.splashShown = splashShown;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Both spellings set the same nickName field.
	 */
	public void setNickname(String nickname) {
		setNickName(nickname);
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public void setNetworkAvailable(boolean networkAvailable) {
		this.networkAvailable = networkAvailable;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// String.valueOf(true) is "true", so debug logging is on only when the debug_switch
		// resource is exactly that lowercase text; "True" or "1" turn it off.
		if(String.valueOf(true).equals(getResources().getString(R.string.debug_switch))){
			Logger.debugEnabled = true;
		}else{
			Logger.debugEnabled = false;
		}
		instance = this;
		contacts = new PeopleLoader(this).load("peoples.xml");// 从xml中载入联系人信息
		crashHandler = new CrashHandler(this.getApplicationContext());// 初始化错误记录器
		// Every thread without its own handler now reports uncaught exceptions to the
		// CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		MobclickAgent.onEvent(this, "kaiqi");// 友盟统计
		registerReceiver(networkReceiver, networkFilter);// 注册网络状态接收器
		// Start-up work runs on its own thread, so onCreate returns without waiting for it.
		new Thread(new StartUpRunnable(this)).start();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exitApp() {
		for (Activity activity : activities) {
			activity.finish();
			// 注册广播接收器
			registerReceiver(networkReceiver, networkFilter);
			// 注销广播接收器
			unregisterReceiver(networkReceiver);
		}
	}

	
	public LatLng getLocation() {
		return location;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	public void postRefreshMessage() {
		// Only queues message 101; the work happens when AppHandler processes it.
		handler.sendEmptyMessage(101);
	}

	public void handleRequestTimeout() {
		// Toasts only while DialogUtil reports a pending request-timeout state and then clears it,
		// so repeated calls show one toast until that state is set again.
		if (DialogUtil.isRequestTimeoutShowing()) {
			Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
			DialogUtil.clearRequestTimeout();
		}
	}

	public void handleRemoteLogout() {
		SharedPreferences spf = getSharedPreferences("APP_SHARE",MODE_PRIVATE);
		// A missing RELOGIN_FLAG reads as false, so nothing happens. The flag is cleared and
		// committed synchronously before logging out, so a second call right after does not repeat
		// the logout.
		if (spf.getBoolean("RELOGIN_FLAG", false)) { // 需要重新登录
			SharedPreferences.Editor editor = spf.edit();
			editor.putBoolean("RELOGIN_FLAG", false);
			editor.commit();
			Toast.makeText(this,"当前账号已在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
			new LogoutTask(this,null).logout();
			// This sets the static AppState.loggedOut flag; the loggedOut field of this object is
			// left as it was.
			AppState.loggedOut = true;
			clearLoginInfo();
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Removes every notification this app has posted.
			nm.cancelAll();
			// 发送未读消息为0广播
			Intent countIntent = new Intent();
			// Receivers of this action get an unread count of 0, so badges reset before the logout
			// broadcast goes out.
			countIntent.putExtra("newMsgCount", 0);
			countIntent.setAction("com.qz.android.chat.message.total_unreadcount");
			sendBroadcast(countIntent);
			Intent intent = new Intent();
            intent.setAction("com.qz.android.logout");
            sendBroadcast(intent);
		} 
	}

	/**
	 * 清除登陆信息
	 */
	public void clearLoginInfo() {
		// 获取sharedpreferences对象
		SharedPreferences sp = getSharedPreferences("QzAppInfo", MODE_PRIVATE);
		// 获取editor对象
		SharedPreferences.Editor editor = sp.edit();
		// 清空用户数据
		editor.putString("passportId", "");
		// Keys are overwritten with empty strings, false and 0 rather than removed, so readers get
		// these values instead of their own defaults.
		editor.putString("passportId2", "");
		editor.putBoolean("isLogin", false);
		editor.putString("headImageUrl", "");
		editor.putString("nickName", "");
		editor.putInt("sex", 0);
		// commit writes before returning, so code that reads QzAppInfo right after sees the
		// cleared values.
		editor.commit();
	}

}
