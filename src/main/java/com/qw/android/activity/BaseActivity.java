/*
 * Base screen for the app's activities. On creation it loads the server URLs once per process from
 * a properties file and binds the chat service through the application context. It also reads
 * login state from shared preferences into static fields that every screen shares, and builds a
 * loading dialog; onDestroy later dismisses that dialog, stops location updates and unbinds.
 * Location runs as a cycle: startLocation requests fixes and posts this Runnable as a timeout,
 * onLocationChanged writes the fix to the "locationAddress" preferences and reports to the
 * caller's Handler, and run reports failure when no fix arrived. Head-image selection stores its
 * target view and loader in fields that onActivityResult reads later across request codes 5, 6 and
 * 7.
 */
package com.qw.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import model.LocationHelper;
import state.SessionState;
import cache.ActivityDataLoader;
import task.LogoutTask;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.qw.android.R;
import com.qw.android.activity.my.ClipActivity;
import com.qw.android.application.QZAPPApplication;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageFileUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.PropertiesLoader;
import com.qw.android.xmpp.service.QZAPPService;
import com.qw.android.xmpp.service.ServiceCallback;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BaseActivity extends FragmentActivity implements
		TextWatcher, View.OnClickListener, AMapLocationListener, ServiceCallback,
		Runnable {
	private static String sessionTag;
	/**
	 * One toast shared by every screen, so a new message replaces the text of the one on screen
	 * rather than queueing behind it.
	 */
	protected static Toast toast = null;
	LocationManagerProxy locationManager = null;
	private static final String noDataMessage = "没有数据";
	private static long lastClickTime = 0;
	protected static final String PREFS_SETTINGS = "QzAppSet";
	protected static final String PREFS_INFO = "QzAppInfo";
	public static final String ACTION_LOGIN = "com.qzapp.action.LOGIN";
	/**
	 * These static login fields are shared by all activities and are refreshed only by
	 * loadLoginInfo, which copies them from the PREFS_INFO preferences.
	 */
	public static String passportId;
	public static String secondaryPassportId;
	public static String mobile;
	protected static Resources resources;
	/**
	 * Written in each onCreate from the default display, so they hold the size seen by the most
	 * recently created screen.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Static, so the properties file is read only while this is null or empty; later screens in
	 * the same process reuse the loaded value.
	 */
	public static String apiServerUrl;
	/** apiServerUrl under the name the pharmacy-detail screen reads. */
	public static String serverUrl;
	/** The chat passport (secondaryPassportId) as loadLoginInfo last read it; "" when logged out. */
	public static String loginId;
	/** The member's passport (passportId) as loadLoginInfo last read it, sent as the requests' token. */
	public static String token;
	public static String pendingText;
	public static String imageServerUrl;
	public static final int MSG_REQUEST_CODE = 999;
	/**
	 * Sent to resultHandler when a fix has been saved; the timeout in run sends 2012 instead.
	 */
	public static final int MSG_LOCATION_UPDATED = 1001;
	/**
	 * A Boolean object, not a primitive; loadLoginInfo replaces it with the stored flag, false
	 * when none is stored.
	 */
	public static Boolean isLogin = false;
	private static long lastLoadTime = 0;
	private ActivityDataLoader requestHelper;
	String openCityCheckUrl;
	/**
	 * Created during construction, so it posts to the thread that built the activity;
	 * startLocation uses it to schedule the location timeout.
	 */
	Handler handler = new Handler();
	/**
	 * Bound and unbound through the application context, so unbinding has to pass this same
	 * instance.
	 */
	ServiceConnection serviceConnection = new AppServiceConnection(this);
	/**
	 * City name from the last fix with its final character removed; it stays unchanged, initially
	 * null, when a fix has an empty city.
	 */
	String city = null;
	/**
	 * Taken from the "desc" extra of the last fix, if the fix carries extras.
	 */
	String locationDesc = "";

	// 位置获取
	public enum LocationPage {
		SMART_PAGE, FREE_ASK_DRUG_PAGE, NEAR_BY_PHARMACY_PAGE
	}

	/**
	 * Chooses which preference slots saveLocationInfo writes: both, only the "selected_city_*"
	 * keys, or only the "my_location_*" keys. In loadLocationInfo, any mode other than
	 * SAVE_SELECTED reads the "my_location_*" slot.
	 */
	public enum LocationSaveMode {
		SAVE_ALL, SAVE_SELECTED, SAVE_CURRENT
	}

	/**
	 * Set by startLocation; onLocationChanged checks it to decide whether a city change is saved
	 * silently or offered in a dialog.
	 */
	LocationPage locationPage;
	/**
	 * Caller's handler that receives MSG_LOCATION_UPDATED or 2012; it is replaced on every
	 * startLocation call.
	 */
	Handler resultHandler;
	/**
	 * Cleared by startLocation and set by onLocationChanged; run reads it to tell whether any fix
	 * came before the timeout.
	 */
	private AMapLocation lastLocation;
	public QZAPPService service;
	public QZAPPApplication application;

	/**
	 * infoPrefs is first assigned in loadLoginInfo, so clearLoginInfo depends on loadLoginInfo
	 * having run, which onCreate ensures.
	 */
	public SharedPreferences infoPrefs, settingsPrefs;

	/**
	 * Unbinding a connection that is not bound throws IllegalArgumentException, which is caught
	 * here so onDestroy can always finish.
	 */
	private void unbindAppService() {
		System.out.println("unbind service");
		try {
			getApplicationContext().unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds with BIND_AUTO_CREATE, so the service is started if it is not already running; the
	 * action lets the service tell this binding apart.
	 */
	private void bindAppService() {
		System.out.println("bind service");
		Intent intentService = new Intent(BaseActivity.this, QZAPPService.class);
		intentService.setAction(ACTION_LOGIN);
		getApplicationContext().bindService(intentService, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Built once per activity by setupResources; progressDialog ends up pointing at the same
	 * object.
	 */
	public Dialog loadingDialog;
	/** The loading dialog under the name the pharmacy-detail screen uses. */
	public Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestHelper = new ActivityDataLoader(this, null);
		
		List<String> list = new ArrayList<String>();
		list.add("app_api_server_url");
		list.add("app_img_url");
		// Reads both keys in one pass; when apiServerUrl is already set from an earlier screen,
		// imageServerUrl is also kept as it was.
		if (apiServerUrl == null || "".equals(apiServerUrl)) {
			HashMap<String, String> config = PropertiesLoader.loadProperties(
					"ant.properties", list);
			apiServerUrl = config.get("app_api_server_url");
			imageServerUrl = config.get("app_img_url");
			System.out.println("app img url is " + imageServerUrl);
		}
		// Built on every creation from the static base URL, so a base URL ending in "/" gives
		// ".../store/search/opencity/check".
		openCityCheckUrl = apiServerUrl + "store/search/opencity/check";
		serverUrl = apiServerUrl;

		// Binding happens before loadLoginInfo and setupResources, but the service field is not
		// assigned by anything in this class.
		bindAppService();

		application = (QZAPPApplication) getApplication();
		loadLoginInfo();

		settingsPrefs = getSharedPreferences(PREFS_SETTINGS, MODE_PRIVATE);

		// Must run after onCreate has set the context up, because it inflates a layout and builds
		// a Dialog from this activity.
		setupResources();
		
		WindowManager manager = this.getWindowManager();
		screenWidth = manager.getDefaultDisplay().getWidth();
		screenHeight = manager.getDefaultDisplay().getHeight();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int sWidth = dm.widthPixels;
		int sHeight = dm.heightPixels;
	

		float density = dm.density;
		int densityDPI = dm.densityDpi;
	}

	/**
	 * Clears the kicked-out flag each time a screen is created, so handleKickedOffline only acts
	 * on a flag set after this point.
	 */
	public void setupResources() {
		SessionState.kickedOutFlag = "";
		resources = this.getResources();
		// loading dialog
		if (loadingDialog == null) {
			showLoadingDialog();
		}
		// Keeps the alias pointing at the same dialog, so dismissing either name closes the same
		// window.
		progressDialog = loadingDialog;

	}

	/**
	 * Builds the dialog and starts its spinning image animation but does not show it; callers show
	 * it, and dismissLoadingDialog closes it. Touching outside the dialog does not cancel it.
	 */
	private void showLoadingDialog() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			loadingDialog = new Dialog(this, R.style.loading_dialog);
		} else {
			loadingDialog = new Dialog(this);
		}
		View v = LayoutInflater.from(this).inflate(R.layout.loading_dialog,
				null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading_animation);
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

	}

	/**
	 * Reads the stored login into the shared statics and mirrors passportId into token and
	 * passportId2 into loginId. Missing keys give "" and false, which is also what clearLoginInfo
	 * writes.
	 */
	public void loadLoginInfo() {
		infoPrefs = getSharedPreferences(PREFS_INFO, MODE_PRIVATE);
		isLogin = infoPrefs.getBoolean("isLogin", false);
		passportId = infoPrefs.getString("passportId", "");
		secondaryPassportId = infoPrefs.getString("passportId2", "");
		loginId = secondaryPassportId;
		token = passportId;
		mobile = infoPrefs.getString("mobile", "");
	}

	/**
	 * The start* helpers share one pattern: build an explicit intent, start it, apply the named
	 * transition, and finish this screen when flg is true.
	 */
	public void startActivityWithAnim(Context context, Class<?> cls,
			boolean flg, String mgs) {
		Intent intent = new Intent(context, cls);
		startActivity(intent);
		applyTransition(mgs);
		if (flg) {
			finish();
		}
	}

	public void startActivityWithExtras(Context context, Class<?> cls,
			boolean flg, String mgs, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		startActivity(intent);
		applyTransition(mgs);
		if (flg) {
			finish();
		}
	}

	public void startActivityForResultWithAnim(Context context, Class<?> cls,
			boolean flg, String mgs, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null)
			intent.putExtras(extras);
		// Request code 200 is fixed, so a subclass's onActivityResult has to check for 200 to
		// recognise results from this helper.
		startActivityForResult(intent, 200);
		applyTransition(mgs);
		if (flg) {
			finish();
		}
	}

	/**
	 * The TAG is delivered under the extra key "flg", and in startActivityWithFlags the second one
	 * under "flg2"; these are separate from the boolean flg argument.
	 */
	public void startActivityWithFlag(Context context, Class<?> cls,
			boolean flg, String mgs, String TAG) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("flg", TAG);
		startActivity(intent);
		applyTransition(mgs);
		if (flg) {
			finish();
		}
	}

	public void startActivityWithFlags(Context context, Class<?> cls,
			boolean flg, String mgs, String TAG, String TAG2) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("flg", TAG);
		intent.putExtra("flg2", TAG2);
		startActivity(intent);
		applyTransition(mgs);
		if (flg) {
			finish();
		}
	}

	/**
	 * Has to run right after startActivity or finish to take effect. Only "in" and "out" pick
	 * animations; any other value, including null, keeps the system default.
	 */
	public void applyTransition(String mgs) {
		if ("in".equals(mgs)) {
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		} else if ("out".equals(mgs)) {
			overridePendingTransition(R.anim.backin, R.anim.backout);
		}
	}

	/**
	 * Null or empty messages are dropped, and any exception from showing the toast is printed
	 * instead of being thrown.
	 */
	public void showToast(String message, int duration) {
		try {
			if (message != null && !message.equals("")) {
				showToastWithDuration(message, duration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showNoDataToast() {
		showToastWithDuration(noDataMessage, Toast.LENGTH_SHORT);
	}

	public void showShortToast(String message) {
		if (message != null && !message.equals("")) {
			showToastWithDuration(message, Toast.LENGTH_SHORT);
		}
	}

	public void showLongToast(String message) {
		if (message != null && !message.equals("")) {
			showToastWithDuration(message, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Reuses the shared toast when it exists, changing its text and duration, so only one toast is
	 * ever on screen.
	 */
	public void showToastWithDuration(String message, int duration) {
		if (toast != null) {
			toast.setText(message);
			toast.setDuration(duration);
		} else {
			toast = Toast.makeText(this, message, duration);
		}
		toast.show();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with MobclickAgent.onPause in onPause so the analytics library can measure time
		// on each screen.
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoadingDialog();
		// Cancels a pending location timeout, so run cannot fire on a destroyed screen.
		handler.removeCallbacks(this);
		stopLocationUpdates();
		unbindAppService();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Shows the no-network toast and returns false when no network is available; callers are
	 * expected to skip their request in that case.
	 */
	public boolean checkNetworkConnected() {
		boolean isNetwork = true; // true：有网络，false：无网络，默认为true
		if (!NetworkUtil.isNetworkAvailable(this)) { // 网络未连接，提示
			showShortToast(this.getResources().getString(R.string.network_non_link));
			isNetwork = false;
		}
		return isNetwork;
	}

	/**
	 * Builds a prompt by prefixing the item name and passes 2000 straight to Toast.setDuration.
	 */
	protected void showInputPrompt(String item) {
		showToast("请输入" + item, 2000);
	}

	
	public void dismissProgressDialog() {
		dismissLoadingDialog();
	}

	public void showToast(String message) {
		showShortToast(message);
	}

	public void openActivity(Context context, Class<?> cls, boolean flg, String mgs) {
		startActivityWithAnim(context, cls, flg, mgs);
	}

	public void openActivity(Context context, Class<?> cls, boolean flg, String mgs, Bundle bundle) {
		startActivityWithExtras(context, cls, flg, mgs, bundle);
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void callPhone(String mobile) {
		dialPhoneNumbers(mobile);
	}

	/**
	 * Safe to call repeatedly, because it only dismisses a dialog that exists and is showing.
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	

	/**
	 * Only the first separator found is used, checked in the order ASCII comma, full-width comma,
	 * ASCII semicolon, full-width semicolon. For example "123,456;789" splits into "123" and
	 * "456;789".
	 */
	public void dialPhoneNumbers(String mobile) {
		String[] dials = null;
		if (mobile.contains(",")) {
			dials = mobile.split(",");
		} else if (mobile.contains("，")) {
			dials = mobile.split("，");
		} else if (mobile.contains(";")) {
			dials = mobile.split(";");
		} else if (mobile.contains("；")) {
			dials = mobile.split("；");
		}
		// Several numbers open a picker dialog; its listener gets a copy of the array.
		if (dials != null) {
			String[] dialArray = dials.clone();
			DialogUtil.showPhoneListDialog(BaseActivity.this, dials,
					new PhoneDialListener(this, dialArray));
		} else {
			// A single number equal to the no-mobile placeholder text is not dialled.
			if (!mobile.equals(getResources().getString(R.string.no_mobile_msg))) {
				dialPhone(mobile);
			}
		}
	}

	/**
	 * Only the stored preferences are reset; the static fields such as isLogin keep their values
	 * until loadLoginInfo runs again.
	 */
	public void clearLoginInfo() {
		SharedPreferences.Editor editor = infoPrefs.edit();
		editor.putString("passportId", "");
		editor.putString("passportId2", "");
		editor.putBoolean("isLogin", false);
		editor.putString("headImageUrl", "");
		editor.putString("nickName", "");
		editor.putInt("sex", 0);
		editor.commit();
	}

	/**
	 * Strips ASCII hyphens, or em dashes only when there are no hyphens, so "010-1234—5" keeps its
	 * dash. ACTION_DIAL opens the dialer with the number filled in and does not place the call.
	 */
	private void dialPhone(String mobile) {
		mobile = mobile.trim();
		if (mobile.contains("-")) {
			mobile = mobile.replace("-", "");
		} else if (mobile.contains("—")) {
			mobile = mobile.replace("—", "");
		}
		try {
			Uri myUri = Uri.parse("tel:" + mobile);
			Intent mIntent = new Intent(Intent.ACTION_DIAL, myUri);
			startActivity(mIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public float getDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.density / 1.0f;
	}

	/**
	 * Returns null when the context or name is null, when the package is not found, when there is
	 * no meta-data bundle, or when the key is missing.
	 */
	protected String getMetaDataString(Context ctx, String name) {
		String value = null;
		if (ctx != null && name != null) {
			try {
				PackageManager packageManager = ctx.getPackageManager();
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				Bundle metaData = null;

				if (applicationInfo != null) {
					metaData = applicationInfo.metaData;
				}

				if (metaData != null) {
					value = metaData.getString(name);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}

		return value;
	}

	/**
	 * Compares process names exactly, so a name that is only a prefix of a running process does
	 * not count.
	 */
	public boolean isProcessRunning(Context context, String proessName) {

		boolean isRunning = false;

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> lists = activityManager
				.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProcess : lists) {

			if (appProcess.processName.equals(proessName)) {

				isRunning = true;

				break;

			}

		}

		return isRunning;
	}

	/**
	 * Truncation at the end is skipped only on the device whose Build.MODEL equals that resource
	 * string.
	 */
	public void applyEllipsize(final TextView tv) {
		if (!getResources().getString(R.string.samsumg_sch_i629).equals(
				Build.MODEL)) {
			tv.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	@Override
	public void onServiceMessage(int msgType, String msgJson) {

	}

	/**
	 * Relies on the service field being non-null; this class never assigns it, so it has to be set
	 * through the bound connection before this call.
	 */
	public void notifyService(String jid, String senderName, String message) {
		service.buildNotification(jid, senderName, message);
	}

	/**
	 * Reads a private int field named "mMaximum" by reflection. getDeclaredField only searches the
	 * runtime class itself, not its superclasses, and any failure is printed and 0 is returned.
	 */
	public int getMaximumLength(TextView textView) {
		int maximum = 0;
		try {
			Field fField = textView.getClass().getDeclaredField("mMaximum");
			if (fField != null) {
				fField.setAccessible(true);
				maximum = fField.getInt(textView);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return maximum;
	}

	public static void ignoreStrings(String[] arr) {

	}

	/**
	 * Acts only when the shared flag is "1". Steps in order: warn the user, log the chat service
	 * out, clear stored login, send the server logout, mark the app logged out, cancel all
	 * notifications, and broadcast a zero unread count and then a logout event. The service field
	 * must be set.
	 */
	public void handleKickedOffline() {
		if (SessionState.kickedOutFlag.equals("1")) {
			showShortToast("当前账号已在其他设备登录，请重新登录");
			service.logout();
			clearLoginInfo();
			LogoutTask logoutTask = new LogoutTask(this, null);
			logoutTask.requestLogout();
			AppState.loggedOut = true;
			
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancelAll();
			Intent intent = new Intent();
    		// Receivers of the unread-count broadcast read "newMsgCount"; sending 0 clears their
    		// badges.
    		intent.putExtra(
    				"newMsgCount",
    				0);
    		intent.setAction("com.qz.android.chat.message.total_unreadcount");
    		sendBroadcast(intent);
    		Intent it = new Intent();
    		it.setAction("com.qz.android.logout");
    		sendBroadcast(it);
		}
	}

	/**
	 * API 11 and above has setTextIsSelectable. Older versions get the same effect by making the
	 * view focusable and long-clickable with an arrow-key movement method.
	 */
	@SuppressLint("NewApi")
	public void makeTextSelectable(TextView messageTV) {
		if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
			messageTV.setTextIsSelectable(true);
		} else {
			messageTV.setFocusableInTouchMode(true);
			messageTV.setFocusable(true);
			messageTV.setClickable(true);
			messageTV.setLongClickable(true);
			messageTV.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			// Setting the text again as SPANNABLE lets a selection span be attached to it.
			messageTV.setText(messageTV.getText(), TextView.BufferType.SPANNABLE);
		}
	}

	public void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * toggleSoftInput hides the keyboard if it is already showing, so calling this twice closes it
	 * again.
	 */
	public void showKeyboard(EditText editText) {
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) editText
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * The given context must be an Activity with a focused view; otherwise getCurrentFocus returns
	 * null before the token is read.
	 */
	public void hideKeyboardForActivity(Context context) {
		// 隐藏输入法
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Sizes the view to keep the image's aspect ratio z = img_width / img_height. When w is 1 the
	 * existing params are cast to LinearLayout params; otherwise generic ViewGroup params are
	 * used. Nothing changes when the view has no params yet.
	 */
	public void resizeImageView(ImageView iv, int width, float img_width,
			float img_height, int w) {
		float height = 0;
		LinearLayout.LayoutParams lp;
		ViewGroup.LayoutParams vlp;
		Logger.e("", "width:" + img_width);
		Logger.e("", "height:" + img_height);
		float z = img_width / img_height;

		// The threshold is half of width. With width 600, a 400x200 image is wide: it gets width
		// 600 and height 600 / 2 = 300.
		if (img_width >= (float) (width * 1 / 2.0)) {
			// wide images are stretched to the full given width
			float imgWidth = width;

			height = imgWidth / z;
			Logger.e("", "ratio:" + z);
			if (w == 1) {
				// LinearLayout parameter def.

				lp = (LinearLayout.LayoutParams) iv
						.getLayoutParams();

				if (lp == null) {
					Logger.e("", "layout null >= 1/2");
				} else {
					Logger.e("", "layout not null >= 1/2");
					lp.height = (int) height;
					lp.width = (int) imgWidth;
					Logger.e("", "imgWidth:" + imgWidth);
					Logger.e("", "imgHeight:" + height);
					iv.setLayoutParams(lp);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				vlp = iv
						.getLayoutParams();

				if (vlp == null) {
					Logger.e("", "layout null >= 1/2");
				} else {
					Logger.e("", "layout not null >= 1/2");
					vlp.height = (int) height;
					vlp.width = (int) imgWidth;
					Logger.e("", "imgWidth:" + imgWidth);
					Logger.e("", "imgHeight:" + height);
					iv.setLayoutParams(vlp);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		} else {
			// narrow images are doubled in width, but never wider than the given width
			if (w == 1) {
				lp = (LinearLayout.LayoutParams) iv
						.getLayoutParams();
				if (lp == null) {
					Logger.e("", "layout null < 1/2");
				} else {
					Logger.e("", "layout not null  < 1/2");
					// Narrow case with width 600: a 250x125 image doubles to 500 (under the cap)
					// with height 250, while a 290x290 image would double to 580 and get height
					// 580.
					lp.width = (int) (2 * img_width);
					if (lp.width > width) {
						lp.width = width;
					}
					lp.height = (int) (lp.width / z);
					Logger.e("", "imgWidth:" + lp.width);
					Logger.e("", "imgHeight:" + lp.height);
					iv.setLayoutParams(lp);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				vlp = iv
						.getLayoutParams();
				if (vlp == null) {
					Logger.e("", "layout null < 1/2");
				} else {
					Logger.e("", "layout not null  < 1/2");
					vlp.width = (int) (2 * img_width);
					if (vlp.width > width) {
						vlp.width = width;
					}
					vlp.height = (int) (vlp.width / z);
					Logger.e("", "imgWidth:" + vlp.width);
					Logger.e("", "imgHeight:" + vlp.height);
					iv.setLayoutParams(vlp);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		}

	}

	/**
	 * Writes the same city code, province code and open flag into both the selected and the
	 * my_location slots. These code keys are written only here, not by saveLocationInfo.
	 */
	public void saveLocationSelection(String cityCode, String provinceCode,
			int open) {

		SharedPreferences infoPrefs = getSharedPreferences("locationAddress", MODE_PRIVATE);
		SharedPreferences.Editor editor = infoPrefs.edit();
		editor.putString("selected_city_code", cityCode);
		editor.putString("selected_province_code", provinceCode);
		editor.putInt("selected_open", open);

		editor.putString("my_location_city_code", cityCode);
		editor.putString("my_location_province_code", provinceCode);
		editor.putInt("my_location_open", open);

		editor.commit();
	}

	/**
	 * The two slots use different key names for the city name ("my_location_city" vs
	 * "selected_city_city_name"); loadLocationInfo reads these exact names.
	 */
	public void saveLocationInfo(LocationSaveMode mode, String lat, String lng,
			String city, String desc, String city_name, String provicne) {
		SharedPreferences infoPrefs = getSharedPreferences("locationAddress", MODE_PRIVATE);
		SharedPreferences.Editor editor = infoPrefs.edit();
		if (LocationSaveMode.SAVE_ALL == mode) {

			editor.putString("my_location_lat", lat);
			editor.putString("my_location_lng", lng);
			editor.putString("my_location_city_prefix", city);
			editor.putString("my_location_desc", desc);
			editor.putString("my_location_city", city_name);
			editor.putString("my_location_province", provicne);

			editor.putString("selected_city_lat", lat);
			editor.putString("selected_city_lng", lng);
			editor.putString("selected_city_city_prefix", city);
			editor.putString("selected_city_desc", desc);
			editor.putString("selected_city_city_name", city_name);
			editor.putString("selected_city_province", provicne);

		} else if (LocationSaveMode.SAVE_CURRENT == mode) {
			editor.putString("my_location_lat", lat);
			editor.putString("my_location_lng", lng);
			editor.putString("my_location_city_prefix", city);
			editor.putString("my_location_desc", desc);
			editor.putString("my_location_city", city_name);
			editor.putString("my_location_province", provicne);

		} else {
			editor.putString("selected_city_lat", lat);
			editor.putString("selected_city_lng", lng);
			editor.putString("selected_city_city_prefix", city);
			editor.putString("selected_city_desc", desc);
			editor.putString("selected_city_city_name", city_name);
			editor.putString("selected_city_province", provicne);
		}
		editor.commit();
	}

	/**
	 * Missing keys come back as "" and open as -1. "is_location_success" is one key shared by both
	 * slots, so it describes the last attempt whichever mode is read.
	 */
	public LocationHelper loadLocationInfo(LocationSaveMode mode) {
		LocationHelper locationHelper = new LocationHelper();
		SharedPreferences infoPrefs = getSharedPreferences("locationAddress", MODE_PRIVATE);
		String lat = "";
		String lng = "";
		String city = "";
		String desc = "";
		String city_name = "";
		String province = "";
		String city_code = "";
		String province_code = "";
		int open = -1;
		if (mode == LocationSaveMode.SAVE_SELECTED) {

			lat = infoPrefs.getString("selected_city_lat", "");
			lng = infoPrefs.getString("selected_city_lng", "");
			city = infoPrefs.getString("selected_city_city_prefix", "");
			desc = infoPrefs.getString("selected_city_desc", "");
			city_name = infoPrefs.getString("selected_city_city_name", "");
			province = infoPrefs.getString("selected_city_province", "");
			city_code = infoPrefs.getString("selected_city_code", "");
			province_code = infoPrefs
					.getString("selected_province_code", "");
			open = infoPrefs.getInt("selected_open", -1);
		} else {
			lat = infoPrefs.getString("my_location_lat", "");
			lng = infoPrefs.getString("my_location_lng", "");
			city = infoPrefs.getString("my_location_city_prefix", "");
			desc = infoPrefs.getString("my_location_desc", "");
			city_name = infoPrefs.getString("my_location_city", "");
			province = infoPrefs.getString("my_location_province", "");
			city_code = infoPrefs.getString("my_location_city_code", "");
			province_code = infoPrefs.getString("my_location_province_code",
					"");
			open = infoPrefs.getInt("my_location_open", -1);
		}
		boolean isLocation = infoPrefs.getBoolean("is_location_success", false);
		locationHelper.setLocationSuccess(isLocation);
		locationHelper.setLat(lat);
		locationHelper.setLng(lng);
		locationHelper.setCityName(city_name);
		locationHelper.setCityPrefix(city);
		locationHelper.setProvince(province);
		locationHelper.setDesc(desc);
		locationHelper.setCityCode(city_code);
		locationHelper.setProvinceCode(province_code);
		locationHelper.setOpen(open);
		return locationHelper;
	}

	/**
	 * Closes any dialog DialogUtil is showing, then offers retry or cancel. If building the dialog
	 * throws, a toast with the same text is shown instead.
	 */
	public void showLocationFailedDialog() {
		DialogUtil.dismissDialog();
		try {
			DialogUtil.createBuilder(this)
					.setMessage("定位失败，请重新定位！")
					.setPositiveButton(R.string.ok,
							new LocationRetryListener(this))
					.setNegativeButton(R.string.cancel,
							new LocationCancelListener(this)).create().show();
		} catch (Exception e) {
			e.printStackTrace();

			showToast("定位失败，请重新定位！", Toast.LENGTH_SHORT);

		}
	}

	@Override
	public void run() {
		// This is the 12-second timeout posted by startLocation. It reports failure only if no fix
		// has arrived by then. lastLocation is set in onLocationChanged and cleared when
		// startLocation begins a new request. resultHandler must have been set by startLocation.
		if (lastLocation == null) {
			SharedPreferences infoPrefs = getSharedPreferences(
					"locationAddress", MODE_PRIVATE);
			SharedPreferences.Editor editor = infoPrefs.edit();
			editor.putBoolean("is_location_success", false);
			editor.commit();
			stopLocationUpdates();
			resultHandler.sendEmptyMessage(2012);
		}
	}

	/**
	 * Handles one fix and then stops updates, so each startLocation yields at most one saved
	 * result. The pending timeout stays scheduled but does nothing, because lastLocation is now
	 * set.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null) {
			lastLocation = aLocation;

			// Success is recorded only when the fix has a city name; a fix without one is still
			// processed below using the previous city field.
			if (aLocation.getCity().length() > 0) {
				SharedPreferences infoPrefs = getSharedPreferences(
						"locationAddress", MODE_PRIVATE);
				SharedPreferences.Editor editor = infoPrefs.edit();
				editor.putBoolean("is_location_success", true);
				editor.commit();
				// Drops the last character of the city name, so "AbcX" becomes "Abc"; this trimmed
				// form is saved as the city prefix.
				city = aLocation.getCity().substring(0,
						aLocation.getCity().length() - 1);

			}
			Bundle bundle = aLocation.getExtras();
			if (bundle != null) {
				locationDesc = bundle.getString("desc");
			}

			// The stored selection decides the path taken below.
			LocationHelper locationHelper = loadLocationInfo(LocationSaveMode.SAVE_SELECTED);
			loadLocationInfo(LocationSaveMode.SAVE_CURRENT);
			// With no selection stored, or a selection that matches the fix's city, the fix
			// becomes both the current and the selected location.
			if (locationHelper.getCityName() == null
					|| "".equals(locationHelper.getCityName())
					|| locationHelper.getCityName().equals(aLocation.getCity())) {
				saveLocationInfo(LocationSaveMode.SAVE_ALL, ""
						+ aLocation.getLatitude(), "" + aLocation.getLongitude(), city,
						locationDesc, aLocation.getCity(),
						aLocation.getProvince());
				if (resultHandler != null) {
					resultHandler.sendEmptyMessage(MSG_LOCATION_UPDATED);
				}
			} else {
				// On the nearby-pharmacy page a different city only updates the current slot, so
				// the user's chosen city stays in place.
				if (locationPage == LocationPage.NEAR_BY_PHARMACY_PAGE) {
					saveLocationInfo(LocationSaveMode.SAVE_CURRENT, ""
							+ aLocation.getLatitude(), "" + aLocation.getLongitude(), city,
							locationDesc, aLocation.getCity(),
							aLocation.getProvince());
					if (resultHandler != null) {
						resultHandler.sendEmptyMessage(MSG_LOCATION_UPDATED);
					}
				} else {
					// On other pages the user is asked whether to switch. The listeners get this
					// activity and the fix, so the save happens only after the user answers.
					View v = LayoutInflater.from(this).inflate(
							R.layout.dialog_change_city, null);
					TextView tv = (TextView) v.findViewById(R.id.tv_change_info);
					tv.setText("定位显示当前您在" + city + ",是否为您从"
							+ locationHelper.getDisplayCity() + "切换至"+city+"?");

					DialogUtil.showViewDialog(this, v);
					
					TextView cancelTV = (TextView) v
							.findViewById(R.id.tv_no_change);
					cancelTV.setOnClickListener(new NoChangeCityListener(this));

					TextView changeTV = (TextView) v
							.findViewById(R.id.tv_change);
					changeTV.setOnClickListener(new ChangeCityListener(this,
							aLocation));
				}
			}
			stopLocationUpdates();

		}
	}

	/**
	 * Removes this listener before destroying the proxy. Setting the field to null lets a second
	 * call, such as run followed by onDestroy, do nothing.
	 */
	private void stopLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	/**
	 * The caller's handler receives MSG_LOCATION_UPDATED on success or 2012 on timeout.
	 */
	public void startLocation(Handler resultHandler, LocationPage pageTag) {
		this.locationPage = pageTag;
		this.resultHandler = resultHandler;
		// Clearing the last fix here makes the new timeout judge only fixes from this request.
		lastLocation = null;
		// Removes an earlier timeout so that only one is pending.
		handler.removeCallbacks(this);

		locationManager = LocationManagerProxy
				.getInstance(BaseActivity.this);

		// Requests network-based fixes at most every 2000 ms or 10 m; onLocationChanged stops them
		// after the first fix.
		locationManager.requestLocationUpdates("lbs",
				2000, 10, this);

		// give up on locating after 12 seconds, see run()
		handler.postDelayed(this, 12000);
	}

	

	/**
	 * Starts a new thread for each call; the result goes back through resultHandler from
	 * BackgroundRequestTask.
	 */
	public void runAsyncRequest(String url, String handleMethod,
			Handler resultHandler) {
		new Thread(new BackgroundRequestTask(this, url, handleMethod,
				resultHandler)).start();
	}

	/**
	 * Offsets come from text but are applied to the view's trimmed text, so text has to match what
	 * is displayed. For example, with "abcabc" and keyword "bc", the span covers 4 to 6. The view
	 * is changed only when there is a match.
	 */
	public void highlightLastMatch(TextView editText, String text,
			String keyword) {
		SpannableStringBuilder builder = new SpannableStringBuilder(editText
				.getText().toString().trim());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.green));
		if (text.contains(keyword)) {
			// 匹配多个时，从后面开始高亮
			int lastMatchPos = text.lastIndexOf(keyword);
			builder.setSpan(redSpan, lastMatchPos,
					(lastMatchPos + keyword.length()),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			editText.setText(builder);
		}
	}

	public String getDeviceUniqueId(Context context) {
		String id = BaseActivity.buildDeviceId(context);
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	/**
	 * Combines the hash of ANDROID_ID and the hash of the telephony device ID into
	 * "xxxx-xxxx-xxxx-xxxx". Each part falls back to a fixed placeholder when it is null or
	 * unreadable, and the whole ID falls back to a fixed string if hashing throws.
	 */
	private static String buildDeviceId(Context context) {

		// getDeviceId can throw when the telephony permission is missing; the exception is
		// swallowed and the placeholder is kept.
		String sn = "NoTelephonyId";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			sn = tm.getDeviceId();
			if (sn == null) {
				sn = "NoTelephonyId";
			}
		} catch (Exception e) {

		}

		String ANDROID_ID = "NoAndroidId";
		try {
			ANDROID_ID = Settings.Secure.getString(
					context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (ANDROID_ID == null) {
				ANDROID_ID = "NoAndroidId";
			}
		} catch (Exception e) {

		}

		String devId = "0000-0000-1111-1111";
		try {
			devId = formatHexId(ANDROID_ID.hashCode()) + "-"
					+ formatHexId(sn.hashCode());
		} catch (Exception ex) {

		}

		return devId;
	}

	// Zero-pads the hex value to 8 digits and groups them by four with dashes
	public static String formatHexId(int hashCodeV) {
		String retStr = "";
		String hexStr = Integer.toHexString(hashCodeV);
		// toHexString gives 1 to 8 digits and negative values always give 8, so the padding length
		// is between 0 and 7.
		char[] zeroArray = new char[8 - hexStr.length()];
		Arrays.fill(zeroArray, '0');
		String paddedStr = new String(zeroArray) + hexStr;
		int v = 0;
		// Walks from the right and prepends a dash after every fourth digit. For 255, "000000ff"
		// becomes "-0000-00ff", and the leading dash is then stripped to give "0000-00ff".
		for (int i = paddedStr.length() - 1; i >= 0; i--) {
			v++;
			retStr = paddedStr.substring(i, i + 1) + retStr;
			if (v == 4) {
				retStr = "-" + retStr;
				v = 0;
			}
		}

		if (retStr.startsWith("-")) {
			retStr = retStr.substring(1, retStr.length());
		}

		return retStr;
	}

	/**
	 * Maps the space to U+3000 and characters from '!' to '~' up by 65248; for example '!'
	 * (U+0021) becomes U+FF01 and '~' becomes U+FF5E. Other characters are left unchanged.
	 */
	public String toFullWidth(String input) {
			char c[] = input.toCharArray();  
	        for (int i = 0; i < c.length; i++) {  
	            if (c[i] == ' ') {  
	                c[i] = '\u3000';  
	            } else if (c[i] < '\177' && c[i]>' ') {  
	                c[i] = (char) (c[i] + 65248);  
		  
	            }  
	        }  
	        return new String(c); 
    
	}

	/**
	 * Exact inverse of toFullWidth for U+3000 and for U+FF01 to U+FF5E; every other character
	 * passes through unchanged.
	 */
	public static String toHalfWidth(String s) {
		 char c[] = s.toCharArray();  
	        for (int i = 0; i < c.length; i++) {  
	            if (c[i] == '\u3000') {  
	                c[i] = ' ';  
	            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {  
	                c[i] = (char) (c[i] - 65248);  
	  
	            }  
	        }  
	        return new String(c);  
	}

	/**
	 * Only the first back-key event finishes the screen with the "out" transition; auto-repeat
	 * events and other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			finish();
			applyTransition("out");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Set by setupHeadImageSelector and read later in onActivityResult, so they have to survive
	 * between choosing a source and receiving the result.
	 */
	public String headImageUrl, headImagePath;
	public ImageLoader imageLoader;
	public ImageView headImageView;

	/**
	 * Stores the file name, loader, path and target view, then shows the camera/album chooser. The
	 * camera listener gets the file name, which request code 6 later passes to ImageFileUtil.
	 */
	public void setupHeadImageSelector(Context baseContext, String filename,
			String headImagePath, ImageLoader imageLoader,
			ImageView headImageView) {
		this.headImageUrl = filename;
		this.imageLoader = imageLoader;
		this.headImagePath = headImagePath;
		this.headImageView = headImageView;
		View contentView = LayoutInflater.from(baseContext).inflate(
				R.layout.headselect, null);
		DialogUtil.showViewDialog(baseContext, contentView);
		LinearLayout cameraLl = (LinearLayout) contentView
				.findViewById(R.id.cameraLl);
		LinearLayout photosLl = (LinearLayout) contentView
				.findViewById(R.id.photosLl);
		cameraLl.setOnClickListener(new CameraClickListener(this, filename,
				baseContext));
		photosLl.setOnClickListener(new PhotosClickListener(this, baseContext));
	}

	/**
	 * Code 5 resolves the picked image to a file path and opens ClipActivity with request code 7.
	 * Code 6 processes the camera photo. Code 7 loads the clipped file into headImageView.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 5: picked from album, 6: taken with camera, 7: clipped photo
		if (requestCode == 5) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					// A Uri with no authority is not queried, so a picked image without a content
					// authority is ignored.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						if (null != cursor) {
							int column = cursor
									.getColumnIndex(MediaStore.Images.Media.DATA);
							// An empty cursor or a missing DATA column skips clipping. The path is
							// read before close so the cursor is not needed afterwards.
							boolean found = cursor.moveToFirst() && column >= 0;
							String path = found ? cursor.getString(column) : null;
							cursor.close();

							if (found) {
								Intent intent = new Intent(BaseActivity.this,
										ClipActivity.class);
								intent.putExtra("path", path);
								startActivityForResult(intent,
										7);
								applyTransition("in");
							}
						}
					}
				}
			}

		} else if (requestCode == 6
				&& resultCode == RESULT_OK) {
			// Uses the file name stored by setupHeadImageSelector, so that call must have come
			// first in this activity.
			ImageFileUtil.handleCameraPhoto(this, headImageUrl);

		} else if (requestCode == 7) {
			if (resultCode == RESULT_OK && data != null) {
				String path = data.getStringExtra("path");
				headImagePath = path;
				// The loader may return a bitmap right away, which is set here; otherwise
				// PhotoLoadCallback receives it later. imageLoader and headImageView must have
				// been set by setupHeadImageSelector.
				Bitmap bm = imageLoader.loadBitmap(path, headImageView, true, 0.5f,
						0, new PhotoLoadCallback(this));
				if (bm != null) {
					headImageView.setImageBitmap(bm);
				}
			}
		}
	}
	
	/**
	 * Class.forName loads and initialises the named class, running its static initialisers; an
	 * unknown name throws ClassNotFoundException to the caller.
	 */
	public void loadClassByName(String className) throws ClassNotFoundException {
		Class.forName(className);
	}

}
