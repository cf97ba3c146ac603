/*
 * Lets a user bind or change the account's mobile number, or confirm it while recovering a wallet
 * pay password, by requesting an SMS verification code and then submitting it. The pageFrom
 * argument picks the mode, which sets the title, which buttons show, whether the bound number
 * replaces the typed one, and where success leads. Clicks start requests through API_My, and the
 * results arrive as event-bus events in the onEventMainThread handlers, which chain a mobile check
 * into a change request or a code-only check. A background thread and a Handler drive a 60-second
 * resend countdown. Its remaining time is saved to shared preferences when the view is torn down
 * and resumed when the view is rebuilt.
 */
package com.android.medicine.activity.my.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.wallet.paypwd.FG_SetPayPassword;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_TPALogin;
import com.android.medicine.bean.my.login.httpparams.HM_ValidVerifyCodeOnlycheck;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobile;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobileBody;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.HM_ChangeMobile;
import com.android.medicine.bean.my.personinfo.HM_CheckMobile;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 绑定手机号码
 */
@EFragment(R.layout.fg_binding_mobile)
public class FG_BindingMobile extends FG_MedicineBase {

    /**
     * Callers must put one of these exact values under the pageFrom argument to pick the
     * set-pay-password or forgot-pay-password mode. Any other value, including "H5" or none, uses
     * the plain binding mode.
     */
    public final static String FROM_SET_PAY_PWD = "FORM_SET_PAY_PWD";
    public final static String FROM_FORGET_PAY_PWD = "FORM_FORGET_PAY_PWD";

