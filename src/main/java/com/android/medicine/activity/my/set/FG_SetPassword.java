/*
 * Lets the user set a password with a single field, a show-password toggle and a submit button,
 * and sends the new password with TOKEN through API_Set.ModifyPassword. The TextChange handler
 * keeps isFull_pass and the button background in step with whether the field is empty. On submit
 * the password first goes through checks that report by toast: empty, equal to the
 * input_password123456 resource, or not 6 to 16 letters or digits. It then goes through dialog
 * checks, including Utils_Pattern.checkPassword. The BN_ModifyPassword event delivered to
 * onEventMainThread finishes the activity on success and stores a setPwd flag in
 * sharedPreferences.
 */
package com.android.medicine.activity.my.set;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_set_password)
public class FG_SetPassword extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;// 头部布局

	@ViewById(R.id.submitBtn)
	Button submitBtn;
	@ViewById(R.id.password)
	ClearEditText newPwdEt;
	@ViewById(R.id.displayPassword)
	ImageView displayPasswordImg;

	@StringRes(R.string.hint)
	String hint;

	private boolean isFull_pass;

	/**
	 * Activity captured in onCreate and used as the context for the submit toasts.
	 */
	private Context context;
	/**
	 * False means the field masks its text; click flips the flag and swaps the eye icon to match.
	 */
	private boolean isDisplayPassword = false;

	private NiftyDialogBuilder dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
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
		headViewRelativeLayout.setTitle(getString(R.string.my_account_set_password));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);

	}

	@Click({ R.id.displayPassword, R.id.submitBtn })
	void click(View v) {
		String password;
		Pattern pattern;
		switch (v.getId()) {
			case R.id.displayPassword:
				if (isDisplayPassword) {
					isDisplayPassword = false;
					displayPasswordImg.setImageResource(R.drawable.login_icon_eye);
					// PasswordTransformationMethod masks the text, while
					// HideReturnsTransformationMethod in the other branch shows it plainly.
					newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}else {
					isDisplayPassword = true;
					displayPasswordImg.setImageResource(R.drawable.login_icon_eye_click);
					newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				break;
			case R.id.submitBtn:
				if (isFull_pass) {
					password = newPwdEt.getText().toString();
					// Letters and digits only, 6 to 16 of them: "abc123" passes, while "abc12" (5
					// chars) and "abc_123" (underscore) fail.
					pattern = Pattern.compile("^[A-Za-z0-9]{6,16}$");
					if (TextUtils.isEmpty(password)) {
						ToastUtil.toast(context, R.string.input_password);
					} else if (password.equals(getResources().getString(R.string.input_password123456))) {
						ToastUtil.toast(context, R.string.input_simple_password_hint);
					} else if (!pattern.matcher(password).matches()) {
						ToastUtil.toast(context, R.string.password_length);
					} else {


						String newPwdStr = newPwdEt.getText().toString();
						if (newPwdStr.equals("")) {
							dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.input_new_password), getString(R.string.ok), null, null, new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							}, null);
							dialog.show();
						} else if (!Utils_Pattern.checkPassword(newPwdStr)) {
							dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.new_password_length), getString(R.string.ok), null, null, new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							}, null);
							dialog.show();
						} else {
							// Uses the two-argument HM_ModifyPassword with no current password,
							// unlike the change-password screen.
							API_Set.ModifyPassword(new HM_ModifyPassword(TOKEN, newPwdEt.getText().toString()));
						}
					}

				}
				break;
			default:
				break;
		}
	}

	@TextChange(R.id.password)
	void textChangePhone(CharSequence s) {
		// Unlike the two-field screen, any non-empty text turns the button orange at once, since
		// only one field is needed.
		if (TextUtils.isEmpty(s)) {
			submitBtn.setBackgroundResource(R.drawable.btn_gray);
			isFull_pass = false;
		} else {
			submitBtn.setBackgroundResource(R.drawable.btn_orange);
			isFull_pass = true;
		}
	}


	// 修改密码回调
	public void onEventMainThread(BN_ModifyPassword modifyPassword) {
		// Same outcome branches as the change-password callback: success needs result code 0 and
		// API status 0, codes 3 and 4 show a toast, and code 2 or any other code does nothing.
		if (modifyPassword.getResultCode() == 0) {
			if (modifyPassword.getBody().getApiStatus() == 0) {
				Toast.makeText(getActivity(), getString(R.string.set_password_success), Toast.LENGTH_SHORT).show();
				// Written only in this branch, so setPwd is stored only after the server reports
				// success and before the activity finishes.
				sharedPreferences.put("setPwd", true);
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
