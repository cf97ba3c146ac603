/*
 * Hosts the verification-code login screen. It reads an optional target fragment name and title
 * from its arguments and embeds an FG_CheckPicCode_ child in the layout container. The child
 * receives those values plus a "FRAGMENT" entry naming this screen. This fragment itself only
 * finishes the activity, either on back or when an ET_ReflashPICCode event carrying the finish
 * task id arrives on the bus.
 */
package com.android.medicine.activity.my.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.Date;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 登录
 */

@EFragment(R.layout.fg_login_verification)
public class FG_Login_Verification extends FG_MedicineBase {

	private final String TAG = this.getClass().getSimpleName();
	private Context context;
	private NiftyDialogBuilder dialog;
	
	/**语音验证**/
	@ViewById(R.id.tv_voice_valid)
	TextView tv_voice_valid;
	
	/** 获取验证码 **/
	@StringRes(R.string.get_verification_code)
	String getVerificationCode;
	/** "%s秒后重新发送" **/
	@StringRes(R.string.after_second_send_verification_code)
	String afterSecondSendVerificationCode;
	
	/** 登录成功 */
	@StringRes(R.string.login_success)
	String loginSuccessStr;

	/** 登录失败 */
	@StringRes(R.string.login_fail)
	String loginFailStr;

	@StringRes(R.string.hint)
	String hint;

	/** 请输入11位手机号或者会员卡 */
	@StringRes(R.string.hint_enter_11_mobile_or_member_card)
	String enterPhoneNumStr;

	@StringRes(R.string.hint)
	String hintStr;
	
	//返回时需传递过来的Fragment名称
	String fgName =null;
	/**
	 * Both stay null when no arguments are given and are passed on to the child unchanged.
	 */
	String fgTitle =null;
	
	/** 账号历史记录文件存储 */
	Utils_SharedPreferences loginNamePf;

	public static FG_Login_Verification_ newInstance() {
		return new FG_Login_Verification_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		setNeedEventBus(true);
		setHasOptionsMenu(false);

		hideActionBar();
		
		Bundle bundle = getArguments();
		if(bundle !=null){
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
		
		// The child fragment manager ties the embedded fragment to this fragment's lifecycle.
		// commitAllowingStateLoss lets the commit go ahead even after state has been saved, and
		// that change may then be lost on restore.
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		FG_CheckPicCode_ fg_checkPicCode = new FG_CheckPicCode_();
		
		Bundle bundle = new Bundle();
		bundle.putString("fgName",fgName);
		bundle.putString("fgTitle", fgTitle);
		// Names this screen for the embedded child.
		bundle.putString("FRAGMENT", "FG_Login_Verification");
		fg_checkPicCode.setArguments(bundle);
		
		fragmentTransaction.replace(R.id.fl_check_pic_code, fg_checkPicCode);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_LOGIN_MOBILE");
		Date date = new Date();
		long nowTime = date.getTime();
		
	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back finishes the whole host activity, not just this fragment.
		getActivity().finish();
	}

	public void onEventMainThread(ET_ReflashPICCode et){
		if(et.taskId == ET_ReflashPICCode.TASKID_FINISH_ACTIVITY){
			getActivity().finish();
		}
	}
	
	public static class ET_ReflashPICCode extends ET_SpecialLogic{
		/**
		 * A random value fixed when the class loads, so it changes between runs and matches only
		 * senders that use this same constant.
		 */
		public static final int TASKID_FINISH_ACTIVITY = UUID.randomUUID().hashCode();
		public ET_ReflashPICCode(int taskId) {
			this.taskId = taskId;
		}
	}

}
