/*
 * Runs a password-recovery screen: the user enters a phone number, asks for a verification code,
 * then submits that code with a new password to reset the account. Code requests are locked by a
 * countdown in which a background thread posts one tick per second to a main-thread handler. The
 * remaining seconds are saved to the "GET_PASSWORD" preferences when the view is destroyed and
 * restored in afterViews, so the lock survives leaving and reopening the screen. Server replies
 * arrive as EventBus events, and the fragment is registered only between onResume and onPause. The
 * confirm button follows three flags kept by the text-change callbacks.
 */
package com.android.medicine.activity.my.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.eventtypes.ET_CodeSendVerifyCode;
import com.android.medicine.bean.my.personinfo.BN_ResetPassword;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCodeBody;
import com.android.medicine.bean.my.personinfo.HM_ResetPassword;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 找回密码
 */
@EFragment(R.layout.fg_get_password)
public class FG_GetPassword extends FG_MedicineBase {
    private Activity context;
    private NiftyDialogBuilder dialog;
    @ViewById(R.id.get_verification_code)
    Button getVerifyCodeBtn;
    @ViewById(R.id.verification_code)
    ClearEditText verificationCodeEt;
    @ViewById(R.id.new_password)
    ClearEditText newPasswordET;
    @ViewById(R.id.ok)
    Button okBtn;
    @StringRes(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    @StringRes(R.string.get_verification_code)
    String getVerificationCode;
    @StringRes(R.string.hint)
    String hint;
    @StringRes(R.string.re_get_verification_code)
    String reGetVerificationCode;
    /**
     * Seconds left in the send-code countdown, where 0 means no countdown. Only the handler
     * decrements it, on the main thread; afterViews and a successful send-code reply set it.
     */
    private int currentCount = 0;
    /**
     * Volatile because the count thread reads it while the main thread writes it. It is cleared
     * when the countdown reaches zero or a send-code request fails, which ends the posting loop.
     */
    private volatile boolean isContinue = true;
    /**
     * The running count thread checks its own identity against this field, so assigning a new
     * thread or null here makes any older thread leave its loop at the next check.
     */
    private volatile Thread countThread;
    private static final int MSG_CHANGE_COUNT = 3;
    Utils_SharedPreferences loginNamePf;
    @StringRes(R.string.mobile_have_register)
    String mobileHaveRegister;
    @StringRes(R.string.mobile_input_error)
    String pleaseInputCorrectMobile;
    @StringRes(R.string.hint_enter_11_mobile_or_member_card)
    String pleaseInputMobile;
    @StringRes(R.string.valid_code_error)
    String validCodeError;
    @StringRes(R.string.change_success)
    String changeSuccess;
    @StringRes(R.string.valid_code_not_null)
    String inputValidCode;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberET;
    @ViewById(R.id.ll_telephone)
    LinearLayout ll_telephone;
    /**
     * Each flag records whether its field (phone, code, new password) is non-empty. The
     * text-change callbacks set them, and the confirm click acts only when all three are true.
     */
    private boolean isFull_phone;
    private boolean isFull_code;
    private boolean isFull_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // greenrobot EventBus throws if a subscriber registers twice, so any earlier registration
        // is removed before registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countRunnable != null) {
            handler.removeCallbacks(countRunnable);
        }
    }

    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the fragment,
     * the main thread. This lets it touch the views. Each MSG_CHANGE_COUNT message lowers
     * currentCount by one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    // Example: after a successful send, currentCount is 60. The first tick arrives
                    // at once and shows 59. After 59 more ticks, about one second apart, it
                    // reaches 0 and the button is restored.
                    currentCount--;
                    // Using <= 0 rather than == 0 also covers ticks already queued before the
                    // thread sees isContinue turn false.
                    if (currentCount <= 0) {
                        if (getVerifyCodeBtn != null) {
                            getVerifyCodeBtn.setEnabled(true);

                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                getVerifyCodeBtn.setText(getVerificationCode);
                            }
                            // Clearing the flag stops countRunnable from posting further ticks
                            // once the countdown has finished.
                            isContinue = false;
                        }
                    } else {
                        if (getVerifyCodeBtn != null) {
                            // Builds the button label from the string resource, the seconds left
                            // and a closing parenthesis, for example prefix + 35 + ")".
                            getVerifyCodeBtn.setText(afterSecondSendVerificationCode + currentCount + ")");
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Runs on its own thread, not through the handler: it posts one MSG_CHANGE_COUNT per second
     * until isContinue is false or it is no longer countThread, and the handler does all counting
     * and view updates on the main thread.
     */
    Runnable countRunnable = new Runnable() {

        @Override
        public void run() {
            // The loop stops as soon as either condition fails, so a stale thread stops posting
            // once countThread has been replaced or nulled.
            while (isContinue && Thread.currentThread() == countThread) {
                handler.sendEmptyMessage(MSG_CHANGE_COUNT);
                try {
                    // A one-second sleep gives one tick per second. An interrupt is only logged,
                    // and the loop goes on to its next check.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Checks only the length of the new password: 6 to 16 characters inclusive passes, so 5 fails
     * and 16 passes. The content is not checked. On failure it shows a dialog with the rule and
     * returns false.
     */
    private boolean checkPassword() {
        boolean isCorrect = true;

        String message = null;
        String newPasswordStr = newPasswordET.getText().toString();
        if (newPasswordStr.length() < 6 || newPasswordStr.length() > 16) {
            message = "密码6-16位数字或字母";
            isCorrect = false;
        }
        if (!isCorrect) {
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, message, getString(R.string.ok), null, null, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            }, null);
            dialog.show();
        }
        return isCorrect;
    }

    /**
     * Sets up the header, then tries to resume a countdown left running by an earlier visit, using
     * the saved time, the saved seconds and the start flag.
     */
    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.get_password_back));
        headViewRelativeLayout.setHeadViewEvent(FG_GetPassword.this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
        long lastDate = sp.getLong("GET_PASSWORD_DATE", 0);
        int lastCount = sp.getInt("GET_PASSWORD_COUNT", 0);
        long currentDate = new Date().getTime();
        // Elapsed milliseconds are divided by 1000 and truncated to whole seconds.
        int count = (int) ((currentDate - lastDate) / 1000);
        int isTimeRuning = sp.getInt("GET_PASSWORD_START", 0);
        // Resumes only when the start flag is 1 and the remaining time is strictly between 0 and
        // 60. Example: 45 seconds saved and reopened 10 seconds later gives 45 - 10 = 35, so the
        // countdown resumes at 35. Reopened 50 seconds later gives -5, so nothing resumes.
        if (isTimeRuning == 1 && (lastCount - count < 60) && (lastCount - count > 0)) {
            getVerifyCodeBtn.setEnabled(false);
            int countSeconds = lastCount - count;
            currentCount = countSeconds;
            countThread = new Thread(countRunnable);
            countThread.start();
        }
        // Confirm starts disabled; the text-change callbacks enable it once all three fields have
        // text.
        okBtn.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
        // The saved time and seconds are what afterViews reads back to resume the countdown.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
        long date = new Date().getTime();
        // Values are written only while a countdown is in progress; at 0, the previously stored
        // values are left as they are.
        if (currentCount != 0) {
            sp.put("GET_PASSWORD_DATE", date);
            sp.put("GET_PASSWORD_COUNT", currentCount);

        }
        // Nulling the thread makes the count loop exit within about a second. Removing queued
        // ticks keeps them from reaching views that are being torn down.
        countThread = null;
        handler.removeMessages(MSG_CHANGE_COUNT);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    /**
     * Handles three taps: request a code, submit the reset, and call the number shown in the
     * telephone row.
     */
    @Click({R.id.get_verification_code, R.id.ok, R.id.ll_telephone})
    void click(View v) {
        String mobileStr;
        switch (v.getId()) {
            case R.id.get_verification_code:
                Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
                // The start flag is set before the input is validated, so it becomes 1 even when
                // the phone check below rejects the number.
                sp.put("GET_PASSWORD_START", 1);
                mobileStr = phoneNumberET.getText().toString();
                if (mobileStr.equals("")) {
                    dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.hint_enter_11_mobile_or_member_card), getString(R.string.ok), null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    }, null);
                    dialog.show();
                    return;
                }
                if (!Utils_Pattern.checkPhoneNumber(mobileStr)) {
                    dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.mobile_input_error), getString(R.string.ok), null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    }, null);
                    dialog.show();
                    return;
                }
                // With no network the request is skipped and nothing is shown. On success the
                // countdown starts in onEventMainThread(ET_CodeSendVerifyCode).
                if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                    API_My.sendVerifyCode(getActivity(), new HM_SendVerifyCode(phoneNumberET.getText().toString(), 2));
                }
                break;
            case R.id.ok:
                // The flags are checked again here, so a tap is ignored unless all three fields
                // have text.
                if (isFull_phone && isFull_code && isFull_password) {
                    mobileStr = phoneNumberET.getText().toString();
                    if (mobileStr.equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.hint_enter_11_mobile_or_member_card), getString(R.string.ok), null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        }, null);
                        dialog.show();
                        return;
                    }
                    if (!Utils_Pattern.checkPhoneNumber(mobileStr)) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.mobile_input_error), getString(R.string.ok), null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        }, null);
                        dialog.show();
                        return;
                    }
                    if (verificationCodeEt.getText().toString().equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.valid_code_not_null), getString(R.string.ok), null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        }, null);
                        dialog.show();
                        return;
                    }

                    if (newPasswordET.getText().toString().equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, getString(R.string.input_new_password), getString(R.string.ok), null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        }, null);
                        dialog.show();
                        return;
                    }
                    // Rejects a new password equal to the text of R.string.input_password123456,
                    // showing a toast instead of a dialog.
                    if (newPasswordET.getText().toString().equals(getResources().getString(R.string.input_password123456))) {
                        ToastUtil.toast(context, R.string.input_simple_password_hint);
                        return;
                    }

                    // The length rule runs last, after the empty-field checks and the
                    // simple-password check.
                    if (checkPassword()) {
                        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                            // The progress dialog is dismissed when the BN_ResetPassword event
                            // arrives.
                            Utils_Dialog.showProgressDialog(getActivity());
                            API_My.resetPassword(new HM_ResetPassword(phoneNumberET.getText().toString(), verificationCodeEt.getText().toString(), newPasswordET.getText().toString()));
                        } else {
                            //无网络
                            ToastUtil.toast(getActivity(), "网络未连接，请重试");
                        }
                    }
                }
                break;
            case R.id.ll_telephone:
                // ACTION_CALL places the call directly rather than opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent intent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + "0000-00000000"));
                startActivity(intent);
                break;
        }
    }

    /**
     * The three text callbacks follow the same pattern. Clearing a field disables confirm and
     * clears its flag. Filling a field sets its flag and enables confirm only if the other two
     * flags are already set. The non-short-circuit & gives the same result as && here.
     */
    @TextChange(R.id.phone_number)
    void textChangePhone(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            okBtn.setBackgroundResource(R.drawable.btn_disable_login);
            okBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            okBtn.setEnabled(false);
            isFull_phone = false;
        } else {
            isFull_phone = true;
            if (isFull_code & isFull_password) {
                okBtn.setBackgroundResource(R.drawable.btn_rest_login);
                okBtn.setTextColor(getResources().getColor(R.color.color_f4));
                okBtn.setEnabled(true);
            }
        }
    }

    @TextChange(R.id.verification_code)
    void textChangeCode(CharSequence s) {
        // Same rule as the phone field, applied to the verification code.
        if (TextUtils.isEmpty(s)) {
            okBtn.setBackgroundResource(R.drawable.btn_disable_login);
            okBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            okBtn.setEnabled(false);
            isFull_code = false;
        } else {
            isFull_code = true;
            if (isFull_phone & isFull_password) {
                okBtn.setBackgroundResource(R.drawable.btn_rest_login);
                okBtn.setTextColor(getResources().getColor(R.color.color_f4));
                okBtn.setEnabled(true);
            }
        }
    }

    @TextChange(R.id.new_password)
    void textChangePassword(CharSequence s) {
        // Same rule as the phone field, applied to the new password.
        if (TextUtils.isEmpty(s)) {
            okBtn.setBackgroundResource(R.drawable.btn_disable_login);
            okBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            okBtn.setEnabled(false);
            isFull_password = false;
        } else {
            isFull_password = true;
            if (isFull_phone & isFull_code) {
                okBtn.setBackgroundResource(R.drawable.btn_rest_login);
                okBtn.setTextColor(getResources().getColor(R.color.color_f4));
                okBtn.setEnabled(true);
            }
        }
    }

    /**
     * Handles the reset reply. Result code 0 with API status 0 means success. API status other
     * than 0 shows the server's message. Result codes 3 and 4 show toasts, and code 2 does
     * nothing.
     */
    public void onEventMainThread(BN_ResetPassword collect) {
        Utils_Dialog.dismissProgressDialog();
        if (collect.getResultCode() == 0) {
            if (collect.getBody().getApiStatus() == 0) {
                loginNamePf = new Utils_SharedPreferences(getActivity(), "loginName");
                // The phone number is stored as the remembered login name only when the inherited
                // sharedPreferences records the login type "login_password".
                if (sharedPreferences.getString("loginType", "").equals("login_password")) {
                    loginNamePf.put("loginName", phoneNumberET.getText().toString());
                }
                ToastUtil.toast(getActivity(), "设置成功，请用新密码登陆！");
                handler.removeCallbacks(countRunnable);
                Utils_SharedPreferences sp1 = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
                // Clearing the start flag keeps afterViews from resuming the countdown the next
                // time this screen opens.
                sp1.put("GET_PASSWORD_START", 0);
                // Goes to the login flow and closes this activity, so back does not return to the
                // reset form.
                toLogin();
                getActivity().finish();

            } else {
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, collect.getBody().getApiMessage(), getString(R.string.ok), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                }, null);
                dialog.show();
            }
        } else if (collect.getResultCode() == 3) {//无网络
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (collect.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), collect.getMsg());
        } else if (collect.getResultCode() == 2) {
        }
    }

    /**
     * Acts only on the send-code task. When the API status is 0, it starts a fresh 60-second
     * countdown.
     */
    public void onEventMainThread(ET_CodeSendVerifyCode et) {
        if (et.taskId == ET_CodeSendVerifyCode.TASKID_CODESENDVERIFYCODE) {
            Utils_Dialog.dismissProgressDialog();
            BN_SendVerifyCodeBody body = (BN_SendVerifyCodeBody) et.httpResponse;
            if (body.getApiStatus() == 0) {
                currentCount = 60;
                // Must be reset to true, because an earlier finished countdown or failed send may
                // have left it false, which would end the new thread's loop at once.
                isContinue = true;
                getVerifyCodeBtn.setEnabled(false);
                // Replacing countThread makes any earlier count thread exit at its next check, so
                // only one thread posts ticks.
                countThread = new Thread(countRunnable);
                countThread.start();
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // On a failed send-code request, stops the countdown and re-enables the button so the user
        // can try again. When the API status is 2 the dialog shows the server's error description;
        // any other status shows a fixed "phone not registered" message.
        if (error.taskId == ET_CodeSendVerifyCode.TASKID_CODESENDVERIFYCODE) {
            isContinue = false;
            getVerifyCodeBtn.setEnabled(true);
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, error.httpResponse.apiStatus == 2 ? error.errorDescription : "手机未注册", getString(R.string.ok), null, null, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            }, null);
            dialog.show();
        }
    }
}
