/*
 * Shows the user's referrer phone number or, if none is on record, an input panel for adding one.
 * On view setup it asks the server for the current referrer with API_My.mbrInviterCheck. The
 * BN_QueryMyCommend reply arrives through an onEventMainThread handler and switches between the
 * display panel and the input panel. Submitting from the header's custom text button validates the
 * number in addMyCommend and sends it with API_My.mbrInviter; a successful BN_MyCommend reply, or
 * an ET_Mycommend refresh event, repeats the check. enterPhoneNum is the shared state: it decides
 * whether the submit button shows at first and holds the number that is displayed.
 */
package com.android.medicine.activity.my.commend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.commend.BN_MyCommend;
import com.android.medicine.bean.my.commend.BN_QueryMyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_MyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 我的推荐人，BN_QueryMyCommend获取推荐人，或者判断是显示添加推荐人留添加推荐人的编辑栏
 * 
 */
@EFragment(R.layout.fg_my_commend)
public class FG_MyCommend extends FG_MedicineBase {

	/**
	 * Argument key for a referrer number passed in by the caller; onCreate reads it into
	 * enterPhoneNum.
	 */
	public static final String COMMEND_PHONE = "commendPhone";

	@ViewById(R.id.back_layout)
	LinearLayout backLayout;// 返回按钮

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@StringRes(R.string.fg_mycommend_write_phone)
	String mycommendWritePhone;
	@StringRes(R.string.fg_mycommend_phone_num_not_same)
	String mycommendPhoneNumNotSame;
	@StringRes(R.string.fg_mycommend_phone_hint)
	String mycommendPhoneHint;
	@StringRes(R.string.mobile_input_error)
	String mobileInputError;

	@ViewById(R.id.my_commend_Ll)
	LinearLayout myCommendLl;// 所有信息
	@ViewById(R.id.commend_phone_tv)
	TextView commendPhoneTv;// 推荐人电话号码

	@ViewById(R.id.please_input_commend_Ll)
	LinearLayout pleaseInputCommendLl;// 添加推荐人界面
	@ViewById(R.id.edit_input_commend_phone)
	EditText editPhone;// 推荐人电话号码

	@ViewById(R.id.iv_scan)
	ImageView iv_scan;// 扫一扫

