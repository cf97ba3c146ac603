/*
 * Base for presenters. It holds the bound view through a weak reference and can register the
 * presenter with the default EventBus so that its onEventMainThread methods receive events.
 * attachView must come before getView, and detachView undoes both. The static login fields are
 * shared by all presenters and are refreshed from the "qzspInfo" preferences by getUserInfo.
 */
package com.android.medicine.mvp;

import com.android.application.MApplication;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {

	/**
	 * Fixed at construction; it decides whether attachView and detachView touch EventBus.
	 */
	protected boolean needEventBus;

	/**
	 * 登录用户信息
	 */
	public static boolean ISLOGIN = false;
	/**
	 * Static fields, so a getUserInfo call in any presenter overwrites them for all presenters.
	 */
	public static String TOKEN;
	public static String MOBILE;
	public static String PASSPORTID;
	public static String headImageUrl;
	public static String nickName;
	public static String LOGINTYPE = "";
	public static boolean firstTPAL = false;
	public static boolean setPwd = false;
	public static boolean status = false;
	public static int userType = 0;
	public static String groupName = "";
	public static int mbrlv = 0;
	/**
	 * Per-instance field, unlike the static login fields; it is set only by getUserInfo.
	 */
	public String userName;

	public BasePresenter(boolean needEventBus) {
		this.needEventBus = needEventBus;
	}

	public Utils_SharedPreferences sharedPreferences;

	protected WeakReference<T> mWeakReference;

	/**
	 * 绑定视图，需要时注册EventBus
	 */
	public void attachView(T detailView) {
		if (needEventBus) {
			// greenrobot EventBus rejects a second registration of the same subscriber, so
			// unregistering first lets attachView be called again safely.
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
			EventBus.getDefault().register(this);
		}
		// A weak reference keeps the presenter from holding the view alive after it is destroyed.
		mWeakReference = new WeakReference<T>(detailView);
	}

	/**
	 * 解绑视图，注销EventBus并释放弱引用
	 */
	public void detachView() {
		// The isRegistered check lets detachView be called twice, or without an earlier
		// attachView.
		if (needEventBus && EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (mWeakReference != null) {
			mWeakReference.clear();
			mWeakReference = null;
		}
	}

	public T getView() {
		// Returns null once the view has been garbage-collected. Calling this after detachView, or
		// before attachView, throws NullPointerException because mWeakReference is null.
		return mWeakReference.get();
	}

	public abstract void showProgress();

	/**
	 * 获取登录用户信息
	 */
	protected void getUserInfo() {
		// Keys that are missing fall back to false, an empty string or 0, so a user who never
		// logged in reads as ISLOGIN false with an empty TOKEN.
		sharedPreferences = new Utils_SharedPreferences(
				MApplication.getContext(), "qzspInfo");
		ISLOGIN = sharedPreferences.getBoolean("isLogin", false);
		TOKEN = sharedPreferences.getString("S_USER_TOKEN", "");
		PASSPORTID = sharedPreferences.getString(
				"S_USER_PASSPORTID", "");
		MOBILE = sharedPreferences.getString("mobile", "");
		headImageUrl = sharedPreferences
				.getString("headImageUrl", "");
		nickName = sharedPreferences.getString("nickName", "");
		userName = sharedPreferences.getString("userName", "");
		LOGINTYPE = sharedPreferences.getString("loginType", "");
		firstTPAL = sharedPreferences.getBoolean("firstTPAL", false);
		setPwd = sharedPreferences.getBoolean("setPwd", false);
		status = sharedPreferences.getBoolean("status", false);
		userType = sharedPreferences.getInt("circle_usertype", 0);
		groupName = sharedPreferences
				.getString("circle_groupname", "");
		mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
	}

}
