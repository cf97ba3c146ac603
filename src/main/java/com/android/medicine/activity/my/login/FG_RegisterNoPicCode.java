/*
 * Runs the phone-number registration screen: it requests a verification code, registers the
 * account, then logs in automatically and does the post-login setup. Pressing the code button
 * checks the number locally and asks the server whether it can register (BN_RegisterValid). Only
 * then does it start a 60-second countdown and send the code; the countdown is a background thread
 * posting ticks to the handler, which updates the button. Pressing register validates the code,
 * password and terms box and sends the registration; a successful BN_Register starts a login
 * tagged "register", whose BN_Login reply stores the session, requests a gift bag and finally
 * leads to jumpToLoginSuccess. Server replies arrive as EventBus events, so they are only seen
 * between onResume and onPause, and the remaining countdown is saved in the VERIFY_MOBILE
 * preferences when the view is destroyed and resumed in afterViews.
 */
package com.android.medicine.activity.my.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.home.FG_MedicineAskData;
import com.android.medicine.activity.my.completematerial.FG_completeMaterial;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.eventtypes.ET_LoginSpecial;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_TPALogin;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.login.BN_Login;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.httpparams.HM_Login;
import com.android.medicine.bean.my.personinfo.BN_PresentGiftVO;
import com.android.medicine.bean.my.personinfo.BN_Register;
import com.android.medicine.bean.my.personinfo.BN_RegisterValid;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.HM_GetGiftBag;
import com.android.medicine.bean.my.personinfo.HM_Register;
import com.android.medicine.bean.my.personinfo.HM_RegisterValid;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 注册
 */
@EFragment(R.layout.fg_register_nopic_code)
public class FG_RegisterNoPicCode extends FG_MedicineBase {