	/**
	 * Overwritten by a submit that passes validation and by a non-empty query reply;
	 * displayInviterOrInitView shows whatever it holds.
	 */
	private String enterPhoneNum = "";// 现在填写的推荐的人的电话号码，用以区别已填写和未填写推荐的人时候的参数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		// The fragment must be created with an arguments Bundle. A missing key yields null, which
		// TextUtils.isEmpty in afterViews treats the same as an empty string.
		enterPhoneNum = getArguments().getString(COMMEND_PHONE);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// Both analytics events are logged before validation, so they are recorded even when
		// addMyCommend then rejects the input.
		Utils_TalkingData.onEvent(getActivity(),getString(R.string.e_my_tuijianren_save));
		HashMap<String,Object> map=new HashMap<>();
		// Stores the EditText's Editable rather than a String copy of the text.
		map.put("推荐人手机号",editPhone.getText());
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_about_tjr, map);
		addMyCommend();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		headViewRelativeLayout.unregisterEventBus();
	}

	// 初始化
	@SuppressLint("NewApi")
	@AfterViews
	public void afterViews() {

		headViewRelativeLayout.setTitle(getString(R.string.fg_mycommend_name));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		// The submit button is offered at once only when no number was passed in; otherwise the
		// header waits for the query reply to pick its state.
		if (TextUtils.isEmpty(enterPhoneNum)) {
			headViewRelativeLayout.showCustomTextView(getString(R.string.submit));// 自定义按钮
			headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		}

		// The reply comes back as a BN_QueryMyCommend, and the handler below chooses which panel
		// to show.
		API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));// 获取推荐人电话号码
	}

	// 扫一扫
	@Click(R.id.iv_scan)
	void scanClick() {
		Bundle bundle = new Bundle();
		// Tells FG_Scan which screen opened it.
		bundle.putString("from", FG_MyCommend.class.getSimpleName());
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
				getString(R.string.fg_scan_title), bundle);
		startActivity(intent);

	}

	// 提交推荐人
	public void addMyCommend() {

		// Falls back to "" so that a missing stored mobile can never equal a non-empty entry.
		String myMobile = sharedPreferences.getString("mobile", "");
		String commendPhone = editPhone.getText().toString();

		// Checks run in order: empty, then same as the user's own number, then format. Entering
		// your own valid number therefore shows the "not same" message, not the format error.
		if (TextUtils.isEmpty(commendPhone)) {
			ToastUtil.toast(getActivity(), mycommendWritePhone);
		} else if (myMobile.equals(commendPhone)) {
			ToastUtil.toast(getActivity(), mycommendPhoneNumNotSame);
		} else if (!Utils_Pattern.checkPhoneNumber(commendPhone)) {
			ToastUtil.toast(getActivity(), mobileInputError);
		} else {
			// Set before the request completes, so it keeps the submitted value even if the server
			// rejects it. A later non-empty check reply replaces it.
			enterPhoneNum = commendPhone;
			API_My.mbrInviter(new HM_MyCommend(TOKEN, commendPhone));
		}
	}

	// 填写是否推荐人的提示
	public void onEventMainThread(BN_MyCommend myCommend) {

		// Result code 0 with apiStatus 0 is success. A non-zero apiStatus shows the server's
		// message. Code 3 is a network failure, code 4 shows the server message, and code 2 and
		// any other code are ignored.
		if (myCommend.getResultCode() == 0) {
			if (myCommend.getBody().getApiStatus() == 0) {
				ToastUtil.toast(getActivity(), getString(R.string.submit_ok));// 填写成功

				// Queries again so that the display panel appears with the stored referrer.
				API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));// 获取推荐人电话号码

			} else {
				ToastUtil.toast(getActivity(), myCommend.getBody().getApiMessage());// 提示之前已填写推荐人的提示，
			}
		} else if (myCommend.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);// 网络连接异常
		} else if (myCommend.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), myCommend.getBody().getApiMessage());// 错误信息统一提示
		} else if (myCommend.getResultCode() == 2) {

		}

	}

	// 获取推荐人电话号码
	public void onEventMainThread(BN_QueryMyCommend queryMyCommend) {

		// Only result code 0 changes the view; any other code leaves the panels as they were laid
		// out.
		if (queryMyCommend.getResultCode() == 0) {

			String phone = queryMyCommend.getBody().getMobile();

			// Hides the keyboard because the input panel may be replaced by the display panel.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && imm.isActive()) { // 强制隐藏键盘
				imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
			}

			// A null or empty mobile means no referrer is on record yet.
			if (TextUtils.isEmpty(phone)) {
				displayInviterOrInitView(false);// 显示推荐人编辑框
			} else {
				enterPhoneNum = phone;
				displayInviterOrInitView(true);// 显示推荐人

			}
		}
	}

	// 收到刷新通知后，重新请求接口获取推荐人电话号码
	public void onEventMainThread(ET_Mycommend et) {

		// Only events built with this class's constant match, so events with other task ids are
		// ignored.
		if (et.taskId == ET_Mycommend.TASKID_GET_COMMEND_PHONENUM) {

			API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));// 获取推荐人电话号码
		}
	}

	// 显示推荐人或推荐人编辑框
	private void displayInviterOrInitView(boolean hadAdd) {

		// The display state hides the input panel and sets the custom text to "". The edit state
		// restores the submit text so the number can be sent.
		if (hadAdd) {
			// Shows the label (推荐人手机号：) followed by the number.
			commendPhoneTv.setText(mycommendPhoneHint + enterPhoneNum);
			myCommendLl.setVisibility(View.VISIBLE);
			pleaseInputCommendLl.setVisibility(View.GONE);
			headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);

			headViewRelativeLayout.showCustomTextView("");

		} else {
			myCommendLl.setVisibility(View.GONE);
			pleaseInputCommendLl.setVisibility(View.VISIBLE);
			headViewRelativeLayout.setMoreBtnVisible(View.GONE);
			headViewRelativeLayout.showCustomTextView(getString(R.string.submit));

		}

	}

	// ---------------------------------------EventBus实体类----------------------------------------//
	public static class ET_Mycommend extends ET_SpecialLogic {
		/**
		 * Computed once when the class loads from a random UUID, so the value changes on each
		 * launch and must only be compared within the running process.
		 */
		public static final int TASKID_GET_COMMEND_PHONENUM = UUID.randomUUID().hashCode();// 获取推荐人手机号码提交以后，通知当前界面刷新数据

		public ET_Mycommend(int taskId) {
			// taskId is inherited from ET_SpecialLogic; the handler above compares it with the
			// constant.
			this.taskId = taskId;
		}
	}

}
