/*
 * Shows and edits the signed-in member's profile: avatar, nickname, gender, birthday, email, real
 * name and ID number, plus entries to the mobile-binding, personal-code and certification screens.
 * afterView fills the widgets from sharedPreferences, and edits stay in the widgets and temp
 * fields until the header save button runs onCustomTextEvent, which validates them and calls
 * API_My.saveMemberInfo. The EventBus handler for ET_SaveMemberInfo then writes the values back to
 * preferences and either finishes or requests a package unpack, whose reply opens the package
 * detail screen. An avatar change takes its own path: the photo activity result is uploaded as a
 * file, the returned URL becomes pathCut, and setUserInfo saves it alone. The shared isClickSava
 * flag tells the save handler which of the two saves a response belongs to.
 */
package com.android.medicine.activity.my.personinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devModel.HM_HttpTask;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.img.AC_PhotoHandler;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.contentMime.FG_NrMe;
import com.android.medicine.activity.my.FG_AboutMe;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.activity.my.mypackage.FG_PackageDetaile;
import com.android.medicine.activity.my.wallet.paypwd.ET_WalletPayPwd;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_BaseInfo;
import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.eventtypes.ET_SaveMemberInfo;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.login.BN_BaseInfo;
import com.android.medicine.bean.my.mypackage.httpparam.HM_UnPackage;
import com.android.medicine.bean.my.personinfo.BN_SaveMemberInfoBody;
import com.android.medicine.bean.my.personinfo.HM_SaveMemberInfo;
import com.android.medicine.bean.version.httpParams.BN_ShareRefBody;
import com.android.medicine.bean.version.httpParams.HM_ShareRef;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fg_personinfo)
public class FG_PersonInfo extends FG_MedicineBase {

	/**
	 * Request codes for the gallery pick and the camera; onActivityResult treats both the same and
	 * checks only the result code.
	 */
	public static final int FLAG_CHOOSE_IMG = 5;
	public static final int FLAG_CHOOSE_PHONE = 6;
	public static final int FLAG_MODIFY_FINISH = 7;

