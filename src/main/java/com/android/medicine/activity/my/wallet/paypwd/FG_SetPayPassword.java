/*
 * Collects a six-digit pay password on a custom keypad and submits it to the server, choosing its
 * flow from pageType. In modes 1 (set), 3 (change) and 4 (reset), the digits are typed twice, and
 * the finish button sends the second entry once both entries match. Any other mode takes a single
 * entry and posts it to the check endpoint; on success it opens a new instance in mode 3 with that
 * entry as the old password. The digits live in mList, and updateUi both redraws the boxes and
 * moves between steps. Server replies come back through the two EventBus onEventMainThread
 * handlers, which branch on the task id.
 */
package com.android.medicine.activity.my.wallet.paypwd;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.bean.my.wallet.httpParams.HM_ChangePayPwd;
import com.android.medicine.bean.my.wallet.httpParams.HM_ResetPayPwd;
import com.android.medicine.bean.my.wallet.httpParams.HM_SetPayPwd;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.CompleteProgressWheel;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * @ClassName: FG_SetPayPassword
 * @Description: 设置支付密码
 * 
 */
@EFragment(R.layout.fg_set_pay_password)
public class FG_SetPayPassword extends FG_MedicineBase implements OnKeyDownListenerForWebView {

	/**
	 * 修改密码
	 */
	private final int PAGE_TYPE_CHANGE_PAY_PASSWORD = 3;

	/**
	 * 重置密码
	 */
	private final int PAGE_TYPE_RESET_PAY_PASSWORD = 4;

	@ViewById
	Button btn_finish;

	@ViewById
	LinearLayout ll_input;

	@ViewById
	KeyBoardView ll_keyboard;

	@ViewById
	TextView tv_title, tv_msg;

	@ViewById
	TextView tv_wrong_password;

	@ViewById
	TextView pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6;

	/**
	 * Defaults to 1 when the arguments are missing or lack the key; 1, 3 and 4 use double entry,
	 * and every other value verifies an existing password.
	 */
	private int pageType = 1;
	/**
	 * 1 while the first entry is typed, 2 while the confirmation is typed; it drops back to 1 when
	 * the two entries differ.
	 */
	private int setStep = 1;
	/**
	 * Digits are appended to this string, not assigned, so it keeps older digits unless a path
	 * clears it; the mismatch and retry paths both reset it to "".
	 */
	private String firstInput = "";
	private String secondInput = "";
	/**
	 * Only sent in change mode, as the old password to the change endpoint; it is read from the
	 * "oldpwd" argument.
	 */
	private String oldPwd;

	// 验证码
	private String validCode;
	private String fromPage;
	private NiftyDialogBuilder dialog;

	/**
	 * The digits typed so far, one string each; clickNumber's size check caps the list at six
	 * entries.
	 */
	private ArrayList<String> mList = new ArrayList<String>();

	/**
	 * Change-mode arguments; the check-success handler calls this with (3, firstInput).
	 */
	public static Bundle createBundle(int pageType, String oldpwd) {
		Bundle b = new Bundle();
		b.putInt("pageType", pageType);
		b.putString("oldpwd", oldpwd);
		return b;
	}

	/**
	 * Reset-mode arguments, carrying the code sent to the reset endpoint.
	 */
	public static Bundle createBundle(String valid, int pageType) {
		Bundle b = new Bundle();
		b.putInt("pageType", pageType);
		b.putString("validCode", valid);
		return b;
	}

	public static Bundle createBundle(int pageType) {
		Bundle b = new Bundle();
		b.putInt("pageType", pageType);
		return b;
	}

	/**
	 * Sets only "from", so onCreate falls back to pageType 1 (set).
	 */
	public static Bundle createBundle(String from) {
		Bundle b = new Bundle();
		b.putString("from", from);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		Bundle b = getArguments();
		if (b != null) {
			pageType = b.getInt("pageType", 1);
			// With arguments present, a missing key yields "", not null; without arguments these
			// three fields stay null.
			oldPwd = b.getString("oldpwd", "");
			validCode = b.getString("validCode", "");
			fromPage = b.getString("from", "");

		}
	}

