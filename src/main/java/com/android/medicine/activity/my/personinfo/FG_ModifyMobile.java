/*
 * Lets a signed-in user replace their mobile number in two steps: request a verification code for
 * the new number, then confirm it with that code. Sending a code starts a 60-second countdown, in
 * which a background thread posts ticks to handler and handler updates the send button on the UI
 * thread; the remaining seconds are saved to the "MODIFY_MOBILE" preferences in onDestroyView and
 * restored in afterViews. Confirming first calls checkMobile, whose ET_TPALogin or ET_HttpError
 * result decides whether changeMobile is sent, and a successful BN_ChangeMobile logs the user out.
 */
package com.android.medicine.activity.my.personinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.eventtypes.ET_TPALogin;
import com.android.medicine.bean.httpParamModels.HM_UnReadCount;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobile;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobileBody;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.HM_ChangeMobile;
import com.android.medicine.bean.my.personinfo.HM_CheckMobile;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_modify_mobile)
public class FG_ModifyMobile extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	public HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.mobileEt)
	public ClearEditText mobileEt;
	@ViewById(R.id.verification_code)
	public ClearEditText confirmCodeET;
	@ViewById(R.id.ok)
	public Button okBtn;
	@ViewById(R.id.get_verification_code)
	public Button getCodeBtn;
	@StringRes(R.string.hint)
	public String hint;
	@StringRes(R.string.mobile_isRegistered)
	public String mobileIsRegistered;
	@StringRes(R.string.mobile_have_register)
	public String mobileHaveRegister;

	@StringRes(R.string.after_second_send_verification_code)
	public String afterSecondSendVerificationCode;
	@StringRes(R.string.re_get_verification_code)
	public String reGetVerificationCode;
	@StringRes(R.string.change_success)
	public String changeSuccess;
	@StringRes(R.string.hint_enter_11_mobile_or_member_card)
	public String pleaseInputMobile;
	@StringRes(R.string.mobile_input_error)
	public String pleaseInputCorrectMobile;

	@StringRes(R.string.valid_code_not_null)
	public String inputValidCode;

	@StringRes(R.string.valid_code_error)
	public String validCodeError;

	public NiftyDialogBuilder dialog;

	Utils_SharedPreferences usPreferences;
	public Activity context;
	/**
	 * Filled from the "mobile" argument in onCreate; it stays empty when the fragment has no
	 * arguments, and Bundle.getString gives null if arguments exist without that key.
	 */
	private String orginalMobile = "";
	/**
	 * Read in afterViews, where it sets type; after a successful change it also decides whether
	 * loginName is updated and which third-party logout runs.
	 */
	String loginType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
		if (getArguments() != null) {
			orginalMobile = getArguments().getString("mobile");
		}
	}

	/**
	 * Seconds left on the send button; set by the click handler, afterViews and the send-code
	 * result, decremented only in handler, and saved by onDestroyView when non-zero.
	 */
	public int currentCount = 0;
	/**
	 * Volatile because the counting thread reads it while the UI thread clears it at zero or after
	 * a failed send.
	 */
	public volatile boolean isContinue = true;
	/**
	 * The one counting thread allowed to keep ticking; replacing or nulling it makes any older
	 * thread's loop condition false.
	 */
	private volatile Thread countThread;

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.my_account_modify_mobile));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);

		// Resume a countdown that was still running when the view was last destroyed
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_MOBILE");
		long lastDate = sp.getLong("MODIFY_MOBILE_DATE", 0l);
		int lastCount = sp.getInt("MODIFY_MOBILE_COUNT", 0);
		long currentDate = (new Date()).getTime();
		// Whole seconds since the count was saved. Example: 45 saved and the screen reopened 20 s
		// later gives 20 elapsed and 25 left, so the countdown resumes at 25; after 50 s the
		// result is -5 and nothing resumes.
		int count = (int) ((currentDate - lastDate) / 1000);
		// A remainder of exactly 60, or of 0 or less, is not resumed, and START must still be 1,
		// which only a successful change resets to 0.
		if (sp.getInt("MODIFY_MOBILE_START", 0) == 1 && ((lastCount - count) < 60) && ((lastCount - count) > 0)) {
			getCodeBtn.setEnabled(false);
			currentCount = lastCount - count;
			countThread = new Thread(countRunnable);
			countThread.start();
		}
		loginType = sharedPreferences.getString("loginType", "");
		// type keeps its default of 3 for other logins; it is sent with both the code request and
		// the change request.
		if (loginType.equals("login_weixin") || loginType.equals("login_qq")) {
			type = 11;
		}
	}

	/**
	 * The only message code handler acts on; each message is one one-second tick.
	 */
	public static final int MSG_CHANGE_COUNT = 3;
	/**
	 * Created without an explicit Looper, so it binds to the thread that constructs the fragment
	 * and runs its view updates there rather than on the counting thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_CHANGE_COUNT:
					// Decrements before checking, and the thread sends its first tick at once, so
					// a countdown started at 60 shows 59 immediately.
					currentCount--;
					if (currentCount <= 0) {
						getCodeBtn.setBackgroundResource(R.drawable.bg_rectangle_cf1_cs0_s0_f3);
						getCodeBtn.setEnabled(true);
						getCodeBtn.setText(reGetVerificationCode);
						// Clearing isContinue ends the counting thread's loop at its next check.
						isContinue = false;
					} else {
						getCodeBtn.setBackgroundResource(R.drawable.btn_gray);
						// Shows the string resource followed by the count and a closing
						// parenthesis, so 59 gives that prefix plus "59)".
						getCodeBtn.setText(afterSecondSendVerificationCode + currentCount + ")");
					}
					break;

				default:
					break;
			}
		};
	};

	@Click({ R.id.ok, R.id.get_verification_code })
	public void click(View v) {
		switch (v.getId()) {

			case R.id.get_verification_code:
				// With no network the click does nothing and shows no message.
				if (NetworkUtils.isNetworkAvaiable(getActivity())) {
					if (mobileEt.getText().toString().equals("")) {
						dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, pleaseInputMobile, getString(R.string.ok), null, null, new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								dialog.dismiss();

							}
						}, null);
						dialog.show();
					} else if (!Utils_Pattern.checkPhoneNumber(mobileEt.getText().toString())) {
						dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, pleaseInputCorrectMobile, getString(R.string.ok), null, null, new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								dialog.dismiss();

							}
						}, null);
						dialog.show();
					} else {
						Utils_Dialog.showProgressDialog(context);
						Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_MOBILE");
						// Marks a countdown as running so afterViews can resume it if the view is
						// recreated.
						sp.put("MODIFY_MOBILE_START", 1);
						isContinue = true;
						currentCount = 60;
						// Storing the new thread in countThread retires any earlier counting
						// thread, whose identity check now fails.
						countThread = new Thread(countRunnable);
						countThread.start();
						getCodeBtn.setEnabled(false);
						API_My.sendVerifyCode(new HM_SendVerifyCode(mobileEt.getText().toString(),type));
					}
				}
				break;
			case R.id.ok:
				// Both flags come from the text-change handlers, so the click is ignored while
				// either field is empty, matching the gray button.
				if (isFull_mobileEt && isFull_verification_code) {
					if (NetworkUtils.isNetworkAvaiable(getActivity())) {
						if (mobileEt.getText().toString().equals("")) {
							dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, pleaseInputMobile, getString(R.string.ok), null, null, new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									dialog.dismiss();

								}
							}, null);
							dialog.show();
						} else if (!Utils_Pattern.checkPhoneNumber(mobileEt.getText().toString())) {
							dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, pleaseInputCorrectMobile, getString(R.string.ok), null, null, new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									dialog.dismiss();

								}
							}, null);
							dialog.show();
						} else if (confirmCodeET.getText().toString().equals("")) {
							dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, inputValidCode, getString(R.string.ok), null, null, new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									dialog.dismiss();

								}
							}, null);
							dialog.show();
						} else {
							Utils_Dialog.showProgressDialog(context);
							// Only checks the number here; the result comes back as ET_TPALogin or
							// ET_HttpError with TASKID_CHECKMOBILE, and those handlers send
							// changeMobile.
							API_My.checkMobile(context, new HM_CheckMobile(TOKEN, mobileEt
								.getText().toString()));
						}
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	public boolean isFull_mobileEt = false;
	public boolean isFull_verification_code = false;

	@TextChange(R.id.mobileEt)
	public void textChangePhone(CharSequence s) {
		// The OK button turns orange only when both fields hold text and gray as soon as either is
		// empty; textChangeCode mirrors this logic.
		if (TextUtils.isEmpty(s)) {
			okBtn.setBackgroundResource(R.drawable.btn_gray);
			isFull_mobileEt = false;
		} else {
			isFull_mobileEt = true;
			if (isFull_verification_code) {
				okBtn.setBackgroundResource(R.drawable.btn_orange);
			}
		}
	}

	@TextChange(R.id.verification_code)
	public void textChangeCode(CharSequence s) {
		if (TextUtils.isEmpty(s)) {
			isFull_verification_code = false;
			okBtn.setBackgroundResource(R.drawable.btn_gray);
		} else {
			isFull_verification_code = true;
			if (isFull_mobileEt) {
				okBtn.setBackgroundResource(R.drawable.btn_orange);
			}

		}
	}

	/**
	 * Result of the code request: a non-zero apiStatus undoes the countdown started on click and
	 * shows the server message; a non-zero resultCode changes nothing.
	 */
	public void onEventMainThread(BN_SendVerifyCode collectList) {
		Utils_Dialog.dismissProgressDialog();
		if (collectList.getResultCode() == 0) {
			if (collectList.getBody().getApiStatus() != 0) {
                getCodeBtn.setBackgroundResource(R.drawable.bg_rectangle_cf1_cs0_s0_f3);
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText("获取验证码");
                isContinue = false;
                // Without this, a tick already queued would reach the zero branch and replace the
                // text just set with reGetVerificationCode.
                handler.removeMessages(MSG_CHANGE_COUNT);
                currentCount = 0;
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                        collectList.getBody().getApiMessage(),
                        getString(R.string.ok), null, null, new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();

                            }
                        }, null);
                dialog.show();
		    }else {
				getCodeBtn.setBackgroundResource(R.drawable.btn_gray);
			}
		}
	}

	/**
	 * Result of changeMobile: resultCode 0 with apiStatus 0 is success, any other apiStatus shows
	 * the server message, resultCode 3 and 4 toast a network error or the response message, and 2
	 * is ignored.
	 */
	public void onEventMainThread(BN_ChangeMobile response) {
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == 0) {
			if (response.getBody().getApiStatus() == 0) {
				usPreferences = new Utils_SharedPreferences(getActivity(), "loginName");
				// Only password logins store the new number as the saved login name.
				if (loginType.equals("login_password")) {
					usPreferences.put("loginName", mobileEt.getText().toString());
				}
				usPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
				usPreferences.put("mobile", mobileEt.getText().toString());
				ToastUtil.toast(getActivity(), changeSuccess);
				handler.removeCallbacks(countRunnable);

				Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_MOBILE");
				// Clears the running flag so afterViews will not resume a countdown after the
				// change.
				sp.put("MODIFY_MOBILE_START", 0);
			
		
			// Each third-party logout runs on a new thread; logout itself only maps the platform
			// and posts an event.
			if(loginType.equals("login_weixin")){
				new Thread(){
					public void run() {
						logout(SHARE_MEDIA.WEIXIN);
					}
				}.start();
			}else if(loginType.equals("login_qq")){
				new Thread(){
					public void run() {
						logout(SHARE_MEDIA.QQ);
					}
				}.start();
			}
			// logoutToDo clears qzspInfo and notifications, stops push and finishes the activity;
			// the FG_PersonInfo finish event and toLogin follow it.
			logoutToDo();
			EventBus.getDefault().post(new FG_PersonInfo.ET_FGPersonInfoSpecialLogic(FG_PersonInfo.ET_FGPersonInfoSpecialLogic.TASKID_FINISH_SELF));
				toLogin();
		} else {
			dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, response.getBody().getApiMessage(), getString(R.string.ok), null, null, new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();

				}
			}, null);
			dialog.show();
			}
		} else if (response.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (response.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), response.getMsg());
		} else if (response.getResultCode() == 2) {

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_MOBILE");
		long date = (new Date()).getTime();
		// Saves the time and remaining seconds only while a countdown is running, so afterViews
		// can subtract the elapsed time.
		if (currentCount != 0) {
			sp.put("MODIFY_MOBILE_DATE", date);
			sp.put("MODIFY_MOBILE_COUNT", currentCount);
		}
		// Nulling countThread stops the counting thread's loop, and removing queued ticks keeps
		// them from updating views that are gone.
		countThread = null;
		handler.removeMessages(MSG_CHANGE_COUNT);
	}
	/**
	 * Request type sent with the code and change calls; afterViews sets it to 11 for login_weixin
	 * and login_qq.
	 */
	int type = 3;

	public Runnable countRunnable = new Runnable() {

		@Override
		public void run() {
			// Sends one tick per second until the handler sets isContinue to false at zero, a
			// send fails, the screen is left or a newer thread replaces this one.
			while (isContinue && Thread.currentThread() == countThread) {
				handler.sendEmptyMessage(MSG_CHANGE_COUNT);
				try {
					// An interrupt is only logged; the loop then rechecks its condition and keeps
					// ticking while this thread is still current.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	};
	
	/**
	 * Continues the OK click: a check-mobile result with apiStatus 0 goes straight on to
	 * changeMobile with the entered number, code and type.
	 */
	public void onEventMainThread(ET_TPALogin et){
		Utils_Dialog.dismissProgressDialog();
		if(et.taskId == ET_TPALogin.TASKID_CHECKMOBILE){
			BN_ChangeMobileBody body = (BN_ChangeMobileBody) et.httpResponse;
			if(body.getApiStatus()==0){
				API_My.changeMobile(new HM_ChangeMobile(TOKEN, mobileEt
						.getText().toString(), confirmCodeET
						.getText().toString(), type));
			}
		}
	}
	
	/**
	 * Check-mobile failures: errorCode 1 and 2 show the server message, and 3 asks for
	 * confirmation before sending changeMobile directly; other codes and tasks only dismiss the
	 * progress dialog.
	 */
	@Override
	public void onEventMainThread(ET_HttpError error){
		Utils_Dialog.dismissProgressDialog();
		if(error.taskId == ET_TPALogin.TASKID_CHECKMOBILE){
			Log.v("fgh", "onEventMainThread error.errorCode= "+error.errorCode);
			if(error.errorCode == 1){
				dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, error.httpResponse.getApiMessage(), getString(R.string.ok), null, null, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				}, null);
				dialog.show();
			}else if(error.errorCode == 2){
				dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, error.httpResponse.getApiMessage(), getString(R.string.ok), null, null, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				}, null);
				dialog.show();
			}else if(error.errorCode == 3){
					// Mobile number already bound to another account: confirm to unbind and change anyway
					dialog = Utils_CustomDialog.getInstance(getActivity())
							.createDialog(null,
									null,
									"此手机号已有绑定账号，点击确定将与原账号解绑",
									"取消", "确定", null, new View.OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
											dialog.dismiss();
										}
									}, new View.OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
											if (Utils_Net.isNetWorkAvailable(getActivity())) {
												Utils_Dialog
														.showProgressDialog(context);
												API_My.changeMobile(new HM_ChangeMobile(TOKEN, mobileEt
														.getText().toString(), confirmCodeET
														.getText().toString(), type));
												// The dialog closes only once a request is sent;
												// with no network the confirm button leaves it open.
												dialog.dismiss();
												
											}
										}
									});
					dialog.show();
			}
		}
	}
	/**
	 * Clears qzspInfo and all notifications, posts an unread count of 0 and a logout event, stops
	 * push and finishes the host activity.
	 */
	public void logoutToDo() {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
		sharedPreferences.clear();
		Utils_Notification.getInstance(getActivity()).clearAll();
		EventBus.getDefault().post(new HM_UnReadCount(0));
		EventBus.getDefault().post(new ET_Logout());
		Utils_UMengPush.stopUmengPush(getActivity());
		getActivity().finish();
	}
	private void logout(SHARE_MEDIA platform){
		// Maps the platform to the value the event carries: QQ gives 1, WEIXIN gives 2, and
		// anything else stays -1.
		int platformVal = -1;
		if(platform == SHARE_MEDIA.QQ)
			platformVal = 1;
		else if(platform == SHARE_MEDIA.WEIXIN)
			platformVal = 2;
		
		EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_THIRD_LOGIN, platformVal));
	}
}