    @ViewById(R.id.custom_head_view)
    public HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.mobileEt)
    public ClearEditText mobileEt;
    @ViewById(R.id.verification_code)
    public ClearEditText confirmCodeET;
    @ViewById(R.id.get_verification_code)
    public Button getCodeBtn;
    @ViewById(R.id.ok)
    public Button okBtn;
    @ViewById(R.id.btn_not_bind)
    public Button btn_not_bind;
    @ViewById(R.id.btn_note_score)
    public Button btn_note_score;
    @StringRes(R.string.hint_enter_11_mobile_or_member_card)
    public String pleaseInputMobile;

    @StringRes(R.string.valid_code_not_null)
    public String inputValidCode;
    /**
     * Prefix of the countdown label; the handler appends the remaining seconds and a closing
     * parenthesis to it.
     */
    @StringRes(R.string.after_second_send_verification_code)
    public String afterSecondSendVerificationCode;
    @StringRes(R.string.re_get_verification_code)
    public String reGetVerificationCode;
    @StringRes(R.string.mobile_input_error)
    public String pleaseInputCorrectMobile;
    @StringRes(R.string.valid_code_error)
    public String validCodeError;
    @StringRes(R.string.hint)
    public String hint;
    @StringRes(R.string.change_success)
    public String changeSuccess;
    @StringRes(R.string.mobile_isRegistered)
    public String mobileIsRegistered;
    @StringRes(R.string.mobile_have_register)
    public String mobileHaveRegister;
    /**
     * Name and title of the fragment opened on skip, on back or after a plain-mode success; when
     * empty, those paths just finish the activity.
     */
    String fgName = "";
    String fgTitle = "";
    /**
     * Every alert built in this class is stored here, and each one's OK listener dismisses
     * whatever dialog this field holds when clicked.
     */
    private NiftyDialogBuilder dialog;

    /**
     * Seconds left before a new code may be requested; zero means no countdown is running. Only
     * main-thread code reads or writes it; the counting thread never touches it.
     */
    private int currentCount = 0;
    /**
     * Written on the main thread and read by the counting thread, hence volatile; clearing it ends
     * the loop within about one second.
     */
    private volatile boolean isContinue = true;
    /**
     * The only thread allowed to keep ticking. Replacing it or setting it to null makes any older
     * thread exit at its next loop check.
     */
    private volatile Thread countThread;
    private static final int MSG_CHANGE_COUNT = 8;
    private Activity context;


    /**
     * Created on the main thread, so ticks sent from the counting thread are handled where the
     * button may be changed. Each tick decrements before displaying: starting from 60 the first
     * label shows 59, and the tick that brings the count to 0 re-enables the button and stops the
     * loop.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    currentCount--;
                    if (currentCount > 0) {
                        // 获取验证码按钮不可用
                        getCodeBtn.setBackgroundResource(R.drawable.btn_gray);
                        getCodeBtn.setText(afterSecondSendVerificationCode + currentCount + ")");
                    } else {
                        // 获取验证码按钮可用
                        getCodeBtn.setBackgroundResource(R.drawable.bg_rectangle_cf1_cs0_s0_f3);
                        getCodeBtn.setEnabled(true);
                        getCodeBtn.setText(reGetVerificationCode);
                        // Stops the counting thread at its next check; the saved START flag in
                        // preferences is left unchanged.
                        isContinue = false;
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Track whether each input holds text; the OK click only proceeds, and the button only turns
     * orange, when both are true.
     */
    public boolean isFull_mobileEt = false;
    public boolean isFull_verification_code = false;
    public boolean isFrom_MyScore = false;//是否是积分任务进来的
    private String pageFrom = "";//页面来源
    Utils_SharedPreferences usPreferences;
    /**
     * Action code sent with the send-code and change-mobile requests: 3 by default, 11 for the
     * login_weixin and login_qq login types, 18 once a code is sent for the bound number in
     * forgot-pay-password mode.
     */
    int type = 3;
    public boolean isShowPop = false;
    public Utils_SharedPreferences usinfoshareperence = null;
    @ViewById(R.id.tv_check_txt)
    TextView tv_check_txt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the progress dialogs and the network requests that take the activity.
        context = getActivity();
        // Turns on event-bus handling in the base class; the onEventMainThread handlers below are
        // how every request result reaches this screen.
        setNeedEventBus(true);
        Bundle args = getArguments();
        if (null != args) {
            // Read here, before the views exist, because afterViews and every click and result
            // handler branch on it.
            pageFrom = args.getString("pageFrom");
        }
    }

    String loginType;

    @AfterViews
    public void afterViews() {

        Bundle args = getArguments();
        if (null != args) {
            fgName = args.getString("fgName");
            fgTitle = args.getString("fgTitle");
            // Only the presence of the key matters: it marks entry from the points task and
            // enables the analytics calls in click.
            if (args.containsKey("b_frompage")) {
                isFrom_MyScore = true;
            }
            usinfoshareperence = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            // The gift-bag flag is one-shot: when it is set and the user is logged in, the invite
            // dialog shows with currentBranchName and the flag is cleared so the dialog does not
            // show again. This only runs when arguments were passed.
            isShowPop = usinfoshareperence.getBoolean("giftbag", false);
            if (isShowPop && ISLOGIN) {
                getCurrentPharmacyInfo();
                Utils_InviteFriendShareDialog.getInstance(getActivity()).dialog(getContext(), currentBranchName);
                usinfoshareperence.put("giftbag", false);
            }
        }

        if (FROM_SET_PAY_PWD.equals(pageFrom)) {
            headViewRelativeLayout.setTitle(getString(R.string.my_account_binding_mobile));
            btn_not_bind.setVisibility(View.GONE);
        } else if (FROM_FORGET_PAY_PWD.equals(pageFrom)) {
            headViewRelativeLayout.setTitle(getString(R.string.wallet_pwd_forget_pay_password2));
            tv_check_txt.setVisibility(View.VISIBLE);
            okBtn.setText(getString(R.string.next_step));
            // Called just before BIND_MOBILE and MOBILE are read below.
            getUserInfo();
            // With a number already bound, the field shows MOBILE with part of it hidden and
            // cannot be edited. Requests in this mode then use MOBILE itself, never the masked
            // text.
            if ("true".equals(BIND_MOBILE)) {
                mobileEt.setFocusable(false);
                mobileEt.setEnabled(false);
                mobileEt.setText(Utils_Pattern.hidePartContent(MOBILE, 4, 8));
                mobileEt.setClearIconVisible(false);
            }
            btn_not_bind.setVisibility(View.GONE);
        } else {
            headViewRelativeLayout.setTitle(getString(R.string.my_account_binding_mobile));
            tv_check_txt.setVisibility(View.GONE);
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // 判断是否已经开始获取验证码倒计时了
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_BINDING_MOBILE");
        long lastDate = sp.getLong("MODIFY_BINDING_MOBILE_DATE", 0);
        int lastCount = sp.getInt("MODIFY_BINDING_MOBILE_COUNT", 0);
        long currentDate = new Date().getTime();
        // Integer division truncates, so up to one extra second may be added to the resumed count.
        int count = (int) ((currentDate - lastDate) / 1000);
        if (sp.getInt("MODIFY_BINDING_MOBILE_START", 0) == 1) {
            // A saved value that leaves exactly 60 or more, or zero or less, is not resumed.
            if (lastCount - count < 60 && lastCount - count > 0) {
                getCodeBtn.setEnabled(false);
                currentCount = lastCount - count;
                isContinue = true;
                countThread = new Thread(countRunnable);
                countThread.start();
            }
        }
        loginType = sharedPreferences.getString("loginType", "");//如果是第三方登录，则验证手机号的时候action值传 11
        // Any other login type, or none, keeps the default action code 3.
        if (loginType.equals("login_weixin") || loginType.equals("login_qq")) {
            type = 11;
        }
    }

    @Click({R.id.get_verification_code, R.id.ok, R.id.btn_not_bind})
    public void click(View v) {
        switch (v.getId()) {
            // Validates the number, starts the 60-second countdown and requests a code. The
            // countdown starts before the response arrives, and the send-code handler undoes it if
            // the server refuses. With no network the click does nothing beyond the analytics
            // call.
            case R.id.get_verification_code:
                if (isFrom_MyScore) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jfrw_bdsjh_hqyzm);
                }
                if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                    if (mobileEt.getText().toString().equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                                pleaseInputMobile, getString(R.string.ok), null, null, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }, null);
                        dialog.show();
                    } else if (FROM_FORGET_PAY_PWD.equals(pageFrom) && "true".equals(BIND_MOBILE) ? !Utils_Pattern.checkPhoneNumber(MOBILE) : !Utils_Pattern.checkPhoneNumber(mobileEt.getText().toString())) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                                pleaseInputCorrectMobile, getString(R.string.ok), null, null, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }, null);
                        dialog.show();
                    } else {
                        Utils_Dialog.showProgressDialog(context);
                        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_BINDING_MOBILE");
                        // Marks that a countdown was started, so afterViews may resume it later;
                        // it is reset to 0 only after a successful change.
                        sp.put("MODIFY_BINDING_MOBILE_START", 1);
                        isContinue = true;
                        currentCount = 60;
                        // Assigning a new countThread makes any still-running older counter exit
                        // at its next check, so only the newest thread keeps ticking.
                        countThread = new Thread(countRunnable);
                        countThread.start();
                        getCodeBtn.setEnabled(false);
                        // The handler only accepts code responses whose event type is this
                        // "frombing" tag.
                        if (FROM_FORGET_PAY_PWD.equals(pageFrom) && "true".equals(BIND_MOBILE)) {
                            type = 18;
                            API_My.sendVerifyCode(new HM_SendVerifyCode(MOBILE, type), "frombing");
                        } else {
                            API_My.sendVerifyCode(new HM_SendVerifyCode(mobileEt.getText().toString(), type), "frombing");
                        }
                    }
                }
                break;
            // Proceeds only when both fields hold text and the network is up; otherwise nothing
            // happens beyond the analytics event. Checks run in order: empty number, malformed
            // number, empty code.
            case R.id.ok:
                if (isFrom_MyScore) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("等级", new Utils_SharedPreferences(getActivity(), "qzspInfo")
                            .getInt("circle_mbrlv", 0));
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jfrw_bdsjh_bd, map, true);
                }
                if (isFull_mobileEt && isFull_verification_code) {
                    if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                        if (mobileEt.getText().toString().equals("")) {
                            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                                    pleaseInputMobile, getString(R.string.ok), null, null, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }, null);
                            dialog.show();
                        } else if (FROM_FORGET_PAY_PWD.equals(pageFrom) && "true".equals(BIND_MOBILE) ? !Utils_Pattern.checkPhoneNumber(MOBILE) : !Utils_Pattern.checkPhoneNumber(mobileEt.getText()
                                .toString())) {
                            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                                    pleaseInputCorrectMobile, getString(R.string.ok), null, null, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }, null);
                            dialog.show();
                        } else if (confirmCodeET.getText().toString().equals("")) {
                            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                                    inputValidCode, getString(R.string.ok), null, null, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }, null);
                            dialog.show();
                        } else {
                            Utils_Dialog.showProgressDialog(context);
                            // Three routes. Forgot mode with a bound number checks the code alone
                            // with action 18 and then goes to set the pay password. Every other
                            // case first checks the typed number, and a passing check-mobile
                            // result then sends the change request.
                            if (FROM_FORGET_PAY_PWD.equals(pageFrom)) {
                                if ("true".equals(BIND_MOBILE)) {
                                    API_My.validVerifyCodeOnlycheck(getActivity(), new HM_ValidVerifyCodeOnlycheck(MOBILE, 18, confirmCodeET.getText().toString()));
                                } else {
                                    API_My.checkMobile(context,
                                            new HM_CheckMobile(TOKEN, mobileEt.getText().toString()));
                                }
                            } else {
                                API_My.checkMobile(context, new HM_CheckMobile(TOKEN, mobileEt.getText().toString()));
                            }
                        }
                    }
                }
                break;
            case R.id.btn_not_bind:
                // Skipping returns to the fragment named in fgName when there is one, and in every
                // case closes this activity.
                if (!TextUtils.isEmpty(fgName)) {
                    Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
                    startActivity(itlevel);
                }
                getActivity().finish();
                break;
        }
    }

    /**
     * One Runnable instance is shared by every counting thread; each new Thread wraps this same
     * object.
     */
    Runnable countRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs until isContinue is cleared or a newer thread replaces this one. The handler at
            // zero, a failed send-code response or leaving the screen clears it. Each pass posts
            // one tick and then sleeps one second.
            while (isContinue && Thread.currentThread() == countThread) {
                handler.sendEmptyMessage(MSG_CHANGE_COUNT);
                try {
                    // Sending before sleeping makes the first tick arrive at once, so the label
                    // updates as soon as counting starts or resumes.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current second short; the loop goes on while its
                    // conditions hold.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        if (!TextUtils.isEmpty(fgName)) {
            Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
            startActivity(itlevel);
        }
        getActivity().finish();
    }

    @TextChange(R.id.mobileEt)
    public void textChangePhone(CharSequence s) {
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

    public void onEventMainThread(BN_SendVerifyCode sendCodeResponse) {
        // Responses carrying other event types are ignored, and so is their progress dialog.
        if (sendCodeResponse.getEventType().equals("frombing")) {
            Utils_Dialog.dismissProgressDialog();
            // When resultCode is not 0, only the progress dialog is dismissed and the countdown
            // keeps running.
            if (sendCodeResponse.getResultCode() == 0) {
                // A nonzero API status means no code was sent: the button is reset, queued ticks
                // are dropped, the count is zeroed so onDestroyView saves nothing, and the server
                // message is shown.
                if (sendCodeResponse.getBody().getApiStatus() != 0) {
                    getCodeBtn.setBackgroundResource(R.drawable.bg_rectangle_cf1_cs0_s0_f3);
                    getCodeBtn.setEnabled(true);
                    getCodeBtn.setText("获取验证码");
                    isContinue = false;
                    handler.removeMessages(MSG_CHANGE_COUNT);
                    currentCount = 0;
                    dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                            sendCodeResponse.getBody().getApiMessage(), getString(R.string.ok), null, null,
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                    dialog.show();
                } else {
                    getCodeBtn.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        }
    }

    /**
     * The progress dialog is dismissed for every task id. A check-mobile status of 0 sends the
     * change request with the typed number, the entered code and the current type; any other
     * status does nothing here.
     */
    public void onEventMainThread(ET_TPALogin et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_TPALogin.TASKID_CHECKMOBILE) {// 验证手机号码是否合法
            BN_ChangeMobileBody body = (BN_ChangeMobileBody) et.httpResponse;
            if (body.getApiStatus() == 0) {
                API_My.changeMobile(new HM_ChangeMobile(TOKEN, mobileEt.getText().toString(), confirmCodeET.getText().toString(), type));
            }
        } else if (et.taskId == ET_TPALogin.TASKID_VALIDVERIFYCODEONLYCHECK) {
            // Passes the entered code and mode 4 on to the set-pay-password screen, then closes
            // this one.
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(confirmCodeET.getText().toString(), 4));
            startActivity(it);
            finishActivity();
        }
    }

    /**
     * For a mobile check, errorCode 1 and 2 show the server message. Code 3 means another account
     * holds the number and asks the user to confirm before sending the change request.
     */
    public void onEventMainThread(ET_HttpError error) {
        Utils_Dialog.dismissProgressDialog();
        if (error.taskId == ET_TPALogin.TASKID_CHECKMOBILE) {
            if (error.errorCode == 1) {
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                        error.httpResponse.getApiMessage(), getString(R.string.ok), null, null, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();
            } else if (error.errorCode == 2) {
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                        error.httpResponse.getApiMessage(), getString(R.string.ok), null, null, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();
            } else if (error.errorCode == 3) {// 该手机号已被其他账号绑定，如果继续则原账号自动解绑
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                        "该手机号已被其他账号绑定。如果继续，\n原账号将自动解绑。是否继续？", "取消", "确定", null, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no network the confirm button does nothing and the dialog
                                // stays open.
                                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                                    Utils_Dialog.showProgressDialog(context);
                                    API_My.changeMobile(new HM_ChangeMobile(TOKEN, mobileEt
                                            .getText().toString(), confirmCodeET
                                            .getText().toString(), type));
                                    dialog.dismiss();
                                }
                            }
                        });
                dialog.show();
            }
        } else if (error.taskId == ET_TPALogin.TASKID_VALIDVERIFYCODEONLYCHECK) {
            Utils_Dialog.dismissProgressDialog();
            // A failed code-only check shows the error description as a toast.
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    /**
     * Final step of every binding route: on success it stores the new number, clears the countdown
     * flag and routes by pageFrom; otherwise it reports the error.
     */
    public void onEventMainThread(BN_ChangeMobile response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == 0) { // 联网成功
            if (response.getBody().getApiStatus() == 0) {
                usPreferences = new Utils_SharedPreferences(getActivity(), "loginName");
                // The stored login name is replaced only for password logins, so third-party
                // logins keep theirs.
                if (sharedPreferences.getString("loginType", "").equals("login_password")) {
                    usPreferences.put("loginName", mobileEt.getText().toString());
                }
                usPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                usPreferences.put("mobile", mobileEt.getText().toString());
                handler.removeCallbacks(countRunnable);
                Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_BINDING_MOBILE");
                // Clears the started flag so afterViews will not resume a countdown on the next
                // visit.
                sp.put("MODIFY_BINDING_MOBILE_START", 0);
                sharedPreferences.put("mobile", mobileEt.getText().toString());
                sharedPreferences.put("bind_mobile", "true");

                // The points shown come from the BIND score rule, 0 if absent, and appear only
                // when the server reports the task changed.
                int score = sp_scoreRule.getInt("BIND", 0);
                if (response.getBody().isTaskChanged()) {
                    Utils_InviteFriendShareDialog.getInstance(context).toast(getActivity().getLayoutInflater(), "绑定成功！", score + "");
                } else {
                    ToastUtil.toast(getActivity(), "绑定成功！");
                }

                // Forgot mode goes on to set the pay password, "H5" notifies the web page through
                // the event bus, and any other mode opens fgName when it is set. In every case the
                // activity then finishes.
                if (FROM_FORGET_PAY_PWD.equals(pageFrom)) {
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(1));
                    startActivity(it);
                    finishActivity();
                } else if ("H5".equals(pageFrom)) {
                    EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_BINDMOBILE_TO_GOODSDETAIL));
                } else {
                    if (!TextUtils.isEmpty(fgName)) {
                        Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
                        startActivity(itlevel);
                    }
                }
                getActivity().finish();
            } else {
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                        response.getBody().getApiMessage(), getString(R.string.ok), null, null, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "MODIFY_BINDING_MOBILE");
        long date = new Date().getTime();
        if (currentCount != 0) {
            sp.put("MODIFY_BINDING_MOBILE_DATE", date);
            sp.put("MODIFY_BINDING_MOBILE_COUNT", currentCount);
        }
        isContinue = false;
        // Setting this to null also stops a thread that happens to read isContinue as true again.
        countThread = null;
        handler.removeMessages(MSG_CHANGE_COUNT);
    }

}