    /**
     * Message.what value that the count thread sends and the handler treats as one one-second
     * tick; removeMessages uses it to drop queued ticks.
     */
    private static final int MSG_CHANGE_COUNT = 3;
    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberEt;
    @ViewById(R.id.verification_code)
    ClearEditText codeET;
    @ViewById(R.id.get_verification_code)
    Button getCodeBtn;
    @ViewById(R.id.password)
    ClearEditText passwordET;
    @ViewById(R.id.checkBox)
    CheckBox checkBox;
    @ViewById(R.id.registerBtn)
    Button registerBtn;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.serviceTv)
    TextView serviceTv;
    @ViewById(R.id.displayPassword)
    ImageView displayPasswordImg;
    /**
     * Default label of the code button, put back when the countdown reaches zero or the code
     * request fails.
     */
    @StringRes(R.string.get_verification_code)
    String getVerificationCode;
    /**
     * Prefix of the countdown label; the handler appends the remaining seconds and a closing
     * parenthesis to it.
     */
    @StringRes(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    @StringRes(R.string.re_get_verification_code)
    String reGetVerificationCode;
    @StringRes(R.string.mobile_have_register)
    String mobileHaveRegister;
    @StringRes(R.string.change_success)
    String changeSuccess;
    @StringRes(R.string.mobile_input_error)
    String pleaseInputCorrectMobile;
    @StringRes(R.string.login_fail)
    String loginFailStr;
    @StringRes(R.string.login_success)
    String loginSuccessStr;
    @StringRes(R.string.hint)
    String hint;
    @StringRes(R.string.valid_code_error)
    String validCodeError;
    @StringRes(R.string.valid_code_not_null)
    String inputValidCode;
    @StringRes(R.string.hint_enter_11_mobile_or_member_card)
    String pleaseInputMobile;
    /**
     * Store named loginName, created in afterViews; after a successful register-login it records
     * the phone number under the key loginName.
     */
    Utils_SharedPreferences loginNamePf;
    /**
     * Host activity captured in onCreate and used for toasts and progress dialogs.
     */
    private Activity context;
    /**
     * Login body from the last successful register-login; jumpToLoginSuccess reads its full flag
     * and skips the complete-profile step while it is null.
     */
    private BN_LoginBody currentBody;
    /**
     * Mirrors the terms check box and starts as true; registerAndLogin refuses to send the
     * registration while it is false.
     */
    private boolean isChecked = true;
    private boolean isDisplayPassword = false;//默认不显示密码
    /**
     * Each flag is true while its field is non-empty; only when all three are true does the
     * register button get its active style and does a click reach registerAndLogin.
     */
    private boolean isFull_phone, isFull_password, isFull_code;
    /**
     * Last shown message dialog; each dialog's OK listener dismisses through this field, so a
     * newer dialog replaces the reference the older listener would use.
     */
    private NiftyDialogBuilder dialog;

    // 更新倒数秒数
    private int currentCount = 0;
    /**
     * Cleared to stop the count loop; volatile because the UI thread writes it while the count
     * thread reads it. apiGetCode sets it back to true before starting a new thread.
     */
    private volatile boolean isContinue = true;
    /**
     * The only thread allowed to keep ticking; replacing or nulling it makes any earlier loop exit
     * at its next check.
     */
    private volatile Thread countThread;
    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that creates the
     * fragment and changes the button there rather than on the count thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    // Each tick takes one second off; with currentCount at 60 the first tick shows
                    // 59, and the sixtieth tick reaches 0 and re-enables the button.
                    currentCount--;
                    if (currentCount <= 0) {
                        // A null button skips both the reset and the isContinue change, leaving
                        // the loop to stop through the countThread check.
                        if (getCodeBtn != null) {
                            getCodeBtn.setEnabled(true);
                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                getCodeBtn.setText(getVerificationCode);
                            }
                            // Ends the count thread's loop at its next check, so ticks stop once
                            // the count reaches zero.
                            isContinue = false;
                        }
                    } else {
                        if (getCodeBtn != null) {
                            getCodeBtn.setText(afterSecondSendVerificationCode + currentCount + ")");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * This loop posts one tick per second while isContinue is true and it is still countThread.
     * It runs on its own Thread, not on the handler, so the handler never holds it as a posted
     * callback.
     */
    Runnable countRunnable = new Runnable() {
        public void run() {
            // The identity check lets a replaced or nulled countThread end this loop even while
            // isContinue is still true.
            while (isContinue && Thread.currentThread() == countThread) {
                handler.sendEmptyMessage(MSG_CHANGE_COUNT);

                try {
                    // 每隔1秒钟发送一次信息
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop goes on and checks its two conditions
                    // again.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
        // Registers the host activity with MyActivityManager, on which jumpToLoginSuccess later
        // calls finishAll.
        MyActivityManager.addToList(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        headViewRelativeLayout.initUnreadCount();
        // Unregistering first avoids a second registration, which greenrobot EventBus rejects with
        // an exception.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        DebugLog.i("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment is not subscribed, so a reply that arrives during that time is
        // not delivered to these handlers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
        //保存验证码倒计时
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        long date = new Date().getTime();
        // Saves the moment and the seconds left so afterViews can resume the countdown; with zero
        // left nothing is written and the values already stored stay as they are.
        if (currentCount != 0) {
            sp.put("VERIFY_MOBILE_DATE", date);
            sp.put("VERIFY_MOBILE_COUNT", currentCount);
        }
        // Nulling countThread stops the count loop at its next check, and removing queued ticks
        // keeps the handler from changing the button after the view is gone.
        countThread = null;
        handler.removeMessages(MSG_CHANGE_COUNT);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.register));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);

        //预填已记录的注册手机号
        phoneNumberEt.setText(MedicineApplication.registerPhone);
        loginNamePf = new Utils_SharedPreferences(getActivity(), "loginName");

        //判断获取验证码60秒内进入界面
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        // A missing date reads as 0, so the elapsed time becomes very large and the remaining
        // count negative, which skips the restore.
        long lastDate = sp.getLong("VERIFY_MOBILE_DATE", 0L);
        int lastCount = sp.getInt("VERIFY_MOBILE_COUNT", 0);
        long currentDate = new Date().getTime();
        // Seconds since the countdown was saved, truncated toward zero by integer division.
        int count = (int) ((currentDate - lastDate) / 1000);
        // Restores only while the start flag is 1, that is after a code request and before a
        // successful registration resets it to 0.
        if (sp.getInt("VERIFY_MOBILE_START", 0) == 1) {
            // Remaining seconds are the saved count minus the elapsed seconds and must lie between
            // 1 and 59. Example: 45 saved and the screen reopened 10 seconds later gives 35, so
            // the button stays disabled and the first tick shows 34; reopened 50 seconds later
            // gives -5 and the button stays enabled.
            if ((lastCount - count < 60) && (lastCount - count > 0)) {
                getCodeBtn.setEnabled(false);
                currentCount = lastCount - count;
                // isContinue is not reset here; the new loop runs only while it is still true.
                countThread = new Thread(countRunnable);
                countThread.start();
            }
        }
    }

    /**
     * 手机号
     *
     * @param s
     */
    @TextChange(R.id.phone_number)
    void textChangePhone(CharSequence s) {
        // Any emptied field switches the button back to the disabled look, whatever the other two
        // hold.
        if (TextUtils.isEmpty(s)) {
            registerBtn.setBackgroundResource(R.drawable.btn_disable_login);
            registerBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            isFull_phone = false;
        } else {
            isFull_phone = true;
            // The single & evaluates both operands and gives the same result as && for these
            // booleans; the active style needs all three fields filled.
            if ((isFull_code) & isFull_password) {
                registerBtn.setBackgroundResource(R.drawable.btn_rest_login);
                registerBtn.setTextColor(getResources().getColor(R.color.color_f4));
            }
        }
    }

    /**
     * 验证码
     *
     * @param s
     */
    @TextChange(R.id.verification_code)
    void textChangeCode(CharSequence s) {
        // Same rule as the phone field: emptying the code disables the look, filling it enables
        // the look only when phone and password are also filled.
        if (TextUtils.isEmpty(s)) {
            registerBtn.setBackgroundResource(R.drawable.btn_disable_login);
            registerBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            isFull_code = false;
        } else {
            isFull_code = true;
            if ((isFull_phone) & isFull_password) {
                registerBtn.setBackgroundResource(R.drawable.btn_rest_login);
                registerBtn.setTextColor(getResources().getColor(R.color.color_f4));
            }
        }
    }

    /**
     * 密码
     *
     * @param s
     */
    @TextChange(R.id.password)
    void textChangePassword(CharSequence s) {
        // Same rule again for the password: the active look needs phone and code filled as well.
        if (TextUtils.isEmpty(s)) {
            registerBtn.setBackgroundResource(R.drawable.btn_disable_login);
            registerBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            isFull_password = false;
        } else {
            isFull_password = true;
            if ((isFull_phone) & (isFull_code)) {
                registerBtn.setBackgroundResource(R.drawable.btn_rest_login);
                registerBtn.setTextColor(getResources().getColor(R.color.color_f4));
            }
        }
    }

    /**
     * With no id given, AndroidAnnotations binds this to the view whose id matches the method
     * name, the checkBox view.
     */
    @CheckedChange
    void checkBox(CompoundButton buttonView, boolean isChecked) {
        // Keeps the field in step with the box and swaps the icon drawn as its background.
        if (isChecked) {
            checkBox.setBackgroundResource(R.drawable.icon_selected);
            this.isChecked = true;
        } else {
            checkBox.setBackgroundResource(R.drawable.icon_notselected);
            this.isChecked = false;
        }
    }

    @Click({R.id.get_verification_code, R.id.displayPassword, R.id.registerBtn, R.id.serviceTv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.get_verification_code:
                getVerificatonCode();
                break;
            case R.id.displayPassword:
                // Toggles between masked and plain text; setSelection puts the cursor back at the
                // end of the text after the transformation is swapped.
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    displayPasswordImg.setImageResource(R.drawable.login_icon_eye);
                    passwordET.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    passwordET.setSelection(passwordET.getText().toString().length());
                } else {
                    isDisplayPassword = true;
                    displayPasswordImg.setImageResource(R.drawable.login_icon_eye_click);
                    passwordET.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    passwordET.setSelection(passwordET.getText().toString().length());
                }
                break;
            case R.id.registerBtn:
                // A click while any field is empty does nothing, and no toast is shown.
                if ((isFull_phone) & (isFull_code) & isFull_password) {
                    registerAndLogin();
                }
                break;
            case R.id.serviceTv:
                // The terms page opens only when a network is available; otherwise a network error
                // toast is shown.
                if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.network_error));
                    return;
                }
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ServiceTerns.class.getName(), "用户注册协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册验证
     */
    private void registerValid() {
        // Asks the server whether the number can be registered; the reply comes back as
        // BN_RegisterValid, whose handler closes this progress dialog.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressNoCanceledDialog(context);
            HM_RegisterValid hm_RegisterValid = new HM_RegisterValid(phoneNumberEt.getText().toString());
            API_My.registerValid(hm_RegisterValid);
        } else {
            ToastUtil.toast(getActivity(), "网络未连接，请重试");
        }
    }

    /**
     * 注册并登录
     */
    private void registerAndLogin() {
        // Checks run in order and the first failure shows its toast and stops: empty code, empty
        // password, a password equal to a string resource for a too simple password, a password
        // failing the pattern, then the unchecked terms box.
        if (TextUtils.isEmpty(codeET.getText().toString())) {
            ToastUtil.toast(context, R.string.valid_code_not_null);
        } else {
            String ss = passwordET.getText().toString();
            // Six to sixteen ASCII letters or digits only; for example abc12 fails on length and
            // abc_123 fails on the underscore.
            Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}$");
            if (TextUtils.isEmpty(ss)) {
                ToastUtil.toast(context, R.string.input_password);
            } else if (ss.equals(getResources().getString(R.string.input_password123456))) {
                ToastUtil.toast(context, R.string.input_simple_password_hint);
            } else if (!p.matcher(ss).matches()) {
                ToastUtil.toast(context, R.string.password_length);
            } else if (!isChecked) {
                ToastUtil.toast(context, R.string.agree_terms);
            } else {
                // The analytics event is sent before the network check, so it also fires when no
                // network is available.
                Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_my_reg));
                if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                    Utils_Dialog.showProgressNoCanceledDialog(context);
                    // The city name comes from the location_info store and is an empty string when
                    // none was saved.
                    Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "location_info");
                    String cityName = sp.getString("location_cityName", "");
                    HM_Register hm_register = new HM_Register(phoneNumberEt.getText().toString(), passwordET.getText().toString(),
                            codeET.getText().toString(), getDeviceId(getActivity()), 1, cityName, currentBranchId);

                    // The reply arrives as a BN_Register event.
                    API_My.register(hm_register);

                } else {
                    ToastUtil.toast(getActivity(), "网络未连接，请重试");
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificatonCode() {
        // 标记已开始获取验证码
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        // The flag is set before the number is checked, so it is set even when the number is empty
        // or invalid; afterViews only restores a countdown while it is 1.
        sp.put("VERIFY_MOBILE_START", 1);

        // 判断手机号正确性
        String phoneNumber = phoneNumberEt.getText().toString();

        // An empty number and one failing Utils_Pattern.checkPhoneNumber each get their own toast;
        // only a number passing both reaches registerValid.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.toast(context, R.string.hint_enter_11_mobile_or_member_card);
        } else if (!Utils_Pattern.checkPhoneNumber(phoneNumber)) {
            ToastUtil.toast(context, R.string.mobile_input_error);
        } else {
            registerValid();
        }
    }

    /**
     * 验证密码
     */
    private void checkPassword() {
        String ss = passwordET.getText().toString();
        Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}$");
        if (TextUtils.isEmpty(ss)) {
            ToastUtil.toast(context, R.string.input_password);
        } else if (!p.matcher(ss).matches()) {
            ToastUtil.toast(context, R.string.password_length);
        }
    }

    /**
     * 调用API获取验证码
     */
    private void apiGetCode() {
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressNoCanceledDialog(context);
            // The countdown starts before the code request is sent; the BN_SendVerifyCode handler
            // rolls it back when the server reports a failure.
            currentCount = 60;
            isContinue = true;
            getCodeBtn.setEnabled(false);
            // Assigning a new thread to countThread makes any earlier count loop exit at its next
            // check.
            countThread = new Thread(countRunnable);
            countThread.start();
            // The reply arrives as a BN_SendVerifyCode event.
            HM_SendVerifyCode hmSendVerifyCode = new HM_SendVerifyCode(phoneNumberEt.getText().toString(), 1);
            API_My.sendVerifyCode(hmSendVerifyCode);
        } else {
            ToastUtil.toast(getActivity(), "网络未连接，请重试");
        }

    }

    /*****************************API回调******************************************************/
    //验证注册
    public void onEventMainThread(BN_RegisterValid collectList) {
        // The progress dialog from registerValid is dismissed whatever the outcome.
        Utils_Dialog.dismissProgressDialog();
        if (collectList.getResultCode() == 0) {
            // Result code 0 with API status 0 means the number may register; any other status
            // shows the server message in a dialog and no code is sent.
            if (collectList.getBody().getApiStatus() == 0) {
                //调用获取验证码
                apiGetCode();
                // Remembers the number in the application so afterViews can prefill it when the
                // screen is reopened; a successful registration clears it.
                MedicineApplication.registerPhone = phoneNumberEt.getText().toString();

            } else {
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, collectList.getBody().getApiMessage(), getString(R.string.ok), null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();
            }

        } else if (collectList.getResultCode() == 3) {
            // Result code 3 is shown as a network error and code 4 as the server message; other
            // codes only close the progress dialog.
            ToastUtil.toast(getActivity(), R.string.network_error);
            //关闭进度条
            Utils_Dialog.dismissProgressDialog();
        } else if (collectList.getResultCode() == 4) {

            ToastUtil.toast(getActivity(), collectList.getBody().getApiMessage());
            //关闭进度条
            Utils_Dialog.dismissProgressDialog();

        }
    }

    //获取验证码
    public void onEventMainThread(BN_SendVerifyCode collectList) {
        Utils_Dialog.dismissProgressDialog();
        if (collectList.getResultCode() == 0) {
            // Only a reply with result code 0 and a non-zero API status undoes the countdown;
            // other result codes leave it running.
            if (collectList.getBody().getApiStatus() != 0) {
                //获取验证码失败
                isContinue = false;
                // Stops the loop, drops queued ticks and zeroes the count so onDestroyView will
                // not save it, then restores the button.
                handler.removeMessages(MSG_CHANGE_COUNT);
                currentCount = 0;
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText(getVerificationCode);
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, collectList.getBody().getApiMessage(), getString(R.string.ok), null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();

            }
        }
    }

    //注册响应
    public void onEventMainThread(BN_Register collect) {
        Utils_Dialog.dismissProgressDialog();
        if (collect.getResultCode() == 0) {
            if (collect.getBody().getApiStatus() == 0) {
                // Reads the push registration ID stored under jpushInfo, empty when absent, and
                // logs straight in with the same phone and password.
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo");
                String regId = sharedPreferences.getString("S_REGISTRATION_ID", "");
                HM_Login registerLogin = new HM_Login(phoneNumberEt.getText().toString(), passwordET.getText().toString(),
                        getDeviceId(getActivity()), regId);
                // The register tag lets the BN_Login handler ignore logins it did not start.
                API_My.login(registerLogin, "register");

                // Clears the remembered number so a later visit starts with an empty phone field.
                MedicineApplication.registerPhone = "";

                // Ends the countdown and resets the start flag to 0 so afterViews will not restore
                // it on a later visit.
                isContinue = false;
                handler.removeCallbacks(countRunnable);
                Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
                sp.put("VERIFY_MOBILE_START", 0);

                //注册成功log日志
                Utils_SaveLog saveLog = new Utils_SaveLog();
                // Log type 1 records the registration; the login handler writes type 2.
                saveLog.savelog(getActivity(), 1, TOKEN, phoneNumberEt.getText().toString());

                //TalkingData注册
                TalkingDataAppCpa.onRegister(collect.getBody().getPassportId());

            } else {
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, collect.getBody().getApiMessage(), getString(R.string.ok), null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();
            }

        } else if (collect.getResultCode() == 3) {
            // Result codes 2 and 3 both show a network error; code 4 shows the message from the
            // response.
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (collect.getResultCode() == 4) {

            ToastUtil.toast(getActivity(), collect.getMsg());

        } else if (collect.getResultCode() == 2) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        }
    }

    /**
     * Runs after the gift-bag step, whether it succeeded or failed with an HTTP error.
     */
    void jumpToLoginSuccess() {
        MyActivityManager.finishAll();
        MedicineApplication application = MedicineApplication.getInstance();
        // Only while the application's loginORegisterFrom flag is set; the complete-profile screen
        // opens when the body is not full and isfullclose is not yet set in the PASSPORTID store,
        // and setting isfullclose keeps it from opening again.
        if (application.isLoginORegisterFrom()) {
            Utils_SharedPreferences sp_passportId = new Utils_SharedPreferences(getActivity(), PASSPORTID);
            if (currentBody != null && !currentBody.isFull() && !sp_passportId.getBoolean("isfullclose", false)) {
                sp_passportId.put("isfullclose", true);
                Intent intentComplete = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_completeMaterial.class.getName(), "完善资料", null);
                startActivity(intentComplete);
            }

            // The flag is cleared afterwards, so a second call skips this block.
            application.setLoginORegisterFrom(false);
        }
    }

    /**
     * 我的礼包领取成功后回调
     */
    public void onEventMainThread(ET_TPALogin et) {
        // Only the gift-bag task started after register-login counts; a null body or non-zero API
        // status stops here without leaving the screen.
        if (et.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG_REGISTER) {
            BN_PresentGiftVO body = (BN_PresentGiftVO) et.httpResponse;
            if (body != null && body.apiStatus == 0) {
                // Stores whether the gift was claimed under giftbag before moving on.
                sharedPreferences.put("giftbag", body.isClaimSuccess());
                jumpToLoginSuccess();
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // An HTTP error on the gift-bag request still moves on, so a failed gift request does not
        // keep the user on this screen.
        if (error.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG_REGISTER) {
            jumpToLoginSuccess();
        }
    }

    //登录响应
    public void onEventMainThread(BN_Login login) {
        // Only logins tagged register by the BN_Register handler are handled here.
        if (login.getEventType().equals("register")) {
            if (login.getResultCode() == 0) {
                if (login.getBody().getApiStatus() == 0) {
                    BN_LoginBody body = login.getBody();
                    // Kept for jumpToLoginSuccess, which reads its full flag.
                    currentBody = body;

                    // The session values go into the inherited sharedPreferences store, and the
                    // phone number also into loginNamePf.
                    sharedPreferences.put("S_USER_TOKEN", body.getToken());
                    sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
                    sharedPreferences.put("mobile", phoneNumberEt.getText().toString());
                    sharedPreferences.put("isLogin", true);
                    sharedPreferences.put("nickName", body.getNickName());
                    sharedPreferences.put("headImageUrl", body.getAvatarUrl());
                    sharedPreferences.put("welcome", body.getWelcome());
                    sharedPreferences.put("userName", body.getUserName());
                    sharedPreferences.put("firstTPAL", body.isFirstTPAL());
                    sharedPreferences.put("setPwd", body.isSetPwd());
                    sharedPreferences.put("inviteCode", body.getInviteCode());
                    sharedPreferences.put("full", body.isFull());
                    sharedPreferences.put("authStatus", body.getAuthStatus());
                    sharedPreferences.put("simple", body.isSimple());
                    loginNamePf.put("loginName", phoneNumberEt.getText().toString());

                    // Starts the inherited user-info request; the rest of the setup goes on
                    // without waiting for it.
                    getUserInfo();

                    //获取首页频道位置
                    EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));

                    //这个接口是检测用户是否有 未读消息
                    HM_GetLatestMessageCoupon hm_getLatestMessageCoupon = new HM_GetLatestMessageCoupon(TOKEN);
                    API_MessageBox.queryMbrIndex(getActivity(), hm_getLatestMessageCoupon, null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);

                    //关闭进度条
                    Utils_Dialog.dismissProgressDialog();
                    //登录成功初始化推送IsStart
                    Utils_UMengPush.initUmengPush(getActivity(), 0, true);

                    //检测用户是否有关于提交过的所有的申诉已解决，如果有则弹对话框
                    Utils_Constant.checkSilentAppeal(getActivity());

                    //刷新首页基础信息
                    EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
                    //刷新H5
                    ET_LoginSpecial etLoginSpecial = new ET_LoginSpecial(ET_LoginSpecial.TASKID_REGISTERTOH5, body.getToken(),
                            TextUtils.isEmpty(body.getNickName()) ? body.getUserName() : body.getNickName());
                    EventBus.getDefault().post(etLoginSpecial);

                    // The gift-bag reply or its HTTP error is what finally leaves this screen
                    // through jumpToLoginSuccess.
                    API_My.getGiftBag(getActivity(), new HM_GetGiftBag(TOKEN, currentBranchId), ET_TPALogin.TASKID_GET_GIFT_BAG_REGISTER);
                    //登录成功log日志
                    Utils_SaveLog saveLog = new Utils_SaveLog();
                    saveLog.savelog(getActivity(), 2, TOKEN, phoneNumberEt.getText().toString());

                    //登录成功后，同步购物车
                    EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_SHOPPINGCARD_SYNC));


                    //获取用户等级
                    String accessToken = new Utils_SharedPreferences(getActivity(), "qzspInfo").getString("S_USER_TOKEN", "");
                    // The user-level request is sent only when the qzspInfo store already holds a
                    // token.
                    if (!TextUtils.isEmpty(accessToken)) {
                        HM_MyInfo hm_myInfo = new HM_MyInfo(accessToken, "", "Y");
                        API_Circle.myInfo(getActivity(), hm_myInfo);
                    }
                } else {
                    String msg = login.getBody().getApiMessage();
                    //关闭进度条
                    Utils_Dialog.dismissProgressDialog();
                    // Falls back to the generic login-failure text when the server message is null
                    // or empty.
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.toast(getActivity(), msg);
                    } else {
                        ToastUtil.toast(getActivity(), loginFailStr);
                    }
                }
            } else if (login.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
                //关闭进度条
                Utils_Dialog.dismissProgressDialog();
            } else if (login.getResultCode() == 4) {

                // Code 4 shows the API message from the body; other result codes are ignored.
                ToastUtil.toast(getActivity(), login.getBody().getApiMessage());

                //关闭进度条
                Utils_Dialog.dismissProgressDialog();

            }
        }
    }

    public void onEventMainThread(ET_UserInfo result) {
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            BN_MyInfoBody myInfoBody = (BN_MyInfoBody) result.httpResponse;
            // This local store shadows the inherited sharedPreferences field, so the group name,
            // user type and member level of the response go to qzspInfo.
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            sharedPreferences.put("circle_groupname", myInfoBody.getGroupName());
            sharedPreferences.put("circle_usertype", myInfoBody.getUserType());
            sharedPreferences.put("circle_mbrlv", myInfoBody.getMbrLvl());
        }

    }

    /*****************************API回调******************************************************/
}