	@ViewById(R.id.head_rl)
	RelativeLayout headRl;
	@ViewById(R.id.name_rl)
	RelativeLayout nameRL;
	@ViewById(R.id.my_code_rl)
	RelativeLayout myCodeRl;
	@ViewById(R.id.name_et)
	ClearEditText name_et;
	@ViewById(R.id.birth_tv)
	TextView birth_tv;
	@ViewById(R.id.head_imageview)
	SketchImageView headImageView;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.tv_gender)
	TextView tv_gender;
	@ViewById(R.id.gender_rl)
	RelativeLayout genderRl;
	@ViewById(R.id.mailbox_et)
	ClearEditText mailbox_et;
	@ViewById(R.id.cf_name_et)
	ClearEditText cf_name_et;
	@ViewById(R.id.cf_code_et)
	ClearEditText cf_code_et;
	@ViewById(R.id.tv_phone_number)
	TextView tv_phone_number;
	@ViewById(R.id.iv_name_arrow)
	ImageView iv_name_arrow;
	@ViewById(R.id.iv_code_arrow)
	ImageView iv_code_arrow;
	/**
	 * Endpoint that onActivityResult passes to uploadFile for the avatar image.
	 */
	private String uploadImageUrl = FinalData.baseUrl_new_upload_file;

	/**
	 * Built once in onCreate and reused on every tap of the gender row; only its content view is
	 * inflated anew each time.
	 */
	private AlertDialog genderDialog;

	@StringRes(R.string.man)
	String man;
	@StringRes(R.string.woman)
	String woman;
	@StringRes(R.string.nick_name)
	String nickNameHint;

	@StringRes(R.string.network_non_link)
	String networkNonLink;
	@StringRes(R.string.edit_pic)
	String editPicString;
	@StringRes(R.string.upload_head_success)
	String uploadHeadSuccess;
	@StringRes(R.string.upload_head_fail)
	String uploadHeadFail;
	@StringRes(R.string.my_account_modify_mobile)
	String modifyMobile;

	/**
	 * Loaded from preferences in afterView and not updated by later edits, so onBackEvent's
	 * statistics describe the profile as it was when the screen opened.
	 */
	private String headImageUrl;
	private String nickName;
	/**
	 * 0 means male and 1 female; -1 when the "sex" key is absent.
	 */
	private int gender;
	private String birthDate;

	private String mailbox;
	private String realName;
	private String icNo;
	/**
	 * When true, the real-name and ID widgets are locked in afterView and onCustomTextEvent does
	 * not read them.
	 */
	private boolean isAuthFlag;
	/**
	 * Static, so it is shared by every instance; each avatar tap resets it to the current time in
	 * milliseconds plus ".png".
	 */
	private static String localTempImageFileName = "";

	/**
	 * Server URL of the avatar uploaded in this session; null until an upload reply is parsed, and
	 * preferred over headImageUrl whenever it is set.
	 */
	private String pathCut;
	/**
	 * Kept as a field so the camera and gallery listeners can dismiss the photo-source dialog
	 * after starting the picker.
	 */
	private NiftyDialogBuilder dialog;

	/**
	 * Values read from the widgets at save time and sent to saveMemberInfo.
	 */
	private String tempNickName;
	/**
	 * Set to "0" or "1" by afterView or by the gender dialog; it stays null until one of them runs
	 * with a known gender.
	 */
	private String tempGender;
	private String tempBirthDate;
	private String tempMailbox;
	/**
	 * Only filled when isAuthFlag is false, so for a certified member both stay null and null is
	 * passed for them.
	 */
	private String tempRealName;
	private String tempIcNo;
	@ViewById(R.id.tv_cert_status)
	TextView tv_cert_status;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The onEventMainThread handlers below depend on this EventBus registration to receive
		// HTTP results and screen events.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		// Styled with share_board; dialogStyle in click later places it at the bottom of the
		// screen.
		genderDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

		// 默认隐藏软键盘
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	/**
	 * Records whether a nickname and avatar existed when the screen opened, tells the about-me and
	 * NrMe screens to refresh, then closes the host activity.
	 */
	@Override
	public void onBackEvent() {
		super.onBackEvent();

		// 统计：是否有昵称，是否有头像

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(nickName)) {
			map.put("是否有昵称", "是");
		} else {
			map.put("是否有昵称", "否");
		}
		if (!TextUtils.isEmpty(headImageUrl)) {
			map.put("是否有头像", "是");
		} else {
			map.put("是否有头像", "否");
		}
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_grzl_fh, map);
		EventBus.getDefault().post(new FG_AboutMe.ET_AboutMe(FG_AboutMe.ET_AboutMe.TASKID_REFRESH_ABOUTME));
		EventBus.getDefault().post(new FG_NrMe.ET_NrMe(FG_NrMe.ET_NrMe.TASKID_REFRESH_NRME));

		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The header view keeps its own EventBus registration, which has to be released together
		// with the view.
		headViewRelativeLayout.unregisterEventBus();
	}


	@Override
	public void onResume() {
		super.onResume();
		// 获取保存的手机号
		String mobile = sharedPreferences.getString("mobile", "");
		// Re-read on every resume so that returning from the binding or modify-mobile screens
		// shows the current number.
		if (TextUtils.isEmpty(mobile)) {
			tv_phone_number.setHint(getResources().getString(R.string.bind_phone_get_points));
		} else {
			tv_phone_number.setText(mobile);
		}
	}

	/** 激活自定义标题栏(右上角保存按钮事件) **/
	@Override
	public void onCustomTextEvent() {
		// Tells the save-response handler that this is a full profile save rather than an
		// avatar-only save from setUserInfo, which resets it to false.
		isClickSava = true;
		// Trimmed copies are validated and sent; birth_tv holds "yyyy-MM-dd" from the picker or
		// the stored value, or is empty.
		tempNickName = name_et.getText().toString().trim();
		tempMailbox = mailbox_et.getText().toString().trim();
		tempBirthDate = birth_tv.getText().toString().trim();

		if (!isAuthFlag) {
			// 没有做过实名认证，真实姓名和身份证账号可以编辑
			tempRealName = cf_name_et.getText().toString().trim();
			// The widgets are disabled when certified, so their text is ignored then and the temp
			// values keep whatever they held.
			tempIcNo = cf_code_et.getText().toString().trim();
		}
		// Checks run in order and stop at the first failure: nickname required, email optional but
		// must contain "@", then the name/ID pair rule, then the ID format.
		if (TextUtils.isEmpty(tempNickName)) {
			ToastUtil.toast(getActivity(), "请输入昵称");
		} else if (!TextUtils.isEmpty(tempMailbox) && !tempMailbox.contains("@")) {
			ToastUtil.toast(getActivity(), "您输入的邮箱有误");
		} else {
			// Real name and ID must be both empty or both filled; for example a name with an empty
			// ID shows the ID prompt and returns without saving.
			if (TextUtils.isEmpty(tempRealName)) {
				if (!TextUtils.isEmpty(tempIcNo)) {
					ToastUtil.toast(getActivity(), "请输入真实姓名");
					return;
				}
				// 真实姓名和身份证账号都为空时，继续提交
			} else if (TextUtils.isEmpty(tempIcNo)) {
				ToastUtil.toast(getActivity(), "请输入身份证号码");
				return;
			}
			// The ID format is checked only when one was given, which lets the both-empty case
			// reach the request.
			if (!TextUtils.isEmpty(tempIcNo) && !Utils_Pattern.checkPersonICCard(tempIcNo)) {
				ToastUtil.toast(getActivity(), R.string.iccard_identity_error);
			} else {
				// Sends the avatar URL uploaded this session when there is one, otherwise the URL
				// loaded from preferences at open.
				API_My.saveMemberInfo(getActivity(), new HM_SaveMemberInfo(TOKEN, tempNickName, tempGender, TextUtils.isEmpty(pathCut) ? headImageUrl : pathCut, tempMailbox, tempBirthDate, tempRealName, tempIcNo));
			}
		}

	}

	@AfterViews
	void afterView() {
		// Pulls focus onto the avatar image so none of the edit texts takes it when the screen
		// opens.
		headImageView.setFocusable(true);
		headImageView.setFocusableInTouchMode(true);
		headImageView.requestFocus();
		headImageView.requestFocusFromTouch();
		headViewRelativeLayout.setTitle(getString(R.string.my_account_personal_info));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.showCustomTextView(getString(R.string.save_text));
		// Defaults cover a member who never saved a profile: empty strings, -1 for sex and false
		// for certification.
		headImageUrl = sharedPreferences.getString("headImageUrl", "");
		nickName = sharedPreferences.getString("nickName", "");
		gender = sharedPreferences.getInt("sex", -1);
		birthDate = sharedPreferences.getString("birthday", "");
		mailbox = sharedPreferences.getString("mailbox", "");
		realName = sharedPreferences.getString("realName", "");
		icNo = sharedPreferences.getString("icNo", "");
		isAuthFlag = sharedPreferences.getBoolean("isAuthFlag", false);

		// Any other stored value still shows the male label, but tempGender stays null until the
		// user picks a gender.
		if (gender == 0) {
			tempGender = "0";
			tv_gender.setText("男");
		} else if (gender == 1) {
			tempGender = "1";
			tv_gender.setText("女");
		} else {
			tv_gender.setText("男");
		}

		ImageLoader.getInstance().displayImage(headImageUrl, headImageView, OptionsType.ABOUTME, SketchImageView.ImageShape.CIRCLE);

		if (!TextUtils.isEmpty(nickName)) {
			name_et.setText(nickName);
		} else {
			name_et.setHint(getResources().getString(R.string.please_input_nickname));
		}

		if (!TextUtils.isEmpty(mailbox)) {
			mailbox_et.setText(mailbox);
		} else {
			mailbox_et.setHint(getResources().getString(R.string.please_input_mailbox));
		}

		if (!TextUtils.isEmpty(birthDate)) {
			birth_tv.setText(birthDate);
		} else {
			birth_tv.setHint(getResources().getString(R.string.select_birthday));
		}

		if (!TextUtils.isEmpty(icNo)) {
			cf_code_et.setText(icNo);
		}

		if (!TextUtils.isEmpty(realName)) {
			cf_name_et.setText(realName);
		}

		if (isAuthFlag) {
			// 已经实名认证，真实姓名和身份证帐号不可编辑
			cf_name_et.setEnabled(false);
			// Hiding the arrows marks both rows as not editable.
			cf_code_et.setEnabled(false);
			iv_name_arrow.setVisibility(View.INVISIBLE);
			iv_code_arrow.setVisibility(View.INVISIBLE);
		} else {
			// 没有做过实名认证，真实姓名和身份证账号可以编辑
			cf_name_et.setEnabled(true);
			cf_code_et.setEnabled(true);
		}
		// Runs before AUTHFLAG is read below.
		getUserInfo();
		// With no cached flag, base info is requested and its reply sets the label through the
		// ET_BaseInfo handler; the share-ref request is sent only when a branch id is known.
		if (TextUtils.isEmpty(AUTHFLAG)) {
			HM_Token httpModel = new HM_Token(TOKEN);
			ET_BaseInfo ett = new ET_BaseInfo(ET_BaseInfo.TASKID_GET_BASE_INFO, new BN_BaseInfo());
			API_My.getBaseInfo(getActivity(), httpModel, ett);
			if (!TextUtils.isEmpty(currentBranchId)) {
				HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.SHARE_REF_URL,
						new HM_ShareRef(TOKEN,
								currentBranchId, 10, 2,
								currentBranchId), new ET_BaseInfo(ET_BaseInfo.TASKID_SHARE_REF_URL, new BN_ShareRefBody()));
				API_Common.invokeServerInterface(httpTask);
			}
		} else {
			// Any value other than exactly "true" shows the needs-certification text.
			initCertStatus("true".equals(AUTHFLAG));
		}
	}

	/**
	 * 基本信息
	 *
	 * @param baseInfo
	 */
	public void onEventMainThread(ET_BaseInfo baseInfo) {
		// Only the base-info reply is handled; the share-ref reply posted with the same event type
		// is ignored here.
		if (baseInfo.taskId == ET_BaseInfo.TASKID_GET_BASE_INFO) {
			BN_BaseInfo bn_baseInfo = (BN_BaseInfo) baseInfo.httpResponse;
			// 后台逻辑，有没有实名认证，实名认证的状态
			initCertStatus(bn_baseInfo.isAuthFlag());
		}
	}

	/**
	 * 控件点击事件
	 *
	 * @param v
	 */
	@Click({R.id.head_rl, R.id.head_imageview, R.id.gender_rl, R.id.birth_tv, R.id.rl_binding_phone, R.id.my_code_rl, R.id.cert_rl})
	void click(View v) {
		switch (v.getId()) {

			// The avatar image and its row open the same picker, and only when isNetWorkAvailable
			// returns true.
			case R.id.head_imageview:
				if (Utils_Net.isNetWorkAvailable(getActivity())) {
					localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
					createChooseSelectPhotoMethod(getActivity(), localTempImageFileName, pathCut);
				}
				break;
			case R.id.head_rl:
				if (Utils_Net.isNetWorkAvailable(getActivity())) {
					localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
					createChooseSelectPhotoMethod(getActivity(), localTempImageFileName, pathCut);
				}
				break;
			case R.id.gender_rl:
				// 修改性别
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				// A fresh content view per tap; picking a gender only changes tempGender and the
				// label, and nothing is saved until the save button.
				View view = inflater.inflate(R.layout.pw_select_gender, null);
				TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
				tv_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						genderDialog.dismiss();
					}
				});

				TextView tv_nan = (TextView) view.findViewById(R.id.tv_nan);
				tv_nan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						genderDialog.dismiss();
						tempGender = "0";
						tv_gender.setText("男");
					}
				});

				TextView tv_nv = (TextView) view.findViewById(R.id.tv_nv);
				tv_nv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						genderDialog.dismiss();
						tempGender = "1";
						tv_gender.setText("女");
					}
				});

				Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(genderDialog, view, Gravity.BOTTOM, -1, true);

				break;
			case R.id.birth_tv:
				final CustomDatePickerDialog dateDialog = new CustomDatePickerDialog(getActivity());
				// The latest selectable birthday is the current moment.
				dateDialog.setMaxDate(Calendar.getInstance().getTimeInMillis());
				final String birthday = birth_tv.getText().toString();
				// Without a birthday in the field the picker starts in 1985.
				if (TextUtils.isEmpty(birthday)) {
					dateDialog.setYear(1985, 9, 1);
				} else {
					// "1990-03-15" becomes setYear(1990, 2, 15), matching the zero-based months
					// that onDateSelected passes straight to Calendar.MONTH; text not split into
					// three parts keeps the picker default, and a non-numeric part throws
					// NumberFormatException.
					final String[] yearMonthDay = birthday.split("-");
					if (yearMonthDay.length == 3) {
						dateDialog.setYear(Integer.parseInt(yearMonthDay[0]), Integer.parseInt(yearMonthDay[1]) - 1, Integer.parseInt(yearMonthDay[2]));
					}
				}
				dateDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int dayOfMonth) {
						// onDateSelected(1990, 2, 15) formats to "1990-03-15"; only the label
						// changes until the profile is saved.
						final Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, month);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						final String date = sdf.format(calendar.getTime());
						birth_tv.setText(date);
					}
				});
				dateDialog.show();
				break;
			case R.id.rl_binding_phone:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_grzl_bdsjh, true);
				Intent intent;
				boolean isBindingPhone;
				// A known mobile opens the modify screen, otherwise the binding screen; the
				// boolean is recorded for statistics after the launch.
				if (!TextUtils.isEmpty(MOBILE)) {
					isBindingPhone = true;
					intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ModifyMobile.class.getName(), modifyMobile, null);
					startActivity(intent);
				} else {
					isBindingPhone = false;
					intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BindingMobile.class.getName(), getString(R.string.my_account_binding_mobile), null);
					startActivity(intent);
				}
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("是否有绑定", isBindingPhone);
				// 个人资料-绑定手机号 进入时
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sz_bdsjh, map, true);
				break;
			case R.id.my_code_rl:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzl_wdewm, true);

				Intent codeIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyCode.class.getName(), getString(R.string.my_code_txt), null);
				startActivity(codeIntent);
				break;
			case R.id.cert_rl:
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzl_smrz, true);
				/** 刷新认证状态 **/
				getUserInfo();
				// With no cached flag this tap only sends the same requests as afterView and
				// breaks without opening a certification screen.
				if (TextUtils.isEmpty(AUTHFLAG)) {
					// 从服务器获取认证状态
					HM_Token httpModel = new HM_Token(TOKEN);
					ET_BaseInfo ett = new ET_BaseInfo(ET_BaseInfo.TASKID_GET_BASE_INFO, new BN_BaseInfo());
					API_My.getBaseInfo(getActivity(), httpModel, ett);
					if (!TextUtils.isEmpty(currentBranchId)) {
						HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.SHARE_REF_URL,
								new HM_ShareRef(TOKEN,
										currentBranchId, 10, 2,
										currentBranchId), new ET_BaseInfo(ET_BaseInfo.TASKID_SHARE_REF_URL, new BN_ShareRefBody()));
						API_Common.invokeServerInterface(httpTask);
					}
					break;
				}
				// Lower-cased first, so "TRUE" also counts as certified here.
				forwardCert("true".equals(AUTHFLAG.toLowerCase()));
				break;

			default:
				break;
		}
	}

	/**
	 * 设置用户的相关信息
	 *
	 * @param headImageUrl
	 */
	private void setUserInfo(String headImageUrl) {
		// Avatar-only save; clearing isClickSava first makes the save handler show the upload
		// toast rather than store the form and finish.
		if (NetworkUtils.isNetworkAvaiable(getActivity())) {
			isClickSava = false;
			API_My.saveMemberInfo(getActivity(), new HM_SaveMemberInfo(TOKEN, headImageUrl));
		} else {
			// Without a network the new URL stays in preferences and pathCut, but the profile is
			// not saved.
			ToastUtil.toast(getActivity(), networkNonLink);
		}
	}


	/**
	 * One flag for both kinds of save, so if an avatar save and a full save overlap, every
	 * response is handled as whichever kind set it last.
	 */
	private boolean isClickSava = false;


	/**
	 * 保存用户信息的返回结果
	 *
	 * @param et
	 */
	public void onEventMainThread(ET_SaveMemberInfo et) {
		if (et.taskId == ET_SaveMemberInfo.TASKID_GETSAVEMEMBERINFO) {
			// The same task id serves both the full save and the avatar-only save.
			BN_SaveMemberInfoBody body = (BN_SaveMemberInfoBody) et.httpResponse;
			if (isClickSava) {

				if (name_et.getText().toString() != null) {
					// Stores the widget text as shown, not the trimmed values that were sent.
					sharedPreferences.put("nickName", name_et.getText().toString());
				}
				if (mailbox_et.getText().toString() != null) {
					sharedPreferences.put("mailbox", mailbox_et.getText().toString());
				}
				if (birth_tv.getText().toString() != null) {
					sharedPreferences.put("birthday", birth_tv.getText().toString());
				}
				// Sex is stored only if a gender was sent and the label is exactly one of these two
				// strings; otherwise the stored value is left as it was.
				if (tempGender != null && tv_gender.getText().toString().equals("男")) {
					sharedPreferences.put("sex", 0);
				} else if (tv_gender.getText().toString().equals("女")) {
					sharedPreferences.put("sex", 1);
				}
				boolean isTaskChanged = body.isTaskChanged();
				if (isTaskChanged) {
					// The reward shown comes from the "FULL" score rule, defaulting to 0, which
					// shows "+0".
					int score = sp_scoreRule.getInt("FULL", 0);
					Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),"完善资料","+"+score);
				}

				// Other screens are told to reload before this one may close.
				EventBus.getDefault().post(new FG_AboutMe.ET_AboutMe(FG_AboutMe.ET_AboutMe.TASKID_REFRESH_ABOUTME));
				EventBus.getDefault().post(new FG_NrMe.ET_NrMe(FG_NrMe.ET_NrMe.TASKID_REFRESH_NRME));
				// A returned package record id triggers an unpack request whose reply opens the
				// package screen; without one the save ends here with a toast and the activity
				// finishes.
				if (!TextUtils.isEmpty(body.getPkgRecordId())) {
					HM_UnPackage hm_unPackage = new HM_UnPackage(TOKEN, body.getPkgRecordId());
					ET_MyPacakge et_newGM = new ET_MyPacakge(ET_MyPacakge.TASKID_UNPACKAGE_FORNET, new BN_PackgeInfoBody());
					API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.MYPACKAGE_UNPACK, hm_unPackage, et_newGM));
				} else {
					ToastUtil.toast(getActivity(), "保存成功");
					getActivity().finish();
				}
			} else {
				// An avatar-only save is only started with the parsed URL, so the success toast is
				// normally the one shown.
				if (pathCut != null) {
					ToastUtil.toast(getActivity(), uploadHeadSuccess);
				} else {
					ToastUtil.toast(getActivity(), uploadHeadFail);
				}

			}
		}
	}

	/**
	 * 解包返回结果
	 *
	 * @param gm_ET
	 */
	public void onEventMainThread(ET_MyPacakge gm_ET) {
		// Opens the package detail with the unpack body and closes this screen, so the profile
		// screen is not returned to.
		if (gm_ET.taskId == ET_MyPacakge.TASKID_UNPACKAGE_FORNET) {
			Utils_Dialog.dismissProgressDialog();
			BN_PackgeInfoBody body = (BN_PackgeInfoBody) gm_ET.httpResponse;
				Bundle bundle = new Bundle();
				bundle.putString("titlename", "我的礼包");
				bundle.putSerializable("obj", body);
				Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PackageDetaile.class.getName(), "", bundle);
				startActivity(itWallet);
				getActivity().finish();
		}

	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Only save failures are handled, and only when isUIGetDbData is false; the codes are
		// integers parsed from string resources, and any other code shows no toast.
		if (httpError.taskId == ET_SaveMemberInfo.TASKID_GETSAVEMEMBERINFO) {
			if (!httpError.isUIGetDbData) {
				if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
					ToastUtil.toast(getActivity(), getString(R.string.errorcode_9001));
				} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
					ToastUtil.toast(getActivity(), getString(R.string.errorcode_9002));
				}
			}
		}
	}

	/**
	 * Both options launch AC_PhotoHandler with cropping enabled and differ only in the fragment
	 * and request code; the result returns through onActivityResult.
	 */
	public void createChooseSelectPhotoMethod(Context mContext, final String localTempImageFileName, final String pathCut) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.headselect, null);
		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null, null, view, null, null);
		dialog.show();
		LinearLayout layoutCamera = (LinearLayout) view.findViewById(R.id.cameraLl);
		LinearLayout layoutLibrary = (LinearLayout) view.findViewById(R.id.photosLl);
		layoutCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("cropper", true);
				bundle.putBoolean("isXEQY", true);
				Intent it = AC_PhotoHandler.createIntent(getActivity(), FG_TakePhoto.class.getName(),
						editPicString, bundle, AC_PhotoHandler.class);
				startActivityForResult(it, FLAG_CHOOSE_PHONE);
				dialog.dismiss();
			}
		});
		layoutLibrary.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("cropper", true);
				bundle.putBoolean("isXEQY", true);
				Intent it = AC_PhotoHandler.createIntent(getActivity(), FG_PickPhoto.class.getName(),
						editPicString, bundle, AC_PhotoHandler.class);
				startActivityForResult(it, FLAG_CHOOSE_IMG);
				dialog.dismiss();
			}
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick is handled; cancelling leaves the avatar and preferences
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
					final String photoPath = data.getStringExtra("photoPath");
					String cropperPath = data.getStringExtra("cropperPath");
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("token", TOKEN);
					params.put("type", "1");
					params.put("version", getString(R.string.version_name));// 版本号

					// A cropped image is preferred over the raw photo, and its local path is
					// written to preferences at once, before the upload finishes.
					if (cropperPath != null && !"".equals(cropperPath)) {
						params.put("file", new File(cropperPath));
						sharedPreferences.put("headImageUrl", cropperPath);
					} else {
						params.put("file", new File(photoPath));
						sharedPreferences.put("headImageUrl", photoPath);
					}

					// The upload runs asynchronously; the code after this call shows the local
					// image straight away, and the callback later either restores or replaces the
					// stored path.
					HttpFactory.getInstance().getUploadFileInfc().uploadFile(uploadImageUrl, params, new HttpProgressCallBack() {

						@Override
						public void onLoading(int consizeLoading) {
						}

						@Override
						public void onComplete(Exception error, String msg) {
							if (error != null) {
								DebugLog.i("failfail");
								// On failure the preferences and image fall back to this session's
								// uploaded URL or to the URL loaded at open.
								sharedPreferences.put("headImageUrl", TextUtils.isEmpty(pathCut) ? headImageUrl : pathCut);
								ToastUtil.toast(getActivity(), uploadHeadFail);
								ImageLoader.getInstance().displayImage(TextUtils.isEmpty(pathCut) ? headImageUrl : pathCut, headImageView, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);

							} else {
								DebugLog.i("success," + msg);

								try {
									// The reply must hold body.url; on a JSONException only the
									// stack trace is printed, so preferences keep the local file
									// path and no save is sent.
									JSONObject urlJson = new JSONObject(msg);
									pathCut = urlJson.getJSONObject("body").getString("url");
									// 保存头像
									sharedPreferences.put("headImageUrl", pathCut);
									// Starts the avatar-only save whose response is handled by the
									// ET_SaveMemberInfo handler.
									setUserInfo(pathCut);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						}

					});

					// Shows the chosen local image immediately, while the upload is still in
					// progress.
					if (cropperPath != null && !"".equals(cropperPath)) {
						ImageLoader.getInstance().displayImage(cropperPath, headImageView, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
					} else {
						ImageLoader.getInstance().displayImage(photoPath, headImageView, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
					}

		}
	}

	public void onEventMainThread(ET_FGPersonInfoSpecialLogic pi) {
		// Lets other screens close this one by posting the event with this task id.
		if (pi.taskId == ET_FGPersonInfoSpecialLogic.TASKID_FINISH_SELF) {
			getActivity().finish();
		}
	}

	public static class ET_FGPersonInfoSpecialLogic extends ET_SpecialLogic {
		/**
		 * Random at class load, so the id differs on each start and matches only through this
		 * constant.
		 */
		public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();

		public ET_FGPersonInfoSpecialLogic(int taskid) {
			this.taskId = taskid;
		}
	}

	/**
	 * 初始化实名认证状态
	 */
	public void initCertStatus(boolean hadCert) {
		// Changes only the status label; the screen opened on tap depends on AUTHFLAG, not on this
		// label.
		if (hadCert) {
			tv_cert_status.setText(getString(R.string.had_cert_txt));
		} else {
			tv_cert_status.setText(getString(R.string.need_cert_txt));
		}
	}

	public void forwardCert(boolean hadCert) {
		// A certified member sees the certificate screen; anyone else goes to the certification
		// form.
		if (hadCert) {
			Intent needIt = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HadCert.class.getName(), getString(R.string.my_cert_txt));
			startActivity(needIt);
		} else {
			Intent needIt = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Need_Cert.class.getName(), getString(R.string.my_cert_txt));
			startActivity(needIt);
		}
	}

	/** 提交认证 **/
	public void onEventMainThread(ET_WalletPayPwd wallet) {
		// Reacts to a certification submitted elsewhere by showing the certified text; AUTHFLAG
		// and the locked fields are left as they were.
		if (wallet.taskId == ET_WalletPayPwd.TASKID_WRITE_CERT) {
			initCertStatus(true);
		}
	}
}