	@AfterViews
	public void afterViews() {
		btn_finish.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_02), getResources().getColor(R.color.color_02), 0, 3));

		ll_input.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_10), 1, 0));

		// 判断页面模式
		if (pageType == 1 || pageType == PAGE_TYPE_CHANGE_PAY_PASSWORD || pageType == PAGE_TYPE_RESET_PAY_PASSWORD) {
			// Double-entry modes start with the set prompt, and the verify mode asks for the
			// current password.
			tv_title.setText(getResources().getString(R.string.wallet_pwd_fg_set_pay_password));
			tv_msg.setText(getResources().getString(R.string.wallet_pwd_msg_set_pay_password));
		} else {
			tv_title.setText(getResources().getString(R.string.wallet_pwd_fg_modify_pay_password));
			tv_msg.setText(getResources().getString(R.string.wallet_pwd_msg_confirm_pay_password));
		}

		ll_keyboard.animatorKeyBoard();

		ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {

			@Override
			public void clickNumber(int value) {
				// 按下数字键盘
				if (mList.size() <= 5) {
					// The size <= 5 guard lets a sixth digit in and blocks a seventh; for example,
					// at five digits the sixth is added and updateUi then sees size 6.
					mList.add(value + "");
					updateUi();
				}
			}

			@Override
			public void clickDelete() {
				// Removes the last digit; deleting on an empty list is ignored.
				if (mList.size() > 0) {
					mList.remove(mList.size() - 1);
					updateUi();
				}
				// 当前是输入第二次密码时
				if (mList.size() < 6) {
					// Any deletion below six digits during confirmation restores the "input again"
					// prompt, and the line after hides the finish button whatever the step.
					if (setStep == 2) {
						showFirstInputFinishUI();
					}

					btn_finish.setVisibility(View.GONE);
				}
			}

			@Override
			public void clickSpace() {

			}
		});

	}

	@Click({ R.id.tv_cancel, R.id.btn_finish })
	void click(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			// Past the first step, or in change mode where the old password is already verified, a
			// warning appears; otherwise the screen closes at once.
			if (setStep > 1 || (setStep == 1 && pageType == PAGE_TYPE_CHANGE_PAY_PASSWORD)) {
				showGiveupWarning();
			} else {
				finishActivity();
			}
			break;

		case R.id.btn_finish:
			// The progress dialog is dismissed by whichever event handler receives the reply for
			// this task id.
			Utils_Dialog.showProgressDialog(getActivity());
			if (pageType == 1) {
				// secondInput is only set by secondInputPassword, and the button is enabled only
				// after it matches firstInput.
				HM_SetPayPwd httpParams = new HM_SetPayPwd(TOKEN, secondInput);
				API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SET_PAY_PASSWD,
						httpParams, new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_SET_PWD, new MedicineBaseModelBody())));
			} else if (pageType == PAGE_TYPE_CHANGE_PAY_PASSWORD) {
				HM_ChangePayPwd httpParams = new HM_ChangePayPwd(TOKEN, oldPwd, secondInput);
				API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.CHANGE_PAY_PASSWD,
						httpParams, new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_CHANGE_PAY_PWD, new MedicineBaseModelBody())));
			} else if (pageType == PAGE_TYPE_RESET_PAY_PASSWORD) {
				HM_ResetPayPwd httpParams = new HM_ResetPayPwd(TOKEN, validCode, secondInput);
				API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.RESET_PAY_PASSWD,
						httpParams, new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_RESET_PAY_PWD, new MedicineBaseModelBody())));
			}

			break;
		}
	}

	/**
	 * 刷新密码框UI
	 */
	private void updateUi() {

		// All boxes are blanked first; the switch then falls through from the highest filled index
		// down, so a size of 3 sets box3, box2 and box1 in turn.
		pay_box1.setText("");
		pay_box2.setText("");
		pay_box3.setText("");
		pay_box4.setText("");
		pay_box5.setText("");
		pay_box6.setText("");
		switch (mList.size()) {
		case 6:
			pay_box6.setText(mList.get(5));
		case 5:
			pay_box5.setText(mList.get(4));
		case 4:
			pay_box4.setText(mList.get(3));
		case 3:
			pay_box3.setText(mList.get(2));
		case 2:
			pay_box2.setText(mList.get(1));
		case 1:
			pay_box1.setText(mList.get(0));
		default:
			break;
		}

		if (pageType == 1 || pageType == PAGE_TYPE_CHANGE_PAY_PASSWORD || pageType == PAGE_TYPE_RESET_PAY_PASSWORD) {
			// After the first six digits, firstInput takes them, and the list is cleared before
			// the recursive updateUi. That call sees size 0, so it only blanks the boxes. setStep
			// becomes 2 afterwards, so the next six digits go to secondInputPassword.
			if (mList.size() == 6 && setStep == 1) {
				for (int i = 0; i < mList.size(); i++) {
					firstInput = firstInput + mList.get(i);
				}
				// 清除文本，准备开始第二次输入密码
				mList.clear();
				updateUi();
				showFirstInputFinishUI();
				setStep = 2;
			} else if (mList.size() == 6 && setStep == 2) {
				secondInputPassword();
			}
		} else {
			if (mList.size() == 6) {
				// Verify mode sends the entry through HM_SetPayPwd to the check endpoint; the
				// reply is handled under TASKID_CHECK_PWD.
				for (int i = 0; i < mList.size(); i++) {
					firstInput = firstInput + mList.get(i);
				}
				// 检查密码的正确性
				Utils_Dialog.showProgressDialog(getActivity());
				API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.CHECK_PAY_PASSWD,
						new HM_SetPayPwd(TOKEN, firstInput), new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_CHECK_PWD, new MedicineBaseModelBody())));
			}
		}

	}

	private void secondInputPassword() {
		// 检查第二次输入的密码是否和第一次相同
		secondInput = "";
		// secondInput is rebuilt from scratch on each full confirmation entry.
		for (int i = 0; i < mList.size(); i++) {
			secondInput = secondInput + mList.get(i);
		}

		if (secondInput.equals(firstInput)) {
			// On a match the button gets the active colour and becomes clickable, and submission
			// waits for the user to tap it.
			btn_finish.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
					getResources().getColor(R.color.color_02), getResources().getColor(R.color.color_02), 0, 3));
			btn_finish.setVisibility(View.VISIBLE);
			btn_finish.setEnabled(true);
			tv_wrong_password.setVisibility(View.GONE);
		} else {
			// On a mismatch both entries are discarded and setStep is set back before updateUi, so
			// the recursive call with an empty list triggers no step logic.
			firstInput = "";
			secondInput = "";
			setStep = 1;
			mList.clear();
			tv_msg.setText(getResources().getString(R.string.wallet_pwd_msg_set_pay_password));
			updateUi();
			showSecondInputWrongUI();
		}
	}

	/**
	 * 第一次输入密码后的样式
	 */
	private void showFirstInputFinishUI() {
		// Shows the button in a grey, disabled state while the confirmation is typed.
		tv_msg.setText(getResources().getString(R.string.wallet_pwd_msg_input_again));
		tv_wrong_password.setVisibility(View.GONE);
		btn_finish.setVisibility(View.VISIBLE);
		btn_finish.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_09), getResources().getColor(R.color.color_09), 0, 3));
		btn_finish.setEnabled(false);
	}

	/**
	 * 第二次输入密码错误
	 */
	private void showSecondInputWrongUI() {
		btn_finish.setVisibility(View.GONE);
		tv_wrong_password.setVisibility(View.VISIBLE);
		animatorSecondInputWrong();
	}

	/**
	 * 第二次输入密码错误，抖动效果
	 */
	private void animatorSecondInputWrong() {

		// The keyframes swing ll_input between -delta and +delta, starting and ending at 0. A
		// duration of 500 ms with a repeat count of 2 gives three passes, about 1.5 seconds in
		// all.
		int delta = ll_input.getResources().getDimensionPixelOffset(R.dimen.qw_dip_05);
		PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(.1f, -delta),
				Keyframe.ofFloat(.26f, delta), Keyframe.ofFloat(.42f, -delta), Keyframe.ofFloat(.58f, delta), Keyframe.ofFloat(.74f, -delta),
				Keyframe.ofFloat(.90f, delta), Keyframe.ofFloat(1f, 0));

		ObjectAnimator nopeAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_input, pvhTranslateX).setDuration(500);

		nopeAnimator.setRepeatCount(2);
		nopeAnimator.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key always shows the warning and consumes the event, unlike cancel, which may
		// close at once in the first step.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showGiveupWarning();
			result = true;
		}
		return result;
	}

	private void showGiveupWarning() {
		// 用户主动返回，弹出对话框提示是否放弃
		String hintContent = "";
		// Only change mode uses the give-up-modify text; every other mode uses the give-up-set
		// text.
		if (pageType == PAGE_TYPE_CHANGE_PAY_PASSWORD) {
			hintContent = getString(R.string.wallet_pwd_msg_give_up_modify_password);
		} else {
			hintContent = getString(R.string.wallet_pwd_msg_give_up_set_password);
		}
		// The builder is kept in the dialog field, so both button listeners dismiss through that
		// field. The continue button only closes the dialog, and the give-up button ends the
		// activity.
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(hintContent, getString(R.string.wallet_pwd_continue_), //
				getString(R.string.wallet_pwd_give_up), null, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finishActivity();
						dialog.dismiss();

					}
				});

		dialog.show();
	}

	// 原密码错误：可点击忘记密码跳转到验证页面，或重新输入
	private void showInputPasswordWrong() {
		// Shown when the check fails. Forget opens FG_BindingMobile with the "FORM_FORGET_PAY_PWD"
		// marker and closes this screen. Retry clears firstInput and the boxes, and setStep stays
		// unchanged.
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.wallet_pwd_msg_wrong_pay_password),
				getString(R.string.wallet_pwd_forget_pay_password), getString(R.string.wallet_pwd_retry), null, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("pageFrom", "FORM_FORGET_PAY_PWD");
						Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_BindingMobile.class.getName(), b);
						startActivity(it);
						dialog.dismiss();
						finishActivity();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 重新输入
						firstInput = "";
						mList.clear();
						updateUi();
						dialog.dismiss();
					}
				});

		dialog.show();

	}

	// 提交成功，提示用户支付密码设置成功
	private void showSettingSuccess() {
		// Shows the tick animation inside a centred long toast and finishes the activity after
		// 1000 ms; the toast is not tied to the activity, so it outlives it.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_password_success, null);
		CompleteProgressWheel progressWheel = (CompleteProgressWheel) view.findViewById(R.id.pro);
		progressWheel.beginDrawTick();
		Toast toast = new Toast(getContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				finishActivity();
			}
		}, 1000);
	}

	public void onEventMainThread(ET_WalletPayPwd walletPayPwd) {
		// Set success stores the "paypwdflag" preference as the string "true" and posts
		// TASKID_FINISH_PAGE for any other subscribers before showing the success toast.
		if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_SET_PWD) {
			sharedPreferences.put("paypwdflag", "true");
			EventBus.getDefault().post(new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_FINISH_PAGE));
			showSettingSuccess();
			Utils_Dialog.dismissProgressDialog();
		} else if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_CHECK_PWD) {
			// 跳转到新建支付密码页面
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), createBundle(3, firstInput));
			// The verified entry in firstInput becomes the old password of a new change-mode
			// screen, and this screen then closes.
			startActivity(it);
			Utils_Dialog.dismissProgressDialog();
			finishActivity();
		} else if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_CHANGE_PAY_PWD) {
			// Change and reset success show the same toast and close the screen the same way.
			showSettingSuccess();
			Utils_Dialog.dismissProgressDialog();
		} else if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_RESET_PAY_PWD) {
			showSettingSuccess();
			Utils_Dialog.dismissProgressDialog();
		}
	}

	// ////////////////////////////////////////////////// Errors //////////////////////////////////////////////////////////////////
	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Failures of set, change and reset show the server's error text and leave the input as it
		// is. A failed check instead opens the wrong-password dialog.
		if (httpError.taskId == ET_WalletPayPwd.TASKID_SET_PWD) {
			ToastUtil.toast(getActivity(), httpError.errorDescription);
			Utils_Dialog.dismissProgressDialog();
		} else if (httpError.taskId == ET_WalletPayPwd.TASKID_CHECK_PWD) {
			showInputPasswordWrong();
			Utils_Dialog.dismissProgressDialog();
		} else if (httpError.taskId == ET_WalletPayPwd.TASKID_RESET_PAY_PWD) {
			ToastUtil.toast(getActivity(), httpError.errorDescription);
			Utils_Dialog.dismissProgressDialog();
		} else if (httpError.taskId == ET_WalletPayPwd.TASKID_CHANGE_PAY_PWD) {
			ToastUtil.toast(getActivity(), httpError.errorDescription);
			Utils_Dialog.dismissProgressDialog();
		}
	}
}
