/*
 * Runs a login screen that signs in with a phone number and a verification code sent by SMS or by
 * voice call. Asking for an SMS code starts a 60-second countdown: a background thread posts one
 * message per second to a main-thread Handler, which updates the code button. When the view is
 * destroyed, the remaining count is saved in shared preferences so that afterViews can resume it.
 * Login and code results arrive as EventBus onEventMainThread callbacks. A successful login stores
 * the session and sends a gift-bag request, and the screen navigates and finishes only when that
 * request answers or fails.
 */
package com.android.medicine.activity.my.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.my.completematerial.FG_completeMaterial;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_CodeSendVerifyCode;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_TPALogin;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.httpparams.HM_ValidCodeLogin;
import com.android.medicine.bean.my.personinfo.BN_PresentGiftVO;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCodeBody;
import com.android.medicine.bean.my.personinfo.HM_GetGiftBag;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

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
 * @Description: 登录页面
 */
@EFragment(R.layout.fg_login_verification_nopic_code)
public class FG_Login_VerificationNoPicCode extends FG_MedicineBase {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Message code for one countdown tick; each tick handled by the Handler lowers currentCount by
     * one.
     */
    private static final int MSG_CHANGE_COUNT = 3;

    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberEt;
    @ViewById(R.id.verification_code)
    ClearEditText codeET;

    @StringRes(R.string.get_verification_code)
    String getVerificationCode;

    @ViewById(R.id.tv_voice_valid)
    TextView tv_voice_valid;
    @ViewById(R.id.get_verification_code)
    Button getCodeBtn;


    @ViewById(R.id.login)
    Button loginBtn;

