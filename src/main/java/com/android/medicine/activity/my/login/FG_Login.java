/*
 * Runs the login screen: it embeds a child fragment for choosing the login method and signs in
 * through WeChat or QQ authorization from the UMeng social SDK. Tapping a platform starts
 * authorization; umAuthListener turns the returned profile into a third-party login request. The
 * ET_TPALogin success event runs loginedToDo, which stores the session and requests a gift bag.
 * The gift bag reply, or its HTTP error, calls jumpToThirdLoginSuccess, which navigates on and
 * finishes the activity. An application-wide loginCreate flag, set by skipToLogin and cleared in
 * onDestroyView, stops skipToLogin from opening a second login screen while one exists.
 */
package com.android.medicine.activity.my.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.home.FG_MedicineAskData;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_TPALogin;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.httpparams.HM_ThirdLogin;
import com.android.medicine.bean.my.personinfo.BN_PresentGiftVO;
import com.android.medicine.bean.my.personinfo.HM_GetGiftBag;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_Login;
import com.android.uiUtils.AC_Register;
import com.android.uiUtils.logModule.OnActivityForResultListener;
import com.qw.android.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 登录主界面
 * 
 */
@EFragment(R.layout.fg_login_new)
public class FG_Login extends FG_MedicineBase implements OnActivityForResultListener {
	private final String TAG = this.getClass().getSimpleName();
	private MedicineApplication application;
	private Context context;
	@ViewById(R.id.custom_head_view) HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.rl_close) RelativeLayout rl_close;
	@ViewById(R.id.rl_rigest) RelativeLayout rl_rigest;
	boolean isWXClientInstalled;

	/**
	 * Opens AC_Login hosting this fragment with empty fgName and fgTitle, so after a third-party
	 * login no earlier page is reopened. It does nothing while loginCreate is true. NEW_TASK lets
	 * it start from a non-Activity context.
	 */
	public static void skipToLogin(Context context) {
		if (!MedicineApplication.getInstance().isLoginCreate()) {
			Bundle bundle = new Bundle();
			bundle.putString("fgName", "");
			bundle.putString("fgTitle", "");
			Intent it = AC_Login.createAnotationIntent(context, FG_Login.class.getName(), context.getResources()
					.getString(R.string.login), bundle, AC_Login.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(it);
			MedicineApplication.getInstance().setLoginCreate(true);
		}
	}

	/**
	 * Same as above, but fgName and fgTitle travel in the arguments;
	 * onEventMainThread(ET_TPALogin) reads them back so jumpToThirdLoginSuccess can reopen that
	 * page after login.
	 */
	public static void skipToLogin(Context context, String fgName, String fgTitle) {
		if (!MedicineApplication.getInstance().isLoginCreate()) {
			Bundle bundle = new Bundle();
			bundle.putString("fgName", fgName);
			bundle.putString("fgTitle", fgTitle);
			Intent it = AC_Login.createAnotationIntent(context, FG_Login.class.getName(), context.getResources()
					.getString(R.string.login), bundle, AC_Login.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(it);
			MedicineApplication.getInstance().setLoginCreate(true);
		}
	}

	/**
	 * Set only when the third-party login response arrives; jumpToThirdLoginSuccess reads
	 * isFirstTPAL from it and takes the non-binding branch while it is still null.
	 */
	private BN_LoginBody currentBN_LoginBody;

	UMShareAPI mShareAPI;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
		this.setHasOptionsMenu(false);
		hideActionBar();

		((AC_ContainFGBase)getActivity()).setOnActivityForResultListener(this);

		// The host activity registered above forwards its results to activityForResultHandler,
		// which passes them to this instance; the cast requires the host to be an
		// AC_ContainFGBase.
		mShareAPI = UMShareAPI.get(getActivity());
	}

	@Override public void onResume() {
		super.onResume();
		// Refreshes the header's unread count each time the screen returns to the foreground.
		headViewRelativeLayout.initUnreadCount();
	}

	/**
	 * Removes the child login-type fragment before the view goes away; any exception from that
	 * removal or its commit is swallowed so teardown continues.
	 */
	@Override public void onDestroyView() {
		try {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			FG_Login_Type_ fragment_login_type = (FG_Login_Type_)getChildFragmentManager().findFragmentById(
					R.id.fragment_login_type);
			transaction.remove(fragment_login_type);
			transaction.commit();
		} catch (Exception e) {
		}
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
		// 改变是否创建登录闭锁状态
		MedicineApplication.getInstance().setLoginCreate(false);
	}

	/**
	 * Back closes the whole hosting activity, not just this fragment.
	 */
	@Override public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@AfterViews void afterViews() {
		// 加载选择登录方式界面
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		FG_Login_Type fg_Login_Type = new FG_Login_Type_();
		// The caller's arguments, including fgName and fgTitle, are passed on unchanged to the
		// child login-type fragment.
		Bundle bundle = getArguments();
		if (bundle != null) {
			fg_Login_Type.setArguments(bundle);
		}
		transaction.replace(R.id.fragment_login_type, fg_Login_Type);
		transaction.commit();

		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
		headViewRelativeLayout.showCustomTextView(getString(R.string.register_free_without_underline));
		headViewRelativeLayout.setBlueTheme();

		application = (MedicineApplication)getActivity().getApplication();
		// Finishes every login activity the application still tracks, empties the list and adds
		// the current one, so at most this activity stays registered.
		List<Activity> logins = application.getLoginActivities();
		if (logins != null && logins.size() > 0) {
			for (Activity activity : logins) {
				activity.finish();
			}
		}
		logins.clear();
		application.getLoginActivities().add(getActivity());

		// fgName is used here only as the previous-page attribute of the statistics event; without
		// arguments it stays an empty string.
		if (bundle != null) {
			fgName = bundle.getString("fgName");
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("上级页面", fgName);
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dl_cx, map, true);
	}

	/**
	 * The header's custom text acts as the register button. A stored SHOWPICCODE of 1 opens
	 * FG_RegisterNoPicCode; any other value, including the default 2 when nothing is stored, opens
	 * FG_Register.
	 */
	@Override public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// 注册
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dl_zc, true);
		MyActivityManager.addToList(getActivity());

		int status = sp_scoreRule.getInt("SHOWPICCODE", 2);
		if (status == 1) {
			Intent ItRegister = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_RegisterNoPicCode.class.getName(),
					"注册", null, AC_Register.class);
			startActivity(ItRegister);
		} else {
			Intent ItRegister = AC_ContainFGBase
					.createAnotationIntent(getActivity(), FG_Register.class.getName(), "注册", null,
							AC_Register.class);
			startActivity(ItRegister);
		}
	}

	/**
	 * Stores every session field from the login response, then starts the follow-up requests and
	 * broadcasts. The gift bag request's reply, either an ET_TPALogin with
	 * TASKID_GET_GIFT_BAG_THIRD_LOGIN or an ET_HttpError with that task id, is what later moves
	 * the user off this screen.
	 */
	public void loginedToDo(BN_LoginBody body) {
		sharedPreferences.put("S_USER_TOKEN", body.getToken());
		sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
		sharedPreferences.put("mobile", body.getMobile());
		sharedPreferences.put("isLogin", true);
		sharedPreferences.put("nickName", body.getNickName());
		sharedPreferences.put("headImageUrl", body.getAvatarUrl());
		sharedPreferences.put("welcome", body.getWelcome());
		sharedPreferences.put("userName", body.getUserName());
		sharedPreferences.put("firstTPAL", body.isFirstTPAL());
		sharedPreferences.put("setPwd", body.isSetPwd());
		sharedPreferences.put("inviteCode", body.getInviteCode());
		sharedPreferences.put("full", body.isFull());
		sharedPreferences.put("qq", body.isQq());
		sharedPreferences.put("weChat", body.isWeChat());
		sharedPreferences.put("authStatus", body.getAuthStatus());
		sharedPreferences.put("simple", body.isSimple());

		getUserInfo();

		// 拉取礼包
		API_My.getGiftBag(getActivity(), new HM_GetGiftBag(TOKEN, currentBranchId),
				ET_TPALogin.TASKID_GET_GIFT_BAG_THIRD_LOGIN);
		EventBus.getDefault().post(
				new FG_NewHealthyInfo.ET_PutChannelPosition(FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));

		// 查询优惠券总数目
		API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null,
				ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);

		// Closes the progress dialog shown in umAuthListener before the login request was sent.
		Utils_Dialog.dismissProgressDialog();

		// 其他页面该为登录后显示的
		EventBus.getDefault().post(new BN_RefreshPage());

		EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));

		/**
		 * PUSH初始化
		 */
		Utils_UMengPush.initUmengPush(getActivity(), 0, true);
		/**
		 * 检查申诉
		 */
		Utils_Constant.checkSilentAppeal(getActivity());

		((AC_ContainFGBase)getActivity()).setLoginResult(body.getToken(),
				TextUtils.isEmpty(body.getNickName()) ? body.getUserName() : body.getNickName());
		
		// Every login is logged with type 2. When the response marks the account as newly
		// registered, type 1 is logged as well.
		Utils_SaveLog saveLog = new Utils_SaveLog();
		saveLog.savelog(getActivity(), 2, TOKEN, body.getMobile());
		if (body.isReg()) {
			//注册
			saveLog.savelog(getActivity(), 1, TOKEN, body.getMobile());
		}
		
		// 同步购物车
		EventBus.getDefault().post(
				new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_SHOPPINGCARD_SYNC));
		// 拉用户信息到本地，用作和圈子的同步
		API_Circle.myInfo(getActivity(), new HM_MyInfo(TOKEN, "", "Y"));
	}

	/**
	 * Records WeChat as the login type. channel 1 is read only when onComplete builds the login
	 * request.
	 */
	@Click(R.id.login_weixin) void login_weixin() {
		// 微信
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dl_wx, true);
		sharedPreferences.put("loginType", "login_weixin");
		login(SHARE_MEDIA.WEIXIN);
		channel = 1;

	}

	/**
	 * Same as WeChat, with channel 2 for QQ.
	 */
	@Click(R.id.login_qq) void login_qq() {
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dl_qq, true);
		sharedPreferences.put("loginType", "login_qq");
		login(SHARE_MEDIA.QQ);
		channel = 2;
	}

	int channel = 1;
	/**
	 * openid is a field, not a local: it is overwritten only by a non-empty value, so an id from
	 * an earlier authorization survives if new data lacks one.
	 */
	String openid = "";

	private void login(SHARE_MEDIA flag) {

		// The SDK reports back through umAuthListener; it needs the activity result forwarded in
		// activityForResultHandler.
		mShareAPI.doOauthVerify(getActivity(), flag, umAuthListener);
	}

	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Log.d("user info", "user info received, action:" + action);
			// Only an action value of 0 is handled; any other action, or null data, ends silently
			// with no request and no message.
			if (action == 0) {
				if (data != null) {
					String screen_name = "";
					String unionId = "";
					String profile_image_url = "";
					Set<String> keys = data.keySet();
					// Keys are matched by platform alias: screen_name or nickname give the display
					// name, profile_image_url or headimgurl give the avatar. Empty values never
					// overwrite, and when both aliases are filled the later key in iteration wins.
					for (String key : keys) {
						if (key.equals("screen_name") || key.equals("nickname")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								screen_name = data.get(key).toString();
							}
							continue;
						} else if (key.equals("openid")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								openid = data.get(key).toString();
							}
							continue;
						} else if (key.equals("unionid")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								unionId = data.get(key).toString();
							}
							continue;
						} else if (key.equals("profile_image_url") || key.equals("headimgurl")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								profile_image_url = data.get(key).toString();
							}
							continue;
						}
					}
					// Registration Id
					Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo");
					// Reads the push registration id from the "jpushInfo" preferences, defaulting
					// to an empty string.
					String registrationId = sharedPreferences.getString("S_REGISTRATION_ID", "");

					// 用户当前所在城市的名称
					Util_LocationBean mLocation = Util_Location.getHttpReqLocation(context);
					String userCurrentCity = mLocation.getCityName();

					// unionId falls back to openid. For example, data with openid "abc" and no
					// unionid sends "abc". When both are empty, no dialog is shown and no request
					// is made.
					if (TextUtils.isEmpty(unionId)) {
						unionId = openid;
					}
					if (!TextUtils.isEmpty(unionId)) {
						Utils_Dialog.showProgressDialog(context);
						// The request carries the platform channel (1 or 2), the device id, the
						// current city and the current branch id; its reply arrives as ET_TPALogin
						// or ET_HttpError with TASKID_TPALOGIN.
						API_My.thirdLogin(context,
								new HM_ThirdLogin(unionId, screen_name, profile_image_url, channel, registrationId,
										FG_MedicineBase.getDeviceId(FG_Login.this.getActivity()), "1", userCurrentCity,
										FG_MedicineBase.currentBranchId));
					}
				}

			}

		}

		@Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();

		}

		@Override public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Filled from the arguments in afterViews (fgName only) and again when the login succeeds;
	 * jumpToThirdLoginSuccess uses both to choose the next page.
	 */
	String fgName = "";
	String fgTitle = "";

	/**
	 * A failed gift bag request still completes the login flow. A failed third-party login closes
	 * the dialog, shows a toast and keeps the screen open.
	 */
	@Override public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG_THIRD_LOGIN) { // 获取礼包失败
			jumpToThirdLoginSuccess();
		} else if (error.taskId == ET_TPALogin.TASKID_TPALOGIN) {
			Utils_Dialog.dismissProgressDialog();
			Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The TASKID_TPALOGIN branch reloads fgName and fgTitle from the arguments before loginedToDo,
	 * so they match what the caller passed.
	 */
	public void onEventMainThread(ET_TPALogin et) {
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == ET_TPALogin.TASKID_TPALOGIN) {
			BN_LoginBody body = (BN_LoginBody)et.httpResponse;
			currentBN_LoginBody = body;
			Bundle bundle = getArguments();
			if (bundle != null) {
				fgName = bundle.getString("fgName");
				fgTitle = bundle.getString("fgTitle");
			}
			this.loginedToDo(body);
		} else {
			if (et.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG_THIRD_LOGIN) {
				BN_PresentGiftVO body = (BN_PresentGiftVO)et.httpResponse;
				if (body != null) {
					// Only apiStatus 0 stores the claim result and moves on; a null body or any
					// other status leaves the user on this screen.
					if (body.apiStatus == 0) {
						sharedPreferences.put("giftbag", body.isClaimSuccess());
						jumpToThirdLoginSuccess();
					}
				}
			}
		}
	}

	// 领取礼包或者 领取失败 完成跳转
	private void jumpToThirdLoginSuccess() {
		// 第三方登录后 -- 首次第三方登录跳转绑定手机，否则跳转进入登录前的页面
		if (currentBN_LoginBody != null && currentBN_LoginBody.isFirstTPAL()) { // 没有绑定手机
			// A first third-party login goes to mobile binding and passes fgName and fgTitle
			// along. Otherwise the previous page is reopened only when fgName is non-empty.
			Bundle b = new Bundle();
			b.putString("fgName", fgName);
			b.putString("fgTitle", fgTitle);
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BindingMobile.class.getName(),
					context.getString(R.string.my_account_binding_mobile), b);
			startActivity(intent);
		} else {
			if (!TextUtils.isEmpty(fgName)) {
				Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
				startActivity(itlevel);
			}
		}

		// The login activity is finished on every path, whether a new page was started or not.
		getActivity().finish();
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("登录方式", "第三方登录");
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dlcg, map, true);
	}

	/**
	 * 查询圈子数据到本地
	 * 
	 * @param result
	 */
	public void onEventMainThread(ET_UserInfo result) {
		// Stores the group name, user type and member level in the "qzspInfo" preferences; other
		// task ids are ignored.
		if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
			BN_MyInfoBody bn_userInfoBody = (BN_MyInfoBody)result.httpResponse;
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
			sharedPreferences.put("circle_groupname", bn_userInfoBody.getGroupName());
			sharedPreferences.put("circle_usertype", bn_userInfoBody.getUserType());
			sharedPreferences.put("circle_mbrlv", bn_userInfoBody.getMbrLvl());
		}
	}

	@Override public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
		// Hands the result to UMShareAPI, which completes the authorization and invokes
		// umAuthListener.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}
}
