/*
 * Drives the password login screen. Text watchers on the account and password fields keep two
 * flags that gate the login button and its look. A click on login checks the trimmed inputs, shows
 * a progress dialog and sends an asynchronous login request tagged "login". The result comes back
 * through the BN_Login handler, which offers a password reset for a simple password, shows an
 * error toast, or passes the body to loginedToDo. loginedToDo stores the session in shared
 * preferences, remembers the account name for the next visit, sends follow-up requests and refresh
 * events, then navigates and finishes the hosting activity.
 */
package com.android.medicine.activity.my.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.home.FG_MedicineAskData;
import com.android.medicine.activity.my.completematerial.FG_completeMaterial;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.login.BN_Login;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.httpparams.HM_Login;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.zhuge.analysis.stat.ZhugeSDK;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
@EFragment(R.layout.fg_login_password)
public class FG_Login_Password extends FG_MedicineBase {

	private final String TAG = this.getClass().getSimpleName();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private Context context;
	private NiftyDialogBuilder dialog;

	/** 显示密码图标 **/
	@ViewById(R.id.displayPassword)
	ImageView displayPasswordImg;

	private boolean isDisplayPassword = false;

	/** 用户手机号输入框 **/
	@ViewById(R.id.user_name)
	ClearEditText userNameET;
	/** 密码输入框 */
	@ViewById(R.id.password)
	ClearEditText passwordET;

	/** 登录按钮 */
	@ViewById(R.id.login)
	Button loginBtn;


	/** 忘记密码按钮 */
	@ViewById(R.id.forget_password)
	Button forgetPassWordTv;

	/** 请输入11位手机号或者会员卡 */
	@StringRes(R.string.hint_enter_11_mobile_or_member_card)
	String enterPhoneNumStr;
	/** 请输入密码 */
	@StringRes(R.string.enter_pwd)
	String enterPwdStr;

	/** 登录成功 */
	@StringRes(R.string.login_success)
	String loginSuccessStr;
	/** 登录失败 */
	@StringRes(R.string.login_fail)
	String loginFailStr;

	/** 账号或密码错误 */
	@StringRes(R.string.account_or_pwd_error)
	String accountOrPwdErrorStr;
	@StringRes(R.string.hint)
	String hintStr;


	/** 账号历史记录文件存储 */
	Utils_SharedPreferences loginNamePf;

	/**
	 * Returns the generated subclass, which sets up the injected views, string resources and the
	 * click and text-change bindings declared here.
	 */
	public static FG_Login_Password_ newInstance() {
		return new FG_Login_Password_();
	}

	/**
	 * 登录成功后要跳转的fg
	 */
	private String fgName = "";
	/**
	 * Both default to empty, so the TextUtils.isEmpty checks in loginedToDo treat a missing
	 * argument as no target. bundle.getString may still replace them with null, and isEmpty
	 * accepts null too.
	 */
	private String fgTitle = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Captured once here and later used for the progress dialog and the simple-password
		// dialog.
		context = getActivity();
		setNeedEventBus(true);
		setHasOptionsMenu(false);

		hideActionBar();

