/*
 * Keeps the logged-in user and the chosen pharmacy and city in fields that every screen reads:
 * onCreate opens the preference files, then getUserInfo and getCurrentPharmacyInfo copy their
 * values, the user values into static fields shared by all fragments. gotemplte turns a home
 * configuration item into a screen by its type code, building web page urls from the item's object
 * id and the current branch id, which it refreshes first. The remaining methods are helpers for
 * subclasses: login redirection, analytics, EventBus registration paired with onDestroy, error
 * toasts, pop-ups, web view setup and text trimming.
 */
package com.android.medicine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.activity.home.pickcoupon.FG_PlateformCouponCenter;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.mydrugremind.FG_UseProRemind;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.quickCheck.discover.FG_Found;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelperFactory;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBoxOrder;
import com.android.medicine.bean.eventtypes.ET_NoPicCode;
import com.android.medicine.bean.eventtypes.ET_ScoreSign;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.messagebox.httpParams.HM_MessageCouponRead;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.scoresign.BN_ScoreSignBody;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardSyncData;
import com.android.medicine.bean.shoppingcar.BN_SyncDataItem;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Common;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.android.uiUtils.FG_Base;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base fragment of the program's screens. It keeps the logged-in user and the current pharmacy
 * (read from the preferences in onCreate), registers on EventBus on request, and answers the
 * head view's callbacks with empty defaults. onCreateView returns null, so the AndroidAnnotations
 * subclass (FG_X_) inflates the layout.
 */
public class FG_MedicineBase extends FG_Base implements HeadViewRelativeLayout.HeadViewEvent {

	/**
	 * Static and shared by every fragment instance: each getUserInfo call overwrites them from the
	 * qzspInfo preferences, and until the first call the fields without an initializer stay null.
	 */
	public static String TOKEN;
	public static String MOBILE;
	public static String PASSPORTID;
	public static String AUTHFLAG;
	public static String BIND_MOBILE;
	public static String headImageUrl;
	public static String nickName;
	public static String LOGINTYPE = "";
	public static String groupName = "";
	public static String currentBranchId;
	/**
	 * Read from "isLogin"; the chat (26) and sign-in (30) cases of gotemplte branch on it, so it
	 * is only as fresh as the last getUserInfo call.
	 */
	public static boolean ISLOGIN = false;
	public static boolean firstTPAL = false;
	public static boolean setPwd = false;
	public static boolean status = false;
	/**
	 * Both default to 0 when the circle_usertype or circle_mbrlv preference is missing.
	 */
	public static int userType = 0;
	public static int mbrlv = 0;
	/**
	 * "true" once the user has read the wallet disclaimer; "" until the base info was loaded
	 * (qzspInfo readdisclaimerflag, written by FG_MainData and FG_Wallet_Declare).
	 */
	public static String READDISCLAIMERFLAG = "";
	/**
	 * "true" when the user has a pay password (qzspInfo paypwdflag, written by FG_MainData and
	 * FG_SetPayPassword).
	 */
	public static String PAYPWDFLAG = "";

	/**
	 * Opened on "qzspInfo" in onCreate; getUserInfo reopens it when it is still null, so a call
	 * before onCreate also works while an activity is attached.
	 */
	protected Utils_SharedPreferences sharedPreferences;
	protected Utils_SharedPreferences sp_pharmacy;
	protected Utils_SharedPreferences sp_scoreRule;
	protected Utils_SharedPreferences sp_location;

	/**
	 * Per-instance copies, unlike the static user fields: each fragment has its own values,
	 * refreshed only when it calls getUserInfo or getCurrentPharmacyInfo itself.
	 */
	protected String userName;
	protected String currentBranchofCityName;
	protected String currentBranchName;
	protected String currentBranchTeamId;
	protected String currentGroupName;
	protected String currentBranchLogo;
	protected boolean currentBranchCollect;
	/**
	 * City name and coordinates come from one source together (chosen or located), so they always
	 * belong to the same place; the coordinates are kept as strings.
	 */
	protected String currentCityName;
	protected String currentLat;
	protected String currentLnt;
	protected String currentPlatformGroupId;
	protected String currentPlatformBranchId;

