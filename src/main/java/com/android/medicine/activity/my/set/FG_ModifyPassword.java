/*
 * Lets the user change the password by entering the current and a new one, then sends both with
 * TOKEN through API_Set.ModifyPassword. Two TextChange handlers track whether each field holds
 * text and switch the OK button to the btn_orange background only when both do. A click is ignored
 * unless both flags are set. The click then checks the new password in turn for an empty value,
 * the input_password123456 string and Utils_Pattern.checkPassword, and shows a one-button dialog
 * for the first failure. The server's answer arrives as a BN_ModifyPassword event in
 * onEventMainThread, which finishes the activity on success or shows the error.
 */
package com.android.medicine.activity.my.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Set;
import com.android.medicine.bean.my.set.BN_ModifyPassword;
import com.android.medicine.bean.my.set.HM_ModifyPassword;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_modify_password)
public class FG_ModifyPassword extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;// 头部布局
	
	@ViewById(R.id.ok)
	Button okBtn;
	
	@ViewById(R.id.curr_pwd)
	ClearEditText currPwdEt;
	
	@ViewById(R.id.new_pwd)
	ClearEditText newPwdEt;
	
	@StringRes(R.string.hint)
	String hint;
	
	/**
	 * Holds the latest dialog so that dialog's OK listener can dismiss it; each new dialog
	 * replaces the reference.
	 */
	private NiftyDialogBuilder dialog;
	
	/**
	 * True while the current-password field is non-empty; textChangePhone keeps it, and it is read
	 * with isFull_new_pwd to open the submit path.
	 */
	boolean isFull_curr_pwd = false;
	boolean isFull_new_pwd = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.d("---onActivityCreated----");
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.my_account_modify_password));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both fields must hold text; otherwise the click does nothing and no dialog is
				// shown.
				if(isFull_curr_pwd&&isFull_new_pwd){
					String curPwdStr = currPwdEt.getText().toString();
					String  newPwdStr = newPwdEt.getText().toString();
					if(curPwdStr.equals("")){
						dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.input_current_password), getString(R.string.ok), null, null, new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						}, null);
						dialog.show();	
					}else if(newPwdStr.equals("")){
						dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.input_new_password), getString(R.string.ok), null, null, new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						}, null);
						dialog.show();	
					}else if (newPwdStr.equals(getResources().getString(R.string.input_password123456))) {
						dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.input_simple_password_hint), getString(R.string.ok), null, null, new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						}, null);
						dialog.show();
					}
					else if(!Utils_Pattern.checkPassword(newPwdStr)){
						dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.new_password_length), getString(R.string.ok), null, null, new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						}, null);
						dialog.show();
					}else{
						// The arguments go in the order token, new password, current password; the
						// result comes back later in onEventMainThread.
						API_Set.ModifyPassword(new HM_ModifyPassword(TOKEN,newPwdEt.getText().toString(),currPwdEt.getText().toString()));
					}
				}
			}
		});
	}
	
	/**
	 * Empty text always greys the button, while non-empty text turns it orange only if the other
	 * field is also filled, so the button reflects both flags.
	 */
	@TextChange(R.id.curr_pwd)
	void textChangePhone(CharSequence s){
		if(TextUtils.isEmpty(s)){
			okBtn.setBackgroundResource(R.drawable.btn_gray);
			isFull_curr_pwd = false;
		}else{
			isFull_curr_pwd = true;
			if(isFull_new_pwd){
				okBtn.setBackgroundResource(R.drawable.btn_orange);
			}
		}
	}
	
	@TextChange(R.id.new_pwd)
	void textChangeCode(CharSequence s){
		if(TextUtils.isEmpty(s)){
			isFull_new_pwd = false;
			okBtn.setBackgroundResource(R.drawable.btn_gray);
		}else{
			isFull_new_pwd = true;
			if(isFull_curr_pwd){
				okBtn.setBackgroundResource(R.drawable.btn_orange);
			}
		}
	}
	
	
	//修改密码回调
	public void onEventMainThread(BN_ModifyPassword modifyPassword) {
		// Result code 0 with API status 0 counts as success. Code 0 with any other status shows
		// the server's message in a dialog. Code 3 shows a network-error toast and code 4 shows
		// the event's own message. Code 2 or any other code does nothing.
		if (modifyPassword.getResultCode() == 0) {
			if (modifyPassword.getBody().getApiStatus() == 0) {
				Toast.makeText(getActivity(), getString(R.string.modify_password_success), Toast.LENGTH_SHORT).show();
				getActivity().finish();
			} else {
				dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, modifyPassword.getBody().getApiMessage(), getString(R.string.ok), null, null, new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				}, null);
				dialog.show();	
			}
		} else if (modifyPassword.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (modifyPassword.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), modifyPassword.getMsg());
		} else if (modifyPassword.getResultCode() == 2) {
		}
	}

}
