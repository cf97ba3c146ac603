/*
 * Carries out the second registration step. It takes the mobile number and password from the
 * activity intent, asks the server for a verification code and submits registration with the code
 * the user types. A resend countdown runs as a background thread that posts one tick per second to
 * handler, which decrements currentCount and updates the button. The remaining seconds are saved
 * to the VERIFY_MOBILE preferences when the view is destroyed and resumed in the next afterViews.
 * Server replies arrive as event-bus events. A successful BN_Register triggers a login tagged
 * "register", and the matching BN_Login reply stores the session, closes the registered activities
 * and opens AC_Main.
 */
package com.android.medicine.activity.my.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.android.application.MApplication;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.login.BN_Login;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.httpparams.HM_Login;
import com.android.medicine.bean.my.personinfo.BN_Register;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.HM_Register;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_verify_mobile)
public class FG_VerifyMobile extends FG_MedicineBase {

    private final String TAG = getClass().getSimpleName();
    private Activity context;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.get_verification_code)
    Button getCodeBtn;

    @ViewById(R.id.ok)
    Button okBtn;

    @ViewById(R.id.verification_code)
    ClearEditText codeET;

    @StringRes(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;

    @StringRes(R.string.re_get_verification_code)
    String reGetVerificationCode;

    @StringRes(R.string.mobile_input_error)
    String pleaseInputCorrectMobile;

    @StringRes(R.string.hint)
    String hint;

    @StringRes(R.string.mobile_have_register)
    String mobileHaveRegister;

    @StringRes(R.string.login_success)
    String loginSuccessStr;
    @StringRes(R.string.login_fail)
    String loginFailStr;

    @StringRes(R.string.hint_enter_11_mobile_or_member_card)
    String pleaseInputMobile;

    @StringRes(R.string.change_success)
    String changeSuccess;

    @StringRes(R.string.valid_code_error)
    String validCodeError;

    @StringRes(R.string.valid_code_not_null)
    String inputValidCode;

    /**
     * Preference file holding the last login name, written with the mobile number after a
     * successful sign-in.
     */
    Utils_SharedPreferences loginNamePf;

    private NiftyDialogBuilder dialog;

    private int currentCount = 0;// 当前验证码剩余秒数

    private boolean isContinue = true;// 验证码倒计时线程是否继续

    /**
     * Identifies the running countdown: a thread keeps looping only while it is the one stored
     * here, so replacing or clearing this field stops it at its next check. volatile makes that
     * change visible to the background thread.
     */
    private volatile Thread countThread;// 当前验证码倒计时线程

    /**
     * The only message code handler reacts to; it is sent by countRunnable and removed in
     * onDestroyView.
     */
    private static final int MSG_CHANGE_COUNT = 3;

    /**
     * Read from the activity intent in onCreate and reused for sending the code, registering,
     * logging in and saving logs.
     */
    private String mobile_register;

    private String password_register;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        MyActivityManager.addToList(getActivity());
        // Requires the hosting activity's intent to carry extras, since getExtras() returns null
        // when it has none.
        mobile_register = getActivity().getIntent().getExtras().getString("mobile");
        password_register = getActivity().getIntent().getExtras().getString("password");
    }

    @AfterViews
    void afterViews() {
        loginNamePf = new Utils_SharedPreferences(getActivity(), "loginName");
        headViewRelativeLayout.setTitle(getString(R.string.verify_phone_number));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(),"VERIFY_MOBILE");
        long lastDate = sp.getLong("VERIFY_MOBILE_DATE",0);
        int lastCount = sp.getInt("VERIFY_MOBILE_COUNT",0);
        long currentDate = new Date().getTime();
        int count = (int) ((currentDate - lastDate) / 1000);
        // Resumes a countdown left by an earlier view when 1 to 59 seconds remain. Example: 45
        // seconds saved 20 s ago gives 25, and a new thread counts on from there. With no saved
        // entry lastCount is 0, so the difference is negative and the button stays enabled.
        if (lastCount - count < 60 && lastCount - count >0){
            getCodeBtn.setEnabled(false);
            currentCount = lastCount - count;
            countThread = new Thread(countRunnable);
            countThread.start();
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
        // Clearing countThread ends countRunnable's loop at its next check, and removing queued
        // ticks keeps handler from updating the button after the view is gone.
        countThread = null;
        handler.removeMessages(MSG_CHANGE_COUNT);
        // 保存验证码倒计时
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(),
                "VERIFY_MOBILE");
        long date = new Date().getTime();
        // Stores the seconds left with a timestamp for afterViews. If the countdown has reached 0,
        // the previous entry is left as it was.
        if (currentCount != 0){
            sp.put("VERIFY_MOBILE_DATE", date);
            sp.put("VERIFY_MOBILE_COUNT", currentCount);
        }
    }

    /**
     * Ticks arrive from the countdown thread, and this handler applies them on the thread that
     * created it, normally the main thread, where the button may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    // Each tick removes one second. Starting from 60, the first tick is sent at
                    // once and shows 59. At 0 the button is re-enabled with the re-get text, and
                    // isContinue=false lets the thread exit.
                    currentCount--;
                    if (currentCount <= 0) {
                        getCodeBtn.setEnabled(true);
                        getCodeBtn.setText(reGetVerificationCode);
                        isContinue = false;
                    } else {
                        getCodeBtn.setText(afterSecondSendVerificationCode + currentCount + ")");
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Sends one tick per second from a background thread while isContinue holds and this thread is
     * the current countThread. The decrement happens in the handler, not here.
     */
    Runnable countRunnable = new Runnable() {

        @Override
        public void run() {
            while(isContinue && Thread.currentThread() == countThread){
                handler.sendEmptyMessage(MSG_CHANGE_COUNT);
                try {
                    // An interruption is only logged, and the loop carries on until one of its two
                    // conditions fails.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Bound by AndroidAnnotations to both buttons; the view id selects the action.
     */
    @Click({R.id.get_verification_code, R.id.ok})
    void click(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code:// 获取验证码
                if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                    Utils_Dialog.showProgressNoCanceledDialog(context);
                    // The countdown starts before the request is sent, so the button locks at
                    // once, and BN_SendVerifyCode unlocks it on a refusal or failure. isContinue
                    // must be reset first, or a loop that ended earlier would exit right away.
                    // Assigning a new countThread also makes any earlier thread exit instead of
                    // adding its own ticks.
                    currentCount = 60;
                    isContinue = true;
                    getCodeBtn.setEnabled(false);
                    countThread = new Thread(countRunnable);
                    countThread.start();

                    // 发送验证码
                    API_My.sendVerifyCode(new HM_SendVerifyCode(mobile_register, 1));
                } else {
                    ToastUtil.toast(getActivity(), "网络未连接，请重试");
                }

                break;
            case R.id.ok:// 完成
                Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_my_reg));
                if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                    // An empty code is caught here with a dialog, and no request is sent.
                    if (codeET.getText().toString().equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                                inputValidCode, getString(R.string.ok),
                                null, null, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                    }
                                }, null);
                        dialog.show();
                    } else {
                        Utils_Dialog.showProgressNoCanceledDialog(context);
                        // The city name from the location_info preferences, empty if none was
                        // stored, is sent along with the registration.
                        String cityName = new Utils_SharedPreferences(context, "location_info").getString("location_cityName", "");
                        API_My.register(new HM_Register(mobile_register, password_register, codeET.getText().toString(), getDeviceId(getActivity()), 1, cityName, currentBranchId));
                    }
                } else {
                    ToastUtil.toast(getActivity(), "网络未连接，请重试");
                }

                break;
        }
    }

    public void onEventMainThread(BN_Register collect) {
        Utils_Dialog.dismissProgressDialog();
        // Result code 0 means a response arrived, 3 a network error, and 4 a message to show.
        // Within code 0, apiStatus 0 means registered. Code 2 shows the network error.
        if (collect.getResultCode() == 0) {
            if (collect.getBody().getApiStatus() == 0) {
                //注册成功直接登录
                String regId = new Utils_SharedPreferences(
                        MApplication.getContext(),
                        "jpushInfo").getString(
                        "S_REGISTRATION_ID", "");
                // The "register" tag is how onEventMainThread(BN_Login) picks this reply out from
                // other login results.
                API_My.login(new HM_Login(mobile_register, password_register, getDeviceId(getActivity()), regId), "register");
                Utils_SaveLog saveLog = new Utils_SaveLog();
                saveLog.savelog(getActivity(), 1, TOKEN, mobile_register);
                //通知刷新频道
                EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));
            } else {
                // Any non-zero apiStatus shows the server's own apiMessage in a dialog whose
                // button only dismisses it.
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                        collect.getBody().getApiMessage(), getString(R.string.ok),
                        null, null, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        }, null);
                dialog.show();

            }
        } else if (collect.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);

        } else if (collect.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), collect.getMsg());

        } else if (collect.getResultCode() == 2) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        }

    }

    /**
     * Only failures change the screen; a successful send leaves the countdown started in click()
     * running. A server refusal stops the countdown and re-enables the button, and a non-zero
     * result code also clears currentCount and resets the button text.
     */
    public void onEventMainThread(BN_SendVerifyCode collectList) {
        Utils_Dialog.dismissProgressDialog();
        if (collectList.getResultCode() == 0) {
            if (collectList.getBody().getApiStatus() != 0) {
                isContinue = false;
                getCodeBtn.setEnabled(true);
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                        hint, null, collectList.getBody().getApiMessage(),
                        getString(R.string.ok), null, null,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        }, null);
                dialog.show();
            }
        } else {
            isContinue = false;
            currentCount = 0;
            getCodeBtn.setEnabled(true);
            getCodeBtn.setText(reGetVerificationCode);
            ToastUtil.toast(getActivity(), R.string.network_error);
        }
    }

    public void onEventMainThread(BN_Login login) {
            // Only logins started by onEventMainThread(BN_Register) carry this tag, so other login
            // replies are ignored here.
            if (login.getEventType().equals("register")) {
                if (login.getResultCode() == 0) {
                    if (login.getBody().getApiStatus() == 0) {
                        BN_LoginBody body = login.getBody();
                        sharedPreferences.put("S_USER_TOKEN", body.getToken());
                        sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
                        sharedPreferences.put("mobile", mobile_register);
                        sharedPreferences.put("isLogin", true);
                        sharedPreferences.put("nickName", body.getNickName());
                        sharedPreferences.put("headImageUrl", body.getAvatarUrl());
                        sharedPreferences.put("welcome",body.getWelcome());
                        //保存用户名
                        loginNamePf.put("loginName", mobile_register);
                        getUserInfo();
                        // 查询会员首页信息
                        API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
                        Utils_Dialog.dismissProgressDialog();
                        Utils_UMengPush.initUmengPush(getActivity(), 0, true);
                        Utils_Constant.checkSilentAppeal(getActivity());
                        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
                        // This includes the activities added in onCreate here and in FG_Register,
                        // so after AC_Main starts, those activities are no longer open behind it.
                        MyActivityManager.finishAll();// 关闭列表中的所有activity
                        Intent it = new Intent(getActivity(), AC_Main.class);
                        startActivity(it);
                        Utils_SaveLog saveLog = new Utils_SaveLog();
                        saveLog.savelog(getActivity(), 2, TOKEN, mobile_register);
                    } else {
                        //登录失败，提示错误
                        String msg = login.getBody().getApiMessage();
                        Utils_Dialog.dismissProgressDialog();
                        // Falls back to the generic failure text when the server sends no message
                        // or an empty one.
                        if (msg == null || msg.equals("")) {
                            ToastUtil.toast(getActivity(), loginFailStr);
                        } else {
                            ToastUtil.toast(getActivity(), msg);
                        }
                    }
                } else if (login.getResultCode() == 3) {
                    ToastUtil.toast(getActivity(), R.string.network_error);
                    Utils_Dialog.dismissProgressDialog();
                } else if (login.getResultCode() == 4) {
                    ToastUtil.toast(getActivity(), login.getBody().getApiMessage());
                    Utils_Dialog.dismissProgressDialog();
                }
            }
    }
}