	/**
	 * Bound to the main looper, so anything posted through it runs on the UI thread.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());

	/** The login type stored at login (qzspInfo loginType: login_password, login_valid, login_weixin, login_qq). */
	protected String loginType = "";
	/** Message box message id of the screen; the screens that open from a message set it from their arguments. */
	public long messageId;
	/** A type code of the screen, set by subclasses from their arguments. */
	protected int type;
	/** The intent a screen builds before starting it. */
	protected Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The super call comes first; the preferences must be opened before the two reads below,
		// which depend on them.
		super.onCreate(savedInstanceState);
		Context context = getActivity();
		sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		sp_pharmacy = new Utils_SharedPreferences(context, "App_pharmacy");
		sp_scoreRule = new Utils_SharedPreferences(context, "scorerule");
		// Rewrites the static user fields; since all fragments read the same preference file, a
		// later fragment's read replaces the values with the current stored ones.
		getUserInfo();
		getCurrentPharmacyInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with setNeedEventBus, so a destroyed fragment no longer receives posted events.
		EventType.unRegisterEventBus(this);
	}

	/**
	 * true registers this fragment on EventBus (again, if it already was); false leaves the
	 * registration as it is.
	 */
	public void setNeedEventBus(boolean needEventBus) {
		if (needEventBus) {
			// greenrobot EventBus throws when an already registered subscriber registers again, so
			// a repeated setNeedEventBus(true) unregisters first and then registers anew.
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Every registered fragment receives every HTTP error; subclasses filter by taskId.
	 */
	public void onEventMainThread(ET_HttpError httpError) {
	}

	/**
	 * The picture code switch (API_My.getCodeSwitch); the home data fragments store it.
	 */
	public void onEventMainThread(ET_NoPicCode et) {
	}

	/**
	 * Order messages of the message box; the order screens handle them.
	 */
	public void onEventMainThread(ET_MessageBoxOrder et) {
	}

	protected void getUserInfo() {
		// Lazily reopens the preferences; with no activity attached it returns and every field
		// keeps its previous value.
		if (sharedPreferences == null) {
			if (getActivity() == null) {
				return;
			}
			sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
		}
		// Missing keys give "" for strings, false for flags and 0 for numbers, so a logged-out
		// user reads as empty values rather than null.
		ISLOGIN = sharedPreferences.getBoolean("isLogin", false);
		TOKEN = sharedPreferences.getString("S_USER_TOKEN", "");
		PASSPORTID = sharedPreferences.getString("S_USER_PASSPORTID", "");
		MOBILE = sharedPreferences.getString("mobile", "");
		headImageUrl = sharedPreferences.getString("headImageUrl", "");
		nickName = sharedPreferences.getString("nickName", "");
		userName = sharedPreferences.getString("userName", "");
		LOGINTYPE = sharedPreferences.getString("loginType", "");
		// The instance copy mirrors the static LOGINTYPE read just above.
		loginType = LOGINTYPE;
		firstTPAL = sharedPreferences.getBoolean("firstTPAL", false);
		setPwd = sharedPreferences.getBoolean("setPwd", false);
		status = sharedPreferences.getBoolean("status", false);
		AUTHFLAG = sharedPreferences.getString("authflag", "");
		BIND_MOBILE = sharedPreferences.getString("bind_mobile", "");
		userType = sharedPreferences.getInt("circle_usertype", 0);
		groupName = sharedPreferences.getString("circle_groupname", "");
		mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
		// These two keys come from FinalData constants instead of literals; both default to ""
		// until the base info has been stored.
		READDISCLAIMERFLAG = sharedPreferences.getString(FinalData.READDISCLAIMERFLAG, "");
		PAYPWDFLAG = sharedPreferences.getString(FinalData.PAYPWDFLAG, "");
	}

	/**
	 * Reads the current pharmacy (App_pharmacy), the platform pharmacy (PLATEFORM_PHARMACY) and
	 * the chosen or located city (location_info; a chosen city wins).
	 */
	protected void getCurrentPharmacyInfo() {
		Context context = getActivity();
		// Detached: nothing is read and the branch, platform and city fields keep what they held.
		if (context == null) {
			return;
		}
		if (sp_pharmacy == null) {
			sp_pharmacy = new Utils_SharedPreferences(context, "App_pharmacy");
		}
		// currentBranchId is static, so this read also changes it for every other fragment; the
		// other branch fields are per instance.
		currentBranchId = sp_pharmacy.getString("branchId", "");
		currentBranchName = sp_pharmacy.getString("branchName", "");
		currentBranchofCityName = sp_pharmacy.getString("branchCityName", "");
		currentBranchTeamId = sp_pharmacy.getString("branchTeamId", "");
		currentGroupName = sp_pharmacy.getString("groupName", "");
		currentBranchLogo = sp_pharmacy.getString("hasLogo", "");
		currentBranchCollect = sp_pharmacy.getBoolean("collectBranchFlag", false);

		// The platform and location preference files are opened on every call rather than kept in
		// fields.
		Utils_SharedPreferences sp_platform = new Utils_SharedPreferences(context, "PLATEFORM_PHARMACY");
		currentPlatformGroupId = sp_platform.getString("current_groupId ", "");
		currentPlatformBranchId = sp_platform.getString("current_branchId ", "");

		Utils_SharedPreferences sp_loc = new Utils_SharedPreferences(context, "location_info");
		// Example: select_location_cityName "" and location_cityName "A" gives currentCityName "A"
		// with location_lat and location_lng; a non-empty chosen name takes the select_location_*
		// trio instead.
		if (TextUtils.isEmpty(sp_loc.getString("select_location_cityName", ""))) {
			currentCityName = sp_loc.getString("location_cityName", "");
			currentLat = sp_loc.getString("location_lat", "");
			currentLnt = sp_loc.getString("location_lng", "");
		} else {
			currentCityName = sp_loc.getString("select_location_cityName", "");
			currentLat = sp_loc.getString("select_location_lat", "");
			currentLnt = sp_loc.getString("select_location_lng", "");
		}
	}

	public void setCurrentPharmacyInfo(String branchId, String branchName) {
		// Also covers a call before onCreate; it needs an attached activity for the context.
		if (sp_pharmacy == null) {
			sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
		}
		// Writes only id and name to the preferences and fields; team id, logo, city and the other
		// branch values stay as they were.
		sp_pharmacy.put("branchId", branchId);
		sp_pharmacy.put("branchName", branchName);
		currentBranchId = branchId;
		currentBranchName = branchName;
	}

	public void hideActionBar() {
		Activity activity = getActivity();
		// Does nothing when the host is not an ActionBarActivity or has no support action bar.
		if (activity instanceof ActionBarActivity) {
			ActionBar actionBar = ((ActionBarActivity) activity).getSupportActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
	}

	public void toLogin() {
		FG_Login.skipToLogin(getActivity());
	}

	/**
	 * fgName is the page to open after the login, already with its trailing "_".
	 */
	public void toLogin(String fgName, String fgTitle) {
		// Hands the target page and its title to the login screen together with the current
		// activity.
		FG_Login.skipToLogin(getActivity(), fgName, fgTitle);
	}

	public void forwardToLoginPage() {
		toLogin();
	}

	/**
	 * Records an analytics event for an object (product, message, keyword...).
	 */
	public void statisticsInterface(String objId, String objName, String eventKey, String token, boolean fromPush) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Null ids, names and tokens become "" so the attribute map carries no null values;
		// fromPush is stored as a Boolean.
		map.put("objId", objId == null ? "" : objId);
		map.put("objName", objName == null ? "" : objName);
		map.put("token", token == null ? "" : token);
		map.put("fromPush", fromPush);
		Utils_Data.clickDataByAttributes(getActivity(), eventKey, map, true);
	}

	public void skipHome() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// Any open chat activity is finished before returning home.
		ActivityMgr.getInstance().finishChatActivity();
		Intent it = new Intent(activity, AC_Main.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing AC_Main to the front and closes the
		// activities above it instead of creating another instance; is_back_to_home marks the
		// return.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		it.putExtra("is_back_to_home", true);
		startActivity(it);
		// The current activity is finished after the start call, so the back key does not lead
		// back to it.
		activity.finish();
	}

	public static String getDeviceId(Context context) {
		return Utils_Device.getDeviceId(context);
	}

	public static void gotoLocServiceSettings(Context context) {
		// Opens the system location settings page.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
		// startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public boolean isOpenLocService(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return false;
		}
		// True when either the GPS or the network provider is on; false when the location service
		// is unavailable.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public void hideKeyboard() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public float getDensityDpi() {
		// Returns the display density scale factor (for example 2.0 on a 320 dpi screen), not the
		// dpi value the name suggests.
		return getResources().getDisplayMetrics().density;
	}

	public void toTemplte(BN_HomeNewConfigDetail itemData) {
		gotemplte(itemData);
	}

	/**
	 * Opens the screen of a home configuration item, chosen by its type code.
	 */
	public void gotemplte(BN_HomeNewConfigDetail itemData) {
		// A null item or a detached fragment ends the call, since every case needs an activity for
		// its intent.
		if (itemData == null || getActivity() == null) {
			return;
		}
		// Re-read first because most urls below embed currentBranchId and cases 26 and 27 use the
		// branch name and team id, which another screen may have changed.
		getCurrentPharmacyInfo();
		Intent intent;
		// One map and one bundle serve all cases; case 26 replaces the bundle with the one
		// FG_ChatNewCustomP2P builds, and cases 28 and 29 use bundles of their own.
		HashMap<String, Object> map = new HashMap<String, Object>();
		Bundle b = new Bundle();
		// A type code without a case opens nothing and records nothing.
		switch (itemData.getType()) {
			// web page at the item's own url; 20: third-party url
			case 5:
			case 20:
				// The url comes from getH5Url, so a relative item url is placed under the share
				// base url.
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), getH5Url(itemData), true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;
			// platform coupon centre, as FG_Banner opens it
			case 4:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yhq);
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PlateformCouponCenter.class.getName(), "");
				startActivity(intent);
				break;
			// coupon centre
			case 6:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yhq);
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PickCouponCentre.class.getName(), "");
				startActivity(intent);
				break;

			// branch products page
			case 7:
				// Example: objId "12" and branch "B1" give
				// ...pros.html?channel=1&templateId=12&branchId=B1; the values are appended as
				// they are, without url encoding.
				String mshaUrl = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=" + itemData.getObjId() + "&branchId=" + currentBranchId;
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), mshaUrl, true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;

			// store template page
			case 8:
			case 17:
				// Types 8 and 17 open the same store template page; here the branch goes in as
				// mkBranchId rather than branchId.
				String goodStrUrl = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newStoreTmp.html?channel=1&id=" + itemData.getObjId() + "&mkBranchId=" + currentBranchId;
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), goodStrUrl, true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;

			// flip template page
			case 9:
			case 18:
				// Types 9 and 18 share this flip template page, built like the store template url.
				String goodTempleUrl = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newFlipTemplate.html?channel=1&id=" + itemData.getObjId() + "&mkBranchId=" + currentBranchId;
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), goodTempleUrl, true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;

			// poster
			case 19:
				// Uses the BASE_URL_H5_NEW base, while case 21 builds its poster page on
				// BASE_URL_NEW_H5 with a channel parameter.
				String posterUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/poster/html/detail.html?id=" + itemData.getObjId() +
						"&branchId=" + currentBranchId;
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), posterUrl, true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;

			case 21:
				String posterUrl2 = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/poster/html/detail.html?channel=1&id=" + itemData.getObjId() +
						"&branchId=" + currentBranchId;
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), posterUrl2, true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;

			// pay store list
			case 22:
				// The only url here built on FinalDataBase.BASE_URL_M_SITE; its parameters follow
				// a "#" route in the page address.
				String goodUrl = FinalDataBase.BASE_URL_M_SITE + "/QWWAP_NG/index.html#/pharmacy/payStoreList?id="
						+ itemData.getObjId() + "&channel=1&mkBranchId=" + currentBranchId;
				intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), goodUrl, true
						, itemData.getFlagShare(), 2023, "")
				);
				getActivity().startActivity(intent);
				break;

			// pharmacy detail
			case 23:
				// The item's object id is passed as the pharmacy's group_id.
				b.putString("group_id", itemData.getObjId());
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
				startActivity(intent);
				break;

			// product detail
			case 24:
				b.putString("proId", itemData.getObjId());
				// The source argument is a fixed escaped string literal.
				b.putString("source", "\u836f\u623f\u8be6\u60c5");
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
				startActivity(intent);
				break;
			// pharmacy drugs
			case 25:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_bdsp);
				// A local instance that hides the field of the same name; it empties the stored
				// branchCategoryId before the drug page opens.
				Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
				sp_pharmacy.put("branchCategoryId", "");
				b.putBoolean("isNewPage", true);
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b);
				startActivity(intent);
				// Posted after the start call; every fragment registered on EventBus receives the
				// refresh event and can filter it by its task id.
				EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
				break;

			// consult the pharmacist
			case 26:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zx);
				if (ISLOGIN) {
					// A previous chat activity is closed so only one chat with the current branch
					// is open.
					ActivityMgr.getInstance().finishChatActivity();
					// The chat bundle is built from the current branch name and id, with zero and
					// null for the other arguments.
					b = FG_ChatNewCustomP2P.createBundle(currentBranchName, 0L, null, 0, currentBranchId);
					intent = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(),
							getString(R.string.consult_pharmacist), b, AC_Chat.class);
					startActivity(intent);
				} else {
					toLogin();
				}
				break;
			// store circle
			case 27:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_qz);
				// The circle is opened with the team id and group name read from the pharmacy
				// preferences.
				b.putString("teamId", currentBranchTeamId);
				b.putString("teamName", currentGroupName);
				b.putBoolean("storeCircle", true);

				intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(),
						b);
				startActivity(intent);
				break;
			// health info
			case 28:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yd);
				Bundle yxzxBundle = new Bundle();
				yxzxBundle.putBoolean("isShowBackButton", true);
				intent = AC_ContainFGBase.createIntent(getActivity(), FG_NewHealthyInfo.class.getName(), "", yxzxBundle);
				startActivity(intent);
				break;

			// discover
			case 29:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zc);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isShowBackButton", true);
				Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Found.class.getName(), "", bundle);
				startActivity(itlevel);
				break;
			// score sign-in
			case 30:
				if (ISLOGIN) {
					// Sends the user's TOKEN; the answer comes back as an ET_ScoreSign event with
					// TASKID_GETSCORESIGN and a BN_ScoreSignBody as its parse target.
					API_My.scoreSign(getActivity(), new HM_QueryMyCommend(TOKEN), new ET_ScoreSign(ET_ScoreSign.TASKID_GETSCORESIGN, new BN_ScoreSignBody()));
				} else {
					toLogin();
				}
				break;
			// score store
			case 31:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jfsc);
				// The app version from FG_Base is appended to the score store url; case 35 builds
				// the same page.
				String shopUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/index.html?version=" + FG_Base.versionNane;
				H5_PageForward.h5ForwardToH5Page(getActivity(), shopUrl,
						getString(R.string.score_store), 2021, false, "");
				break;
			// drug reminder
			case 32:
				map.clear();
				// The tool name attribute is stored under an escaped key, the same key cases 33
				// and 34 use.
				map.put("\u5de5\u5177\u540d", getString(R.string.my_drug_remind));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_yytx, map, true);
				intent = AC_ContainFGBase.createIntent(getActivity(), FG_UseProRemind.class.getName(), getString(R.string.my_drug_remind), null);
				startActivity(intent);
				break;

			// health scheme catalog
			case 33:
				// Records a plain click and then a click carrying the tool name attribute.
				Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkfa, true);
				map.put("\u5de5\u5177\u540d", getString(R.string.fg_healthschemecatalog_text_healthscheme));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(),
						getString(R.string.fg_healthschemecatalog_text_healthscheme));
				startActivity(intent);
				break;
			// health self-check
			case 34:
				Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkpc, true);
				map.put("\u5de5\u5177\u540d", getString(R.string.medical_info_health_test));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				// The self-check list url has no object id or branch parameter.
				String healthTestUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html";
				H5_PageForward.h5ForwardToH5Page(getActivity(), healthTestUrl,
						getString(R.string.medical_info_health_test), -21, false);
				break;


			// score store
			case 35:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jfsc);
				String scoreShopUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/index.html?version=" + FG_Base.versionNane;
				H5_PageForward.h5ForwardToH5Page(getActivity(), scoreShopUrl,
						getString(R.string.score_store), 2021, false, "");
				break;

			// shake activity
			case 36:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yyy);
				// Built on domian_h5 with a leading slash in the path; the page title comes from a
				// string resource instead of the item title, and the third bundle argument is
				// false where the earlier web cases pass true.
				String shakeUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1&id=" + itemData.getObjId();
				Intent shakeIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_yyy)
						, FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_yyy), shakeUrl, false
						, itemData.getFlagShare(), 2023, ""));
				startActivity(shakeIntent);
				break;

			// scratch card activity
			case 37:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_ggl);
				// Same pattern as case 36, for the scratch card page.
				String scratchUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1&id=" + itemData.getObjId();
				Intent scratchIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_ggl)
						, FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_ggl), scratchUrl, false
						, itemData.getFlagShare(), 2023, ""));
				startActivity(scratchIntent);
				break;

			// turntable activity
			case 38:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_dzp);
				// Same pattern as case 36, for the turntable page.
				String turntableUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1&id=" + itemData.getObjId();
				Intent turntableIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_dzp)
						, FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_dzp), turntableUrl, false
						, itemData.getFlagShare(), 2023, ""));
				startActivity(turntableIntent);
				break;

			// sudoku activity
			case 39:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jgg);
				// Same pattern as case 36, for the sudoku page.
				String sudokuUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1&id=" + itemData.getObjId();
				Intent sudokuIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_jgg)
						, FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_jgg), sudokuUrl, false
						, itemData.getFlagShare(), 2023, ""));
				startActivity(sudokuIntent);
				break;
		}

	}

	/**
	 * The page address of a home configuration item that opens a web page: a full url as it is,
	 * else a path under the share base url.
	 */
	public String getH5Url(BN_HomeNewConfigDetail itemData) {
		// A null item url counts as "".
		String url = itemData.getUrl() == null ? "" : itemData.getUrl();
		return url.contains("http") ? url : FinalData.BASE_URL_SHARE_NEW + url;
	}

	/**
	 * Loads the url in the web view with JavaScript on; links open in the same view, and the
	 * progress dialog that the caller showed is closed when the page has loaded.
	 */
	public void initWebView(WebView webView, String url) {
		if (webView == null) {
			return;
		}
		WebSettings webSettings = webView.getSettings();
		// JavaScript and DOM storage are enabled before any page loads.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in the same view and returning true keeps navigation inside
				// this WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Closing the dialog both on finish and on error means a failed load does not
				// leave it on screen.
				Utils_Dialog.dismissProgressDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Utils_Dialog.dismissProgressDialog();
			}
		});
		// With an empty url the client is still installed, but nothing is loaded.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Shows the head view's pop-up menu: the message item (if showMsgItem), the home item, then
	 * the caller's items.
	 */
	public void showPopwindowItem(View anchor, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener listener,
			boolean showMsgItem, LinkedHashMap<String, Integer> otherItemMap) {
		// LinkedHashMap keeps insertion order, so the menu shows message, home, then the caller's
		// items; keys are string resource ids written as strings.
		LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
		if (showMsgItem) {
			map.put(String.valueOf(R.string.item_viewflow_message), R.drawable.icon_message);
		}
		map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home_item);
		if (otherItemMap != null) {
			// A caller key equal to one already present replaces its icon but keeps its earlier
			// position, since re-inserting does not change LinkedHashMap order.
			map.putAll(otherItemMap);
		}
		ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getActivity(), map, listener, false);
		popupWindow.showAsRightBottom(anchor);
	}

	/**
	 * Pop-up after the daily sign-in: the score earned, or that today is already signed.
	 */
	public void showPopQd(BN_ScoreSignBody body) {
		if (body == null || getActivity() == null) {
			return;
		}
		// Status 1 formats the reward message with the earned score; any other status shows the
		// already-signed message.
		String message = body.getStatus() == 1
				? getString(R.string.ui_sign_in_reward, body.getRewardScore())
				: getString(R.string.ui_sign_in_done);
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.ui_sign_in_title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public void skipToSearch() {
		Bundle b = new Bundle();
		// Opens the search screen on the product type.
		b.putString("type", "product");
		Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search.class.getName(),
				getString(R.string.search), b);
		startActivity(itSearch);
	}

	/**
	 * The normal and the reserved shopping cart items as the sync request's JSON.
	 */
	protected String syncShoppingcartData() {
		BN_ShoppingCardSyncData syncData = new BN_ShoppingCardSyncData();
		List<BN_SyncDataItem> allItems = new ArrayList<BN_SyncDataItem>();
		// Items of the normal cart (false) come first, then those of the reserved cart (true), in
		// one list.
		allItems.addAll(ShoppingcartHelperFactory.getInstance().create(false).syncRequestJson(getActivity()));
		allItems.addAll(ShoppingcartHelperFactory.getInstance().create(true).syncRequestJson(getActivity()));
		syncData.setBranchProIds(allItems);
		// Gson turns the sync model into the request body string.
		return new Gson().toJson(syncData);
	}

	/**
	 * Marks the message box message of the "messageId" argument read.
	 */
	public void setMessageCouponRead() {
		// Without arguments, or without the key, the id is 0 and that value is still sent.
		long messageId = getArguments() == null ? 0 : getArguments().getLong("messageId");
		API_MessageBox.messageCouponRead(getActivity(), new HM_MessageCouponRead(messageId));
	}

	/**
	 * Toast for a failed style B request: network error for resultCode 3, else the message or a
	 * server error.
	 */
	public void netWorkErrorHandler(MedicineBaseModel model) {
		if (getActivity() == null || model == null) {
			return;
		}
		// Only codes 2, 3 and 4 produce a toast; any other result code shows nothing.
		if (model.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (model.getResultCode() == 2 || model.getResultCode() == 4) {
			// An empty message falls back to the generic server error text.
			if (TextUtils.isEmpty(model.getMsg())) {
				ToastUtil.toast(getActivity(), R.string.server_error);
			} else {
				ToastUtil.toast(getActivity(), model.getMsg());
			}
		}
	}

	/**
	 * Opens the login when the answer says that the token was lost (1001002) or the account is
	 * invalid (1001003).
	 */
	public void tokenInvalidate(MedicineBaseModel model) {
		if (model == null) {
			return;
		}
		try {
			// The body and its apiStatus are found by reflection along each class chain; when
			// either field or the body is missing the method returns without opening the login.
			Field bodyField = findField(model.getClass(), "body");
			if (bodyField == null) {
				return;
			}
			bodyField.setAccessible(true);
			Object body = bodyField.get(model);
			if (body == null) {
				return;
			}
			Field statusField = findField(body.getClass(), "apiStatus");
			if (statusField == null) {
				return;
			}
			statusField.setAccessible(true);
			int apiStatus = statusField.getInt(body);
			// Any other apiStatus leaves the screen as it is.
			if (apiStatus == 1001002 || apiStatus == 1001003) {
				toLogin();
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private static Field findField(Class<?> c, String name) {
		// Walks from c up the superclass chain, stopping before Object, so a field declared in a
		// subclass hides one of the same name higher up; returns null when no class declares it.
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
			try {
				return k.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	public void httpNetworkError() {
		if (getActivity() != null) {
			// Detached fragments show no toast.
			ToastUtil.toast(getActivity(), R.string.network_error);
		}
	}

	/**
	 * Activity transition: "in" when a page opens, "out" when it closes.
	 */
	public void setGo(Context context, String direction) {
		// A non-Activity context has no transition to override, so the call does nothing.
		if (!(context instanceof Activity)) {
			return;
		}
		// Only the exact string "in" gets the fade; any other value, null included, gets the
		// slide.
		if ("in".equals(direction)) {
			((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}

	/**
	 * The TextView's current maximum line count (its mMaximum field).
	 */
	public int getMaximum(TextView descTv) {
		// Stays 0 when the framework field cannot be found or read, which callers treat as no line
		// limit.
		int mMaximum = 0;
		try {
			Field mMaximumField = TextView.class.getDeclaredField("mMaximum");
			mMaximumField.setAccessible(true);
			mMaximum = mMaximumField.getInt(descTv);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return mMaximum;
	}

	/**
	 * Once laid out, cuts the text at the end of its last allowed line and appends "...".
	 */
	public void setTextViewEllipsizeEnd(final TextView textView) {
		// The work waits for a global layout, because line count and layout exist only after the
		// view has been measured.
		textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first, so the relayout caused by setText below does not run the listener
				// again.
				textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int maxLines = getMaximum(textView);
				// Nothing changes when there is no layout, no readable limit, or the text already
				// fits in the allowed lines.
				if (textView.getLayout() == null || maxLines <= 0 || textView.getLineCount() <= maxLines) {
					return;
				}
				// Example: maxLines 3 and a third line ending at offset 57 keep the first 54
				// characters and add "...", giving 57 characters again so the text still ends
				// within three lines.
				int lineEnd = textView.getLayout().getLineEnd(maxLines - 1);
				CharSequence text = textView.getText();
				// Needs at least four characters on the kept lines and an offset inside the text
				// before cutting.
				if (lineEnd > 3 && lineEnd <= text.length()) {
					textView.setText(text.subSequence(0, lineEnd - 3) + "...");
				}
			}
		});
	}

	public void setListViewHeightBasedOnChildren(ListView listView, int maxItems) {
		// maxItems is passed on unchanged to the shared helper.
		Utils_Common.setListViewHeightBasedOnChildren(listView, maxItems);
	}

	@Override
	public void onBackEvent() {
	}

	@Override
	public void onCustomTextEvent() {
	}

	@Override
	public void onCenterEvent() {
	}

	@Override
	public void onImageEvent() {
	}

	@Override
	public void onMoreBtnEvent() {
	}

	@Override
	public void onSearchEvent() {
	}

	@Override
	public void onAvatorEvent() {
	}

	@Override
	public void onScannerEvent() {
	}

	/**
	 * A tap on an item of the head view's pop-up menu (the item's string id). The home and
	 * message items navigate by themselves.
	 */
	@Override
	public void onMessageForward(int itemTextId) {
	}
}
