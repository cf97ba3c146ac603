/*
 * Final step of phone registration: the phone number and verification code arrive as arguments,
 * and the user types a password. registerAndLogin validates the password and sends a register
 * request. Replies arrive over EventBus: a successful BN_Register starts a login tagged
 * "register". A successful BN_Login stores the session, posts refresh events to other screens,
 * calls MyActivityManager.finishAll and may open the complete-profile screen. An ET_UserInfo reply
 * then stores circle group details. Going back posts an event telling the code-entry screen to
 * refresh.
 */
package com.android.medicine.activity.my.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.application.MApplication;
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
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_LoginSpecial;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.login.BN_Login;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.httpparams.HM_Login;
import com.android.medicine.bean.my.personinfo.BN_Register;
import com.android.medicine.bean.my.personinfo.HM_Register;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_enter_password)
public class FG_EnterPassword extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @StringRes(R.string.login_fail)
    String loginFailStr;
    @ViewById(R.id.password)
    ClearEditText passwordET;
    @ViewById(R.id.registerBtn)
    Button registerBtn;
    @ViewById(R.id.displayPassword)
    ImageView displayPasswordImg;

    @StringRes(R.string.hint)
    String hint;
    private NiftyDialogBuilder dialog;
    /**
     * Kept in sync with the field by textChangePassword; register taps are ignored while it is
     * false.
     */
    private boolean isFull_password; // 密码是否已输入
    /**
     * Whether the password is currently shown in clear text; the field starts masked.
     */
    private boolean isDisplayPassword = false;

    /**
     * Opened in afterViews; after a successful login the phone number is written to it under key
     * "loginName".
     */
    Utils_SharedPreferences loginNamePf;
    /**
     * phone and code come from the "phone" and "code" arguments; they stay null without arguments
     * and are sent unchanged in the register and login requests.
     */
    String phone;
    String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            code = bundle.getString("code");
        }
        //加入到list中
        MyActivityManager.addToList(getActivity());
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.register_free_without_underline));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        loginNamePf = new Utils_SharedPreferences(getActivity(), "loginName");
    }

    @Click({R.id.displayPassword, R.id.registerBtn})
    void click(View v) {
        switch (v.getId()) {

            case R.id.registerBtn:
                // An empty field makes this tap a no-op; the actual validation happens in
                // registerAndLogin.
                if (isFull_password) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zc_dlbzc, true);
                    registerAndLogin();
                }
                break;

            case R.id.displayPassword:
                // Each tap flips the flag. HideReturnsTransformationMethod shows the characters
                // and PasswordTransformationMethod masks them, and the eye icon changes to match.
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    displayPasswordImg.setImageResource(R.drawable.login_icon_eye);
                    passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isDisplayPassword = true;
                    displayPasswordImg.setImageResource(R.drawable.login_icon_eye_click);
                    passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
                break;
        }
    }

    @TextChange(R.id.password)
    void textChangePassword(CharSequence s) {
        // Clearing the field greys the button and disables registering; any single character
        // enables it again.
        if (TextUtils.isEmpty(s)) {
            registerBtn.setBackgroundResource(R.drawable.btn_gray);
            isFull_password = false;
        } else {
            isFull_password = true;
            registerBtn.setBackgroundResource(R.drawable.btn_orange);
        }
    }

    @Override
    public void onBackEvent() {
        // Posts TASKID_REFRESH_ENTERCODE before leaving, so the confirmation-code screen is told
        // to refresh.
        EventBus.getDefault().post(new FG_EnterConfirmationCode.ET_EnterPasswordRefresh(FG_EnterConfirmationCode.ET_EnterPasswordRefresh.TASKID_REFRESH_ENTERCODE));
        super.onBackEvent();
    }

    private void registerAndLogin() {
        String password = passwordET.getText().toString();
        // Only 6 to 16 ASCII letters or digits match: "abc123" passes, while "abc12" (5
        // characters) and "abc 123" (contains a space) fail with the length message.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,16}$");
        // The checks run in order: empty, then equal to the simple-password resource string, then
        // the pattern. The first check that fails shows its toast, and no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.toast(getActivity(), R.string.input_password);
        } else if (password.equals(getResources().getString(R.string.input_password123456))) {
            ToastUtil.toast(getActivity(), R.string.input_simple_password_hint);
        } else if (!pattern.matcher(password).matches()) {
            ToastUtil.toast(getActivity(), R.string.password_length);
        } else {
            Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_my_reg));
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                // This non-cancelable dialog stays up until a BN_Register reply dismisses it;
                // after a successful registration the dialog is shown again by the login that
                // follows.
                Utils_Dialog.showProgressNoCanceledDialog(getActivity());
                // 请求参数
                Utils_SharedPreferences pf = new Utils_SharedPreferences(getActivity(), "location_info");
                String cityName = Util_Location.getHttpReqLocation(getActivity()).getCityName();
                // Sends the password re-read from the field, the phone and code from the
                // arguments, the device id, 1, the current city name and currentBranchId; the
                // reply arrives as BN_Register.
                API_My.register(new HM_Register(phone, passwordET
                        .getText().toString(), code, getDeviceId(getActivity()), 1, cityName, currentBranchId));
            } else {
                ToastUtil.toast(getActivity(), "网络未连接，请重试");
            }
        }
    }

    public void onEventMainThread(BN_Register collect) {
        // The progress dialog is dismissed first on every reply. Result code 2 shows the
        // network error message.
        Utils_Dialog.dismissProgressDialog();
        // Result code 0 means the request completed; apiStatus 0 then means the server accepted
        // the registration.
        if (collect.getResultCode() == 0) {// 联网请求成功
            if (collect.getBody().getApiStatus() == 0) {
                // 注册成功
                String regId = new Utils_SharedPreferences(
                        MApplication.getContext(), "jpushInfo")
                        .getString("S_REGISTRATION_ID", "");
                // Logs in at once with the same password. The "register" tag becomes the reply's
                // event type, which the BN_Login handler requires. The registration id comes from
                // the "jpushInfo" preferences and is "" if it was never stored.
                API_My.login(new HM_Login(phone, passwordET.getText()
                        .toString(), getDeviceId(getActivity()), regId), "register");
                MedicineApplication.registerPhone = "";
                Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
                sp.put("VERIFY_MOBILE_START", 0);
                Utils_SaveLog saveLog = new Utils_SaveLog();
                saveLog.savelog(getActivity(), 1, TOKEN,
                        phone);
                TalkingDataAppCpa.onRegister(collect.getBody().getPassportId());
            } else {
                // On rejection the server's apiMessage is shown in a dialog with a single OK
                // button. The dialog is kept in a field so the click listener can dismiss it.
                dialog = Utils_CustomDialog.getInstance(getActivity())
                        .createDialog(hint, null, collect.getBody().getApiMessage(), getString(R.string.ok), null, null,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }

                                }, null);

                dialog.show();
            }
        } else if (collect.getResultCode() == 3) {// 联网异常
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (collect.getResultCode() == 4) {// 服务器拒绝
            ToastUtil.toast(getActivity(), collect.getMsg());
        } else if (collect.getResultCode() == 2) {// 请求结果解析失败
            ToastUtil.toast(getActivity(), R.string.network_error);
        }
    }

    public void onEventMainThread(BN_Login result) {
        // Login replies with any other event type are ignored by this handler.
        if (result.getEventType().equals("register")) {
            if (result.getResultCode() == 0) {// 联网成功
                if (result.getBody().getApiStatus() == 0) {// 注册成功直接登录
                    BN_LoginBody body = result.getBody();
                    // The token and passport id are stored first, followed by the profile fields
                    // and flags from the login body; later steps and other screens read these
                    // keys.
                    sharedPreferences.put("S_USER_TOKEN", body.getToken());
                    sharedPreferences.put("S_USER_PASSPORTID",
                            body.getPassportId());
                    sharedPreferences.put("mobile", phone);
                    sharedPreferences.put("isLogin", true);
                    sharedPreferences.put("nickName", body.getNickName());
                    sharedPreferences.put("headImageUrl", body.getAvatarUrl());
                    // 用户欢迎语
                    sharedPreferences.put("welcome", body.getWelcome());
                    sharedPreferences.put("userName", body.getUserName());
                    sharedPreferences.put("firstTPAL", body.isFirstTPAL());
                    sharedPreferences.put("setPwd", body.isSetPwd());
                    sharedPreferences.put("inviteCode", body.getInviteCode());
                    sharedPreferences.put("full", body.isFull());

                    sharedPreferences.put("authStatus", body.getAuthStatus());
                    sharedPreferences.put("simple", body.isSimple());

                    // Remembers this phone number as the last login name.
                    loginNamePf.put("loginName", phone);

                    getUserInfo();

                    EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));

                    API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);

                    // The progress dialog from registration has stayed open through the login; on
                    // success it is closed here.
                    Utils_Dialog.dismissProgressDialog();

                    EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));

                    Utils_UMengPush.initUmengPush(getActivity(), 0, true);
                    Utils_Constant.checkSilentAppeal(getActivity());

                    // Sends the nickname, or the user name when the nickname is empty.
                    EventBus.getDefault().post(new ET_LoginSpecial(ET_LoginSpecial.TASKID_REGISTERTOH5, body.getToken(), TextUtils.isEmpty(body.getNickName()) ? body.getUserName() : body.getNickName()));

                    // Closes the activities added to MyActivityManager, including the one this
                    // fragment added in onCreate.
                    MyActivityManager.finishAll();
                    // 完善资料
                    MedicineApplication application = MedicineApplication.getInstance();
                    // Only runs when the login-or-register flag is set; the flag is cleared
                    // afterwards whether or not the profile screen was opened.
                    if (application.isLoginORegisterFrom()) {

                        Utils_SharedPreferences sp_passportId = new Utils_SharedPreferences(getActivity(), PASSPORTID);

                        // Opens the complete-profile screen at most once per preferences file:
                        // isfullclose is set to true before starting, so a later login with an
                        // incomplete profile does not open it again.
                        if (!body.isFull() && !sp_passportId.getBoolean("isfullclose", false)) {
                            sp_passportId.put("isfullclose", true);
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                    FG_completeMaterial.class.getName(), getString(R.string.complete_info), null);
                            startActivity(intent);
                        }
                        application.setLoginORegisterFrom(false);
                    }

                    Utils_SaveLog saveLog = new Utils_SaveLog();
                    saveLog.savelog(getActivity(), 2, TOKEN,
                            phone);

                    EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_SHOPPINGCARD_SYNC));
                    // The token is read back from "qzspInfo"; circle info is requested only if a
                    // non-empty token is found there.
                    Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                    String token = utils_sharedPreferences.getString("S_USER_TOKEN", "");
                    if (!TextUtils.isEmpty(token)) {
                        API_Circle.myInfo(getActivity(), new HM_MyInfo(token, "", "Y"));
                    }
                } else {
                    // A null or empty apiMessage falls back to loginFailStr.
                    String msg = result.getBody().getApiMessage();
                    Utils_Dialog.dismissProgressDialog();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.toast(getActivity(), msg);
                    } else {
                        ToastUtil.toast(getActivity(), loginFailStr);
                    }
                }
            } else if (result.getResultCode() == 3) {// 联网异常
                ToastUtil.toast(getActivity(), R.string.network_error);
                Utils_Dialog.dismissProgressDialog();
            } else if (result.getResultCode() == 4) {// 服务器拒绝
                // Result code 4 shows the body's apiMessage here, while the register handler shows
                // getMsg() instead.
                ToastUtil.toast(getActivity(), result.getBody().getApiMessage());
                Utils_Dialog.dismissProgressDialog();
            }
        }
    }

    public void onEventMainThread(ET_UserInfo result) {
        // Only TASKID_USERINFO is handled, and its httpResponse is cast to BN_MyInfoBody.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            BN_MyInfoBody httpResponse = (BN_MyInfoBody) result.httpResponse;
            // This local variable shadows the inherited sharedPreferences field, so the group
            // name, user type and member level are written to the "qzspInfo" file.
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            sharedPreferences.put("circle_groupname", httpResponse.getGroupName());
            sharedPreferences.put("circle_usertype", httpResponse.getUserType());
            sharedPreferences.put("circle_mbrlv", httpResponse.getMbrLvl());
        }
    }

}
