/*
 * Identity verification form. The user types a real name into an edit text and enters an ID number
 * through a custom on-screen keypad. Digits, X and deletions build up in identityStr, and
 * tv_cert_num mirrors it. The OK button is enabled only when the name is non-empty, the number is
 * non-empty and checkPersonICCard accepts it; this is re-checked on every name change and every
 * keypad press. Submitting posts the token, number and name; success stores the result in shared
 * preferences and closes the activity. Back presses first hide the keypad.
 */
package com.android.medicine.activity.my.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.wallet.paypwd.ET_WalletPayPwd;
import com.android.medicine.bean.my.personinfo.httpParams.HM_WriteCert;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 个人信息身份认证
 * 需要认证页面
 *
 */
@EFragment(R.layout.fg_need_cert)
public class FG_Need_Cert extends FG_MedicineBase implements OnKeyDownListener{
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;// 自定义标题
	@ViewById
	TextView tv_cert_num;
	@ViewById
	EditText et_cert_username;// 需要认证-用户名
	@ViewById
	Button ok;//认证按钮输入用户名 false 点击
	@ViewById
	KeyBoardView ll_keyboard;//输入身份证
	@ViewById
	LinearLayout ll_need_cert_root;
	/**
	 * Holds the ID number itself; tv_cert_num only displays it, and only the keypad callbacks
	 * change it, so reopening the keypad continues the same number.
	 */
	private StringBuilder identityStr = new StringBuilder();
	/**
	 * Set false by every appended character and true again only when a deletion empties
	 * identityStr.
	 */
	private boolean isIdentifyEmpty = true;
	/**
	 * Refreshed from the name field on each keypad press; onTextChange reads the field directly
	 * instead.
	 */
	private boolean isNameEmpty = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for the certification result events. The next line's cast assumes the host
		// activity is an AC_ContainFGBase, which routes hardware key presses to onKeyDown.
		this.setNeedEventBus(true);
		((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
	}

	@AfterViews
	public void afterViews() {
		mHeadViewRelativeLayout.setTitle(getString(R.string.my_cert_txt));
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mHeadViewRelativeLayout.setBlueTheme();// 蓝色主题
		// Both fields start empty, so the button starts disabled.
		setokEnable(false);
		// The keypad stays hidden until tv_cert_num is tapped.
		ll_keyboard.setVisibility(View.GONE);
		ll_keyboard.setKeyBoardType(2);
	}


	/**
	 * Changes the look and the clickability together: color_02 when enabled, color_08 when
	 * disabled, corner radius 5. While the button is not clickable, taps on it do not reach
	 * onClick.
	 */
	private void setokEnable(boolean isEnable){
		if(isEnable){
			ok.setBackgroundDrawable(
					Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_02),
							getResources().getColor(R.color.color_02), 0, 5));
			ok.setClickable(true);

		}else{
			ok.setBackgroundDrawable(
					Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_08),
							getResources().getColor(R.color.color_08), 0, 5));
			ok.setClickable(false);

		}
	}




	@FocusChange(R.id.et_cert_username)
	public void viewFocusChange(boolean hasFocus) {
		// Taking focus in the name field hides the number keypad. The keypad comes back only
		// through a tap on tv_cert_num.
		if (hasFocus){
			ll_keyboard.setVisibility(View.GONE);
		}
	}


	@Override
	public void onBackEvent() {
		// The first back press only collapses a visible keypad; the base back handling runs only
		// when the keypad is already hidden.
		if (ll_keyboard.getVisibility() == View.VISIBLE) {
			ll_keyboard.setVisibility(View.GONE);
		} else {
			super.onBackEvent();
		}
	}

	@TextChange(R.id.et_cert_username)
	public void onTextChange(CharSequence s) {
		// Same rule as the keypad callbacks. For example, a name of "Li" with an ID number that
		// checkPersonICCard accepts enables the button, while clearing the name disables it again.
		if (!TextUtils.isEmpty(et_cert_username.getText()) && !isIdentifyEmpty
				&& Utils_Pattern.checkPersonICCard(identityStr.toString())) {
			setokEnable(true);
		} else {
			setokEnable(false);
		}
	}

	@Click({ R.id.ok, R.id.tv_cert_num })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ok:
                // These checks run on the displayed text. That text always equals identityStr
                // because every keypad callback copies it into tv_cert_num.
                if (TextUtils.isEmpty(et_cert_username.getText().toString())) {
                    ToastUtil.toast(getActivity(), R.string.username_canot_null);
                } else if (TextUtils.isEmpty(tv_cert_num.getText().toString())) {
                    ToastUtil.toast(getActivity(), R.string.idcard_canot_null);
                } else {
                    hideKeyboard();
                    if (Utils_Pattern.checkPersonICCard(tv_cert_num.getText().toString())) {
                        Utils_Dialog.showProgressDialog(getActivity());
                        // Posted as key-value pairs to USER_ICAUTHENT. The result is delivered as
                        // ET_WalletPayPwd with TASKID_WRITE_CERT, which the handler below waits
                        // for.
                        HM_HttpTask task = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.USER_ICAUTHENT,
                                new HM_WriteCert(TOKEN, tv_cert_num.getText().toString(), et_cert_username.getText().toString()),
                                new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_WRITE_CERT, new MedicineBaseModelBody()));
                        API_Common.invokeServerInterface(task);
                    } else {
                        ToastUtil.toast(getActivity(), R.string.iccard_identity_error);
                    }
                }
                break;
			case R.id.tv_cert_num:
                hideKeyboard();
                // Moves focus from the name field to the root layout, so tapping the name field
                // again fires its focus change and hides the keypad.
                ll_need_cert_root.setFocusable(true);
                ll_need_cert_root.setFocusableInTouchMode(true);
                ll_need_cert_root.requestFocus();
                // Only a tap while the keypad is hidden shows it, animates it and attaches a
                // listener; taps while it is visible do nothing.
                if (ll_keyboard.getVisibility() != View.VISIBLE) {
                    ll_keyboard.setVisibility(View.VISIBLE);
                    ll_keyboard.animatorKeyBoard();
                    ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
                        @Override
                        public void clickNumber(int number) {
                            // Each digit is appended as text: pressing 4 and then 2 gives "42" in
                            // both identityStr and tv_cert_num.
                            identityStr.append(number);
                            tv_cert_num.setText(identityStr.toString());
                            isIdentifyEmpty = false;
                            if (TextUtils.isEmpty(et_cert_username.getText())) {
                                isNameEmpty = true;
                            } else {
                                isNameEmpty = false;
                            }
                            if (isIdentifyEmpty || isNameEmpty) {
                                setokEnable(false);
                            }
                            // Final button state after the press: enabled only if both fields are
                            // filled and the number passes the check, otherwise disabled.
                            if (!isIdentifyEmpty && !isNameEmpty
                                    && Utils_Pattern.checkPersonICCard(identityStr.toString())) {
                                setokEnable(true);
                            } else {
                                setokEnable(false);
                            }
                        }

                        @Override
                        public void clickDelete() {
                            // Delete on an empty number changes nothing, but the button state is
                            // still re-evaluated below.
                            if (identityStr.length() > 0) {
                                identityStr.deleteCharAt(identityStr.length() - 1);
                                tv_cert_num.setText(identityStr.toString());
                            }
                            // The only place isIdentifyEmpty goes back to true: after the last
                            // character is removed.
                            if (identityStr == null || identityStr.length() == 0) {
                                isIdentifyEmpty = true;
                            }
                            if (TextUtils.isEmpty(et_cert_username.getText())) {
                                isNameEmpty = true;
                            } else {
                                isNameEmpty = false;
                            }
                            if (isIdentifyEmpty || isNameEmpty) {
                                setokEnable(false);
                            }
                            if (!isIdentifyEmpty && !isNameEmpty
                                    && Utils_Pattern.checkPersonICCard(identityStr.toString())) {
                                setokEnable(true);
                            } else {
                                setokEnable(false);
                            }
                        }

                        @Override
                        public void clickSpace() {
                            // The keypad's space key enters the letter X, which is appended and
                            // checked like a digit.
                            identityStr.append("X");
                            tv_cert_num.setText(identityStr.toString());
                            isIdentifyEmpty = false;
                            if (TextUtils.isEmpty(et_cert_username.getText())) {
                                isNameEmpty = true;
                            } else {
                                isNameEmpty = false;
                            }
                            if (isIdentifyEmpty || isNameEmpty) {
                                setokEnable(false);
                            }
                            if (!isIdentifyEmpty && !isNameEmpty
                                    && Utils_Pattern.checkPersonICCard(identityStr.toString())) {
                                setokEnable(true);
                            } else {
                                setokEnable(false);
                            }
                        }
                    });
                }
				break;
		}
	}

	public void onEventMainThread(ET_WalletPayPwd event) {
		if (event.taskId == ET_WalletPayPwd.TASKID_WRITE_CERT) {
			// Success is recorded locally under "authflag", "realName" and "person_cert", taken
			// from the form's current name and number text.
			sharedPreferences.put("authflag", "true");
			sharedPreferences.put("realName", et_cert_username.getText().toString());

			String icStr = tv_cert_num.getText().toString();
			sharedPreferences.put("person_cert", icStr);
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), R.string.cert_success);
			// Runs after the dialog is dismissed and the toast is shown, so the success message
			// appears as the page closes.
			finishActivity();
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError event) {
		// On failure the form stays filled in so the user can correct it and submit again.
		if (event.taskId == ET_WalletPayPwd.TASKID_WRITE_CERT) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), event.errorDescription);
		}
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors onBackEvent, except that with the keypad hidden it finishes the activity
		// directly. Other keys are ignored.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (ll_keyboard.getVisibility() == View.VISIBLE) {
				ll_keyboard.setVisibility(View.GONE);
			} else {
				finishActivity();
			}
		}
	}
}