		// The optional arguments name the fragment and title to open after a successful login;
		// without a bundle the empty defaults stay.
		Bundle bundle = getArguments();
		if(bundle != null){
			fgName = bundle.getString("fgName");
			fgTitle = bundle.getString("fgTitle");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * afterviews
	 */
	@AfterViews
	void afterViews() {
		// The "loginName" file holds only the last account name, which loginedToDo writes after a
		// successful login.
		loginNamePf = new Utils_SharedPreferences(getActivity(), "loginName");

		String mobileHistroy = loginNamePf.getString("loginName", "");
		// Prefills the last successful account and puts the cursor at its end, e.g. a stored
		// 11-digit number leaves the cursor at position 11.
		userNameET.setText(mobileHistroy);
		userNameET.setSelection(userNameET.getText().toString().length());

		// Marks the account field as filled, so a returning user only has to type the password
		// before a login click is accepted.
		if (!TextUtils.isEmpty(mobileHistroy)) {
			isFull_yhmmm_mobile = true;
		}

	}

	/**
	 * One handler serves several views; the switch below dispatches on the clicked view's id.
	 */
	@Click({ 2131690941, 2131690940, 2131690935, 2131690933, 2131690640 })
	void click(View v) {
		switch (v.getId()) {
		case R.id.displayPassword:// 显示密码
			Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_dl_xsmm,true);
			// Toggles between masked and plain display and keeps the cursor at the end of the text
			// after each swap of the transformation method.
			if (isDisplayPassword) {
				isDisplayPassword = false;
				displayPasswordImg.setImageResource(R.drawable.login_icon_eye);
				passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordET.setSelection(passwordET.getText().toString().length());
			} else {
				isDisplayPassword = true;
				displayPasswordImg.setImageResource(R.drawable.login_icon_eye_click);
				passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordET.setSelection(passwordET.getText().toString().length());
			}

			break;

		case R.id.login:
			Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_dl_mm,true);

			// 校验输入框中用户名和密码是否填了
			if (!isFull_yhmmm_mobile || !isFull_yhmmm_pass) {
				return;
			}
			// The login type is recorded before the request is sent, so it is stored even if the
			// login later fails.
			sharedPreferences.put("loginType", "login_password");
			// 把用户名和密码去掉空格
			String mobile = userNameET.getText().toString().trim();
			String password = passwordET.getText().toString().trim();

			// This case is reached when the field held only spaces: the flag saw text, but trim
			// leaves nothing, e.g. "   " becomes "".
			if (mobile.equals("")) {

				dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hintStr, null, enterPhoneNumStr,
						getString(R.string.ok), null, null, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
							}
						}, null);
				dialog.show();
				return;
			}
			if (password.equals("")) {
				dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hintStr, null, enterPwdStr,
						getString(R.string.ok), null, null, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
							}
						}, null);
				dialog.show();
				return;
			}

			// The progress dialog stays up until the BN_Login handler dismisses it for result code
			// 0, 3 or 4.
			Utils_Dialog.showProgressDialog(context);

			Utils_SharedPreferences regPf = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo");
			// The push registration id is read from the "jpushInfo" preferences and falls back to
			// an empty string when none is stored.
			String regId = regPf.getString("S_REGISTRATION_ID", "");
			// The request is asynchronous. Its result arrives as a BN_Login event whose event type
			// equals the "login" tag passed here.
			API_My.login(new HM_Login(mobile, password, getDeviceId(getActivity()), regId), "login");
			break;
		case R.id.forget_password:
			/** 忘记密码 */
			Intent ItForgetPassword = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_GetPassword.class.getName(),
					getString(R.string.get_password_back));
			startActivity(ItForgetPassword);
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(BN_Login login) {
		// Only events tagged "login" are handled, so other BN_Login events on the bus are ignored.
		if (login.getEventType().equals("login")) {

			// Result code 0 means a response came back. An apiStatus of 0 inside it is a
			// successful login; any other status shows the server message, or the generic failure
			// text when that message is null or empty.
			if (login.getResultCode() == 0) {
				Utils_Dialog.dismissProgressDialog();

				if (login.getBody().getApiStatus() == 0) {


					BN_LoginBody body = login.getBody();

					// 简单密码时提示重置密码
					if(body.isSimple()){
						dialog = Utils_CustomDialog.getInstance(context).createDialog(null, null,
								getResources().getString(R.string.input_simple_password_hint), 
								context.getResources().getString(R.string.fail),
								context.getResources().getString(R.string.reset_hint), null,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										Intent ItForgetPassword = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_GetPassword.class.getName(),
												getString(R.string.get_password_back));
										startActivity(ItForgetPassword);
									}
								});
						dialog.show();
						return;
					}

					loginedToDo(body);



				} else {
					String msg = login.getBody().getApiMessage();
					Utils_Dialog.dismissProgressDialog();
					if (msg != null && !msg.equals("")) {
						ToastUtil.toast(getActivity(), msg);
					} else {
						ToastUtil.toast(getActivity(), loginFailStr);
					}
				}

			} else if (login.getResultCode() == 3) {
				ToastUtil.toast(getActivity(), R.string.network_error);
				Utils_Dialog.dismissProgressDialog();
			} else if (login.getResultCode() == 4) {
				ToastUtil.toast(getActivity(), login.getBody().getApiMessage());
				Utils_Dialog.dismissProgressDialog();
			}

			// 上报用户信息 zhugeSdk
			JSONObject personObject = new JSONObject();
			try {
				personObject.put("设备ID", FG_MedicineBase.getDeviceId(getActivity()));
				personObject.put("name", sharedPreferences.getString("nickName", ""));
				personObject.put("mobile", sharedPreferences.getString("mobile", ""));
				personObject.put("gender", sharedPreferences.getInt("sex", -1));
				personObject.put("avatar", sharedPreferences.getString("headImageUrl", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZhugeSDK.getInstance().identify(getActivity(), PASSPORTID, personObject);
		}
	}

	/**
	 * 登录成功相关操作
	 * @param body
	 */
	public void loginedToDo(BN_LoginBody body) {
		// Persists the token, passport id and profile flags from the response. The user report in
		// the handler above reads nickName, mobile and headImageUrl back right after this method
		// returns.
		sharedPreferences.put("S_USER_TOKEN", body.getToken());
		sharedPreferences.put("S_USER_PASSPORTID", body
				.getPassportId());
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

		// Saves the account text untrimmed, so afterViews can prefill it exactly as typed.
		loginNamePf.put("loginName", userNameET.getText().toString());

		getUserInfo();

		// 通知健康资讯刷新数据
		EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));

		// 请求卡券条数
		API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);

		Utils_Dialog.dismissProgressDialog();
		ToastUtil.toast(getActivity(), loginSuccessStr);

		EventBus.getDefault().post(new BN_RefreshPage());

		// 通知MainData界面login成功
		EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
		// 通知MedicineAskData界面login成功
		EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_SHOPPINGCARD_SYNC));

		/* 初始化推送 */
		Utils_UMengPush.initUmengPush(getActivity(), 0, true);
		/* 静默拉取审诊 */
		Utils_Constant.checkSilentAppeal(getActivity());
		// 使用设置回调的方式
		((AC_ContainFGBase) getActivity()).setLoginResult(body.getToken(),TextUtils.isEmpty(body.getNickName())? userNameET.getText().toString() : body.getNickName());

		/* 存储日志 */
		Utils_SaveLog saveLog = new Utils_SaveLog();
		saveLog.savelog(getActivity(), 2, TOKEN, userNameET.getText().toString());

		/** TalkingData统计登录用户id */
		TalkingDataAppCpa.onLogin(body.getPassportId());

		// When the application flag is set, an incomplete profile opens the completion screen,
		// otherwise fgName is opened if given, and the flag is then cleared. When the flag is not
		// set, fgName is opened if given, or else the activity finishes.
		MedicineApplication application = MedicineApplication.getInstance();
		if (application.isLoginORegisterFrom()) {
			// 资料未完善且未提示过时跳转完善资料
			Utils_SharedPreferences sp_passportId = new Utils_SharedPreferences(getActivity(),PASSPORTID);
			// The "isfullclose" flag is stored per passport id before the completion screen opens,
			// so that prompt appears only on the first incomplete-profile login for that account.
			if(!body.isFull() && !sp_passportId.getBoolean("isfullclose",false)){
				//Activity退出来
				sp_passportId.put("isfullclose", true);
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_completeMaterial.class.getName(), getString(R.string.complete_info), null);
				startActivity(intent);
				getActivity().finish();
			}else{
				//正常转跳
				if (!TextUtils.isEmpty(fgName)) {
					Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
					startActivity(itlevel);
				}
			}
			application.setLoginORegisterFrom(false);
		} else if (!TextUtils.isEmpty(fgName)) {
			//非正常登陆页面转跳，需要获取Activity传来的数据
			Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
			startActivity(itlevel);
		}else{
			getActivity().finish();
		}

		// 登录成功的时候需要查询论坛用户数据
		API_Circle.myInfo(getActivity(),new HM_MyInfo(TOKEN,"","Y"));
		
		//关闭登录页面
		getActivity().finish();
		
		// Reports the successful login with the login method attribute set to password login.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("登录方式", "密码登录");
		Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_dlcg, map, true);
	}

	/**
	 * Each flag tracks whether its field is non-empty. The login button takes its active style
	 * only when both are true, and the click handler requires both.
	 */
	boolean isFull_yhmmm_mobile = false;
	boolean isFull_yhmmm_pass = false;
	@TextChange(R.id.user_name)
	void textChangeyhmmm_mobile(CharSequence s) {
		if (TextUtils.isEmpty(s)) {
			loginBtn.setBackgroundResource(R.drawable.btn_disable_login);
			loginBtn.setTextColor(getResources().getColor(R.color.login_text_color));
			isFull_yhmmm_mobile = false;
		} else {
			isFull_yhmmm_mobile = true;
			if (isFull_yhmmm_pass) {
				loginBtn.setBackgroundResource(R.drawable.btn_rest_login);
				loginBtn.setTextColor(getResources().getColor(R.color.color_f4));
			}
		}
	}

	@TextChange(R.id.password)
	void textChangeyhmmm_pass(CharSequence s) {
		if (TextUtils.isEmpty(s)) {
			isFull_yhmmm_pass = false;
			loginBtn.setBackgroundResource(R.drawable.btn_disable_login);
			loginBtn.setTextColor(getResources().getColor(R.color.login_text_color));
		} else {
			isFull_yhmmm_pass = true;
			if (isFull_yhmmm_mobile) {
				loginBtn.setBackgroundResource(R.drawable.btn_rest_login);
				loginBtn.setTextColor(getResources().getColor(R.color.color_f4));
			}
		}
	}

	public void onEventMainThread(ET_UserInfo result) {

		// Only the user-info task is handled. Its group name, user type and level go to the
		// separate "qzspInfo" file, held in a local variable that shadows the inherited
		// sharedPreferences field.
		if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
			BN_MyInfoBody httpResponse = (BN_MyInfoBody) result.httpResponse;

			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
			sharedPreferences.put("circle_groupname", httpResponse.getGroupName());
			sharedPreferences.put("circle_usertype", httpResponse.getUserType());
			sharedPreferences.put("circle_mbrlv", httpResponse.getMbrLvl());

		}

	}

}
