/*
 * Keeps process-wide app state: the login name, token and status, a gesture-unlock flag, a people
 * list loaded from peoples.xml, and each activity passed to addActivity. onCreate fills this state
 * and publishes the object through a static instance. It also installs a CrashHandler as the
 * default uncaught-exception handler and creates the GestureStore. Other code then reads and
 * changes the state through the getters and setters.
 */
package com.qw.android.util;

import android.app.Activity;

import com.baidu.frontia.FrontiaApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import bo.BodyModel;
import br.PeopleXmlReader;

public class ExitApplication extends FrontiaApplication {
	private List<BodyModel> peoples  =  new  ArrayList<BodyModel>();
	private boolean loggedIn = false;
	private boolean active = true;
	private List<Activity> activities = new ArrayList<Activity>();
	private CrashHandler crashHandler = null;
	private GestureStore dataManager;
	private String userName;
	private String token;
	private int status;
	private boolean unlocked = false;// 本次启动是否已通过手势解锁
	private int recordState;// 健康记录标签的进入方式

	public List<BodyModel> getPeoples() {
		return peoples;
	}

	public void setPeoples(List<BodyModel> peoples) {
		this.peoples = peoples;
	}

	public boolean getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	/**
	 * Assigned only in onCreate, so getInstance returns null until the platform has created the
	 * application.
	 */
	private static ExitApplication instance = null;
	
	public static ExitApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		FrontiaApplication.a(this);
		// instance is set only after this load, so getInstance still returns null while the file
		// is being read.
		PeopleXmlReader peopleReader=new PeopleXmlReader(this);
		peoples =peopleReader.load("peoples.xml");
		instance = this;
		crashHandler = new CrashHandler(getApplicationContext());
		// Applies to every thread in the process that has no uncaught-exception handler of its
		// own.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		dataManager = new GestureStore(this);
		MobclickAgent.onEvent(ExitApplication.this, "kaiqi");
	}
	
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	/**
	 * Calls finish on each activity registered so far, in the order they were added, and leaves
	 * the list itself unchanged.
	 */
	public void finishAll() {
		for(Activity activity : activities) {
			activity.finish();
		}
	}
	
	public boolean isUnlocked() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}


	public void setRecordState(int recordState) {
		this.recordState = recordState;
	}

	public GestureStore getDataManager() {
		return dataManager;
	}
}