    @StringRes(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;

    @StringRes(R.string.login_fail)
    String loginFailStr;
    @StringRes(R.string.login_success)
    String loginSuccessStr;
    @StringRes(R.string.hint)
    String hint;

    Utils_SharedPreferences loginNamePf;

    /**
     * Holds the hint dialog created most recently, so its own dismiss listener can reach it; each
     * new dialog replaces the reference.
     */
    private NiftyDialogBuilder dialog;
    private Context context;
    /**
     * Seconds left in the SMS countdown, changed only on the main thread; 0 means no countdown is
     * running, and onDestroyView saves it only when it is not 0.
     */
    private int currentCount = 0;
    /**
     * Volatile because the countdown thread reads it in its loop while the main thread clears it.
     */
    private volatile boolean isContinue = true;
    /**
     * The thread allowed to drive the countdown; the loop in countRunnable exits once this no
     * longer points to it, so replacing or nulling it ends an older thread.
     */
    private volatile Thread countThread;
    /**
     * Read from the fragment arguments; when non-empty, a successful login opens this fragment
     * with fgTitle instead of only finishing.
     */
    String fgName = null;
    String fgTitle = null;
    @StringRes(R.string.hint)
    String hintStr;
    @StringRes(R.string.hint_enter_11_mobile_or_member_card)
    String enterPhoneNumStr;

    public static FG_Login_VerificationNoPicCode_ newInstance() {
        return new FG_Login_VerificationNoPicCode_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        // Arguments are optional; without them fgName stays null and login success falls back to
        // finishing the activity.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fgName = bundle.getString("fgName");
            fgTitle = bundle.getString("fgTitle");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves a countdown still running at teardown, for example count 42 with the current time
        // in milliseconds; when currentCount is 0 the earlier saved values stay as they were.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_LOGIN_MOBILE");
        long date = new Date().getTime();
        if (currentCount != 0) {
            sp.put("VERIFY_LOGIN_MOBILE_DATE", date);
            sp.put("VERIFY_LOGIN_MOBILE_COUNT", currentCount);
        }
        // Nulling countThread makes the countdown loop fail its identity check after its current
        // sleep, and removing queued ticks keeps them from reaching the button after the view is
        // gone.
        countThread = null;
        handler.removeMessages(MSG_CHANGE_COUNT);

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity rather than popping this fragment.
        getActivity().finish();

    }

    @AfterViews
    void afterViews() {

        // Reads the saved count and timestamp to work out how much of the countdown is left.
        // Example: count 45 saved, screen reopened 20 seconds later, so 45 - 20 = 25 seconds
        // remain.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_LOGIN_MOBILE");
        long lastDate = sp.getLong("VERIFY_LOGIN_MOBILE_DATE", 0);
        int lastCount = sp.getInt("VERIFY_LOGIN_MOBILE_COUNT", 0);
        long currentDate = new Date().getTime();
        // 获取时间差
        int sencond = (int) ((currentDate - lastDate) / 1000);

        // A countdown resumes only while the start flag is 1; getVerificatonCode sets it and
        // loginedToDo resets it to 0.
        if (sp.getInt("VERIFY_LOGIN_MOBILE_START", 0) == 1) {
            // Only a remainder strictly between 0 and 60 restarts the thread; zero or less means
            // the wait has expired and the button stays enabled.
            if ((lastCount - sencond) < 60 && (lastCount - sencond) > 0) {
                getCodeBtn.setEnabled(false);
                currentCount = lastCount - sencond;
                countThread = new Thread(countRunnable);
                countThread.start();
            }
        }

        // The link is built as HTML so its second half shows in a blue color; the error handler
        // restores the same markup after a failed voice request.
        tv_voice_valid.setVisibility(View.VISIBLE);
        StringBuilder text = new StringBuilder();
        text.append("收不到短信？使用");
        text.append("<font color='#1975cf'>语音验证码</font>");
        tv_voice_valid.setText(Html.fromHtml(text.toString()));
    }

    @Click({R.id.login, R.id.get_verification_code, R.id.tv_voice_valid})
    void click(View v) {
        switch (v.getId()) {
            case R.id.get_verification_code:
                getVerificatonCode();
                break;
            case R.id.tv_voice_valid:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dl_yyyzm);
                // While a call is being placed the link text holds a calling notice, so this check
                // blocks a second voice request until the error handler puts the link text back.
                if (!tv_voice_valid.getText().toString().contains("电话拨打中")) {
                    getVoiceVerificatonCode();
                }
                break;
            case R.id.login:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dl_yzm, true);

                // Both flags come from the text-change handlers; when either field is empty the
                // click does nothing and shows no message.
                if (isFull_yzm_mobile && isFull_yzm_code) {
                    sharedPreferences.put("loginType", "login_valid");
                    String mobileY = phoneNumberEt.getText().toString().trim();
                    String code = codeET.getText().toString().trim();

                    // These checks run on trimmed text, so they catch input made only of spaces,
                    // which still sets the flags.
                    if (mobileY.equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity())
                                .createDialog(hintStr, null, enterPhoneNumStr, getString(R.string.ok),
                                        null, null, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                dialog.dismiss();
                                            }
                                        }, null);
                        dialog.show();
                    } else if (code.equals("")) {
                        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hintStr, null,
                                getString(R.string.valid_code_not_null), getString(R.string.ok), null, null,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                }, null);
                        dialog.show();
                    } else {
                        // The progress dialog shown here is dismissed by the ET_TPALogin handler.
                        Utils_Dialog.showProgressDialog(context);
                        // This local preferences object reads the push registration id and shadows
                        // the inherited sharedPreferences only inside this block; an empty string
                        // is sent when no id is stored.
                        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
                                MApplication.getContext(), "jpushInfo");
                        String regId = sharedPreferences.getString("S_REGISTRATION_ID", "");

                        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(context);
                        String city = locationBean.getCityName();

                        // 验证码登录
                        API_My.validCodeLogin(context,
                                new HM_ValidCodeLogin(mobileY, code,
                                        regId, getDeviceId(getActivity()), "1",
                                        city, currentBranchId));
                    }
                }
                break;
            default:
                break;
        }
    }

    // 获取语音验证码
    private void getVoiceVerificatonCode() {
        // Checks the network, then an empty number, then the phone format; only a valid number
        // changes the link text and sends the request. Unlike the SMS path, this path starts no
        // countdown and does not touch the start flag.
        if (Utils_Net.isNetWorkAvailable(context)) {
            String phoneNumber = phoneNumberEt.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.toast(context, R.string.hint_enter_11_mobile_or_member_card);
            } else {
                if (!Utils_Pattern.checkPhoneNumber(phoneNumber)) {
                    ToastUtil.toast(context, R.string.mobile_input_error);
                } else {
                    // The calling notice shown here also acts as the guard checked in click.
                    tv_voice_valid.setVisibility(View.VISIBLE);
                    StringBuilder text = new StringBuilder();
                    text.append("电话拨打中...请留意以下来电<br/>");
                    text.append("<font color=blue>000-00000000</font>");
                    tv_voice_valid.setText(Html.fromHtml(text.toString()));
                    // Uses the same type value 9 as the SMS request; a failure comes back through
                    // the ET_HttpError handler.
                    API_My.sendVoiceVerifyCode(getActivity(), new HM_SendVerifyCode(phoneNumberEt.getText().toString(), 9));
                }
            }
        } else {
            ToastUtil.toast(context, "网络未连接，请重试");
        }

    }

    // 获取验证码
    private void getVerificatonCode() {
        // The start flag is set before the number is checked, so a rejected number also marks it;
        // afterViews still needs a saved count to resume anything.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_LOGIN_MOBILE");
        sp.put("VERIFY_LOGIN_MOBILE_START", 1);
        String phoneNumber = phoneNumberEt.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.toast(context, R.string.hint_enter_11_mobile_or_member_card);
        } else {
            if (!Utils_Pattern.checkPhoneNumber(phoneNumber)) {
                ToastUtil.toast(context, R.string.mobile_input_error);
            } else {
                apiGetCode();
            }
        }
    }

    /**
     * Starts the countdown before the server answers; the BN_SendVerifyCode handler rolls it back
     * when the reply carries a nonzero apiStatus. The "fromlogin" tag routes that reply back here.
     */
    private void apiGetCode() {
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressNoCanceledDialog(context);
            // The first tick is sent at once, so the button shows 59 almost immediately and
            // reaches 0 after about 60 seconds.
            currentCount = 60;
            isContinue = true;
            getCodeBtn.setEnabled(false);
            getCodeBtn.setBackgroundResource(R.drawable.shape_shop_kty_gary_bg);
            getCodeBtn.setTextColor(getResources().getColor(R.color.color_t4));
            // Assigning a new thread makes any earlier countdown thread exit at its next loop
            // check, so only one thread paces the count.
            countThread = new Thread(countRunnable);
            countThread.start();
            API_My.sendVerifyCode(new HM_SendVerifyCode(phoneNumberEt.getText().toString(), 9), "fromlogin");
        } else {
            ToastUtil.toast(getActivity(), "网络未连接，请重试");
        }
    }

    public void onEventMainThread(BN_SendVerifyCode sendVerifyResult) {
        // The event type set in apiGetCode tells this request's reply apart from other replies
        // carried by the same bean class.
        if ("fromlogin".equals(sendVerifyResult.getEventType())) {
            Utils_Dialog.dismissProgressDialog();
            // A reply with resultCode 0 and apiStatus 0 lets the countdown keep running; a nonzero
            // resultCode leaves it running as well.
            if (sendVerifyResult.getResultCode() == 0) {
                BN_SendVerifyCodeBody body = sendVerifyResult.getBody();
                if (body.getApiStatus() == 0) {

                } else {
                    // Clearing isContinue ends the thread loop and removing the messages drops any
                    // tick already queued, so the reset text below is not overwritten by a tick.
                    isContinue = false;
                    handler.removeMessages(MSG_CHANGE_COUNT);
                    currentCount = 0;
                    getCodeBtn.setEnabled(true);
                    getCodeBtn.setText(getVerificationCode);
                    dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null,
                            sendVerifyResult.getBody().getApiMessage(), getString(R.string.ok), null, null,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    dialog.dismiss();
                                }
                            }, null);
                    dialog.show();
                }
            }
        }
    }

    public void onEventMainThread(ET_CodeSendVerifyCode et) {
        // Dismisses the progress dialog for any code-send event; for the voice-code task the body
        // is cast and the calling notice stays on screen.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_CodeSendVerifyCode.TASKID_CODESENDVOICEVERIFYCODE) {
            BN_SendVerifyCodeBody httpResponse = (BN_SendVerifyCodeBody) et.httpResponse;
        }
    }

    /**
     * Built during fragment construction, so it uses that thread's looper and handleMessage runs
     * there. Example: with currentCount at 3, the ticks show 2 and 1, and the next tick reaches 0,
     * re-enables the button and clears isContinue. The null checks skip view updates when the
     * button field is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    currentCount--;
                    if (currentCount <= 0) {
                        if (getCodeBtn != null) {
                            getCodeBtn.setEnabled(true);
                            if (!TextUtils.isEmpty(getVerificationCode)) {
                                getCodeBtn.setText(getVerificationCode);
                            }
                            isContinue = false;
                        }
                    } else {
                        if (getCodeBtn != null) {
                            // The countdown label is the resource prefix followed by the number
                            // and a closing parenthesis.
                            getCodeBtn.setText(afterSecondSendVerificationCode + currentCount + ")");
                            getCodeBtn.setBackgroundResource(R.drawable.shape_ty_zbg);
                            getCodeBtn.setTextColor(getResources().getColor(R.color.color_z));
                        }
                    }
                    break;
            }
        }
    };

    Runnable countRunnable = new Runnable() {

        @Override
        public void run() {
            // Stops when isContinue is cleared: at the end of the count, on a send-code API
            // error, or after a successful login. Also stops once this is no longer countThread.
            while (isContinue && countThread == Thread.currentThread()) {
                // The thread only sets the pace; the count itself lives in currentCount and
                // changes on the Handler's thread. An interrupted sleep is logged and the loop
                // goes on.
                handler.sendEmptyMessage(MSG_CHANGE_COUNT);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Set by the two text-change handlers below; login proceeds only when both are true.
     */
    boolean isFull_yzm_mobile = false;
    boolean isFull_yzm_code = false;

    //判断手机号码是否填写,验证码登录
    @TextChange(R.id.phone_number)
    void textChangeyzm_mobile(CharSequence s) {
        // Only the look of the button changes here and it stays clickable; click checks the flags
        // before it does anything.
        if (TextUtils.isEmpty(s)) {
            loginBtn.setBackgroundResource(R.drawable.btn_disable_login);
            loginBtn.setTextColor(getResources().getColor(R.color.login_text_color));
            isFull_yzm_mobile = false;
        } else {
            isFull_yzm_mobile = true;
            if (isFull_yzm_code) {
                loginBtn.setBackgroundResource(R.drawable.btn_rest_login);
                loginBtn.setTextColor(getResources().getColor(R.color.color_f4));
            }
        }
    }

    //判断验证码是否填写
    @TextChange(R.id.verification_code)
    void textChangeyzm_code(CharSequence s) {
        // Mirrors the mobile handler: the active style appears only when the other field is filled
        // as well.
        if (TextUtils.isEmpty(s)) {
            isFull_yzm_code = false;
            loginBtn.setBackgroundResource(R.drawable.btn_disable_login);
            loginBtn.setTextColor(getResources().getColor(R.color.login_text_color));
        } else {
            isFull_yzm_code = true;
            if (isFull_yzm_mobile) {
                loginBtn.setBackgroundResource(R.drawable.btn_rest_login);
                loginBtn.setTextColor(getResources().getColor(R.color.color_f4));
            }
        }
    }

    /**
     * Set at the end of loginedToDo and read in jumpToLoginSuccess, which runs only after the
     * gift-bag request answers.
     */
    private BN_LoginBody currentBN_LoginBody;

    private void jumpToLoginSuccess() {
        // Reports the login to analytics with the passport id when a login body has been stored.
        if (currentBN_LoginBody != null) {
            TalkingDataAppCpa.onLogin(currentBN_LoginBody.getPassportId());
        }

        MedicineApplication application = MedicineApplication.getInstance();
        // When the application's isLoginORegisterFrom flag is set, an incomplete profile opens the
        // complete-material screen. This happens once per preferences store, because isfullclose
        // becomes true. Otherwise the fgName target opens. The flag is then cleared.
        if (application.isLoginORegisterFrom()) {
            // PASSPORTID is an inherited preferences name; the isfullclose marker lives there.
            Utils_SharedPreferences sp_passportId = new Utils_SharedPreferences(getActivity(), PASSPORTID);
            if (currentBN_LoginBody != null
                    && !currentBN_LoginBody.isFull()
                    && !sp_passportId.getBoolean("isfullclose", false)) {
                sp_passportId.put("isfullclose", true);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_completeMaterial.class.getName(),
                        "完善资料", null);
                startActivity(intent);
                getActivity().finish();
            } else if (!TextUtils.isEmpty(fgName)) {
                Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
                startActivity(itlevel);
            }

            application.setLoginORegisterFrom(false);
        } else {

            // Without the application flag, the fgName target opens when given; otherwise the
            // activity finishes. Both callers also finish the activity after this returns.
            if (!TextUtils.isEmpty(fgName)) {
                Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
                startActivity(itlevel);
            } else {
                getActivity().finish();
            }
        }
    }

    public void loginedToDo(BN_LoginBody body) {
        // Writes the session fields to the inherited preferences before the follow-up requests and
        // refresh events below are sent.
        sharedPreferences.put("S_USER_TOKEN", body.getToken());
        sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
        sharedPreferences.put("mobile", body.getMobile());
        sharedPreferences.put("isLogin", true);
        sharedPreferences.put("nickName", body.getNickName());
        sharedPreferences.put("headImageUrl", body.getAvatarUrl());
        sharedPreferences.put("welcome", body.getWelcome());
        sharedPreferences.put("userName", body.getUserName());
        sharedPreferences.put("firstTPAL", body.isFirstTPAL());
        sharedPreferences.put("setPwd", body.isSetPwd());
        // 邀请码
        sharedPreferences.put("inviteCode", body.getInviteCode());
        sharedPreferences.put("full", body.isFull());
        sharedPreferences.put("qq", body.isQq());
        sharedPreferences.put("weChat", body.isWeChat());
        sharedPreferences.put("authStatus", body.getAuthStatus());
        sharedPreferences.put("simple", body.isSimple());

        // Fetches user info and tells other screens to refresh their channel, message-box and main
        // data for the new session.
        getUserInfo();
        EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(
                FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));
        API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
        Utils_Dialog.dismissProgressDialog();
        ToastUtil.toast(getActivity(), loginSuccessStr);

        EventBus.getDefault().post(new BN_RefreshPage());
        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
        Utils_UMengPush.initUmengPush(getActivity(), 0, true);
        Utils_Constant.checkSilentAppeal(getActivity());
        ((AC_ContainFGBase) getActivity()).setLoginResult(body.getToken(), TextUtils.isEmpty(body.getNickName()) ? body.getUserName() : body.getNickName());
        Utils_SaveLog saveLog = new Utils_SaveLog();
        saveLog.savelog(getActivity(), 2, TOKEN, body.getMobile());
        // Writes a log entry of type 2 for every login and an extra entry of type 1 when the
        // account was just registered.
        if (body.isReg())
            saveLog.savelog(getActivity(), 1, TOKEN, body.getMobile());
        // Stops the countdown and resets the start flag to 0, so afterViews will not resume a
        // countdown after login.
        isContinue = false;
        handler.removeCallbacks(countRunnable);
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_LOGIN_MOBILE");
        sp.put("VERIFY_LOGIN_MOBILE_START", 0);

        // The screen stays open until this gift-bag request answers or fails; both outcomes lead
        // to jumpToLoginSuccess and finish.
        API_My.getGiftBag(getActivity(), new HM_GetGiftBag(TOKEN, currentBranchId), ET_TPALogin.TASKID_GET_GIFT_BAG_NO_PASSWORD);

        // Stored for jumpToLoginSuccess, which decides from it whether to open the
        // profile-completion screen.
        currentBN_LoginBody = body;
        // 请求我的信息
        API_Circle.myInfo(getActivity(), new HM_MyInfo(TOKEN, "", "Y"));

        // Sends an analytics click event with the login method as an attribute.
        HashMap<String, Object> map = new HashMap<>();
        map.put("登录方式", "验证码登录");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dlcg, map, true);
    }

    public void onEventMainThread(ET_TPALogin et) {
        Utils_Dialog.dismissProgressDialog();
        // ET_TPALogin carries both the code-login reply and the gift-bag reply, and taskId tells
        // them apart.
        if (et.taskId == ET_TPALogin.TASKID_VALIDCODELOGIN) {
            // 验证码登录
            BN_LoginBody body = (BN_LoginBody) et.httpResponse;
            loginedToDo(body);

        } else if (et.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG_NO_PASSWORD) {
            BN_PresentGiftVO body = (BN_PresentGiftVO) et.httpResponse;
            // Only a non-null body with apiStatus 0 stores the gift-bag result. Any gift-bag
            // response leads to navigation.
            if (body != null && body.apiStatus == 0) {
                sharedPreferences.put("giftbag", body.isClaimSuccess());
            }
            jumpToLoginSuccess();
            getActivity().finish();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // A code-login error with errorCode 1 shows a wrong-code toast; other error codes show
        // nothing here.
        if (error.taskId == ET_TPALogin.TASKID_VALIDCODELOGIN) {
            if (error.errorCode == 1) {
                ToastUtil.toast(context, "验证码不正确");
            }
        } else if (error.taskId == ET_CodeSendVerifyCode.TASKID_CODESENDVOICEVERIFYCODE) {
            // Restoring the link text lets click send a new voice request, since its guard looks
            // for the calling notice.
            Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "获取语音验证码失败！");
            tv_voice_valid.setVisibility(View.VISIBLE);
            StringBuilder text = new StringBuilder();
            text.append("收不到短信？使用");
            text.append("<font color='#1975cf'>语音验证码</font>");
            tv_voice_valid.setText(Html.fromHtml(text.toString()));
        } else if (error.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG_NO_PASSWORD) {
            // A failed gift-bag request still completes navigation, so login never waits on the
            // gift bag succeeding.
            jumpToLoginSuccess();
            getActivity().finish();

        }
    }

    /**
     * Stores the user's circle group name, user type and member level in a separate "qzspInfo"
     * preferences store; the local variable shadows the inherited sharedPreferences.
     */
    public void onEventMainThread(ET_UserInfo result) {
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {

            BN_MyInfoBody myInfoBody = (BN_MyInfoBody) result.httpResponse;
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            sharedPreferences.put("circle_groupname", myInfoBody.getGroupName());
            sharedPreferences.put("circle_usertype", myInfoBody.getUserType());
            sharedPreferences.put("circle_mbrlv", myInfoBody.getMbrLvl());

        }

    }

}
