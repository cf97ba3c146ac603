/*
 * Collects a four-digit SMS verification code on a custom keypad and submits it either as a code
 * login or as a registration check, chosen by the FRAGMENT argument. Keypad taps go through
 * onClick to parseActionType, which fills mList; updateUi mirrors mList into four boxes and, on
 * the fourth digit, starts the submit step. Replies come back as EventBus events: a login reply
 * runs loginedToDo, which saves the session and asks for the gift bag, and that reply or its error
 * leads to jumpToLoginSuccess; a registration reply opens FG_EnterPassword with the phone and
 * code. A Handler counts down 60 seconds in the header, after which tapping the header text leaves
 * the screen so a new code can be requested.
 */
package com.android.medicine.activity.my.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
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
import com.android.medicine.bean.my.login.httpparams.HM_ValidVerifyCodeOnlycheck;
import com.android.medicine.bean.my.personinfo.BN_PresentGiftVO;
import com.android.medicine.bean.my.personinfo.HM_GetGiftBag;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.KeyboardEnum;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 
 * @ClassName: FG_EnterConfirmationCode
 * @Description: 输入验证码
 * 
 */
@EFragment(R.layout.fg_enter_confirmation_code)
public class FG_EnterConfirmationCode extends FG_MedicineBase implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.pay_title)
    TextView pay_title;

    /**
     * Digits entered so far, oldest first; parseActionType keeps its size between 0 and 4, and
     * updateUi maps index i to box i+1.
     */
    private ArrayList<String> mList = new ArrayList<String>();

    @ViewById(R.id.tv_keyboard_one)
    TextView one;
    @ViewById(R.id.tv_keyboard_two)
    TextView two;
    @ViewById(R.id.tv_keyboard_three)
    TextView three;
    @ViewById(R.id.tv_keyboard_four)
    TextView four;
    @ViewById(R.id.tv_keyboard_zero)
    TextView zero;
    @ViewById(R.id.tv_keyboard_five)
    TextView five;
    @ViewById(R.id.tv_keyboard_six)
    TextView six;
    @ViewById(R.id.tv_keyboard_seven)
    TextView seven;
    @ViewById(R.id.tv_keyboard_eight)
    TextView eight;
    @ViewById(R.id.tv_keyboard_nine)
    TextView nine;
    @ViewById(R.id.iv_keyboard_del)
    ImageView del;
    @ViewById(R.id.tv_confirmation_prompt)
    TextView tv_confirmation_prompt;
    @ViewById(R.id.tv_box1)
    TextView box1;
    @ViewById(R.id.tv_box2)
    TextView box2;
    @ViewById(R.id.tv_box3)
    TextView box3;
    @ViewById(R.id.tv_box4)
    TextView box4;

    /**
     * Number the code was sent to, read from the "phone" argument; it is shown as the title, sent
     * with each verification request and passed on to FG_EnterPassword. A bundle without that key
     * leaves it null rather than empty.
     */
    private String phone = "";
    /**
     * 带下级页面Name 成功后跳转
     **/
    String fgName = null;
    /**
     * 带下级页面Title 成功后跳转
     **/
    String fgTitle = null;

    /**
     * Code last submitted, built from the four boxes in parseActionType; kept so a successful
     * registration check can forward it to FG_EnterPassword.
     */
    String code = "";

    @StringRes(R.string.login_success)
    String loginSuccessStr;

    // 通知清空已输入的验证码
    public static class ET_EnterPasswordRefresh extends ET_SpecialLogic {

        /**
         * Id taken from a random UUID once when the class loads, so it differs between runs; the
         * handler for this event compares against it before clearing the digits.
         */
        public static final int TASKID_REFRESH_ENTERCODE = UUID.randomUUID().hashCode();

        public ET_EnterPasswordRefresh(int taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Only the exact values FG_Login_Verification and FG_Register change behavior; any other value
     * leaves the title unset, and a full code then only shows the progress dialog without sending
     * a request.
     */
    String FRAGMENT;// 是登录FG_Login_Verification还是注册FG_Register
    @ViewById(R.id.ll_register_step)
    LinearLayout ll_register_step;
    @ViewById(R.id.tv_voice_valid)
    TextView tv_voice_valid;

    /**
     * Acts only once the countdown has reached zero: it posts a refresh event for FG_CheckPicCode
     * with the task id that matches the current mode and closes this activity. Taps during the
     * countdown are ignored.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        if (TOTAL_TIME == 0) {
            if ("FG_Login_Verification".equals(FRAGMENT)) {
                EventBus.getDefault().post(
                        new FG_CheckPicCode.ET_CheckPicCodeReflash(FG_CheckPicCode.ET_CheckPicCodeReflash.TASKID_REFLASH_PIC_CODE));
            } else if ("FG_Register".equals(FRAGMENT)) {
                EventBus.getDefault().post(
                        new FG_CheckPicCode.ET_CheckPicCodeReflash(
                                FG_CheckPicCode.ET_CheckPicCodeReflash.TASKID_REFLASH_PIC_CODE_REGISTER));
            }
            getActivity().finish();
        }
    }

    /**
     * Message what value for the countdown; TOTAL_TIME counts the seconds left, starting at 60.
     */
    private final int COUNT_DOWN_TIME = 2;
    private int TOTAL_TIME = 60;

    // 处理倒计时
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case COUNT_DOWN_TIME:
                    TOTAL_TIME--;
                    // The try covers the header update and getString, which throws if a tick
                    // arrives after the fragment is detached; the exception is only printed.
                    try {
                        if (0 == TOTAL_TIME) {
                            headViewRelativeLayout
                                    .showCustomTextView(getString(R.string.reget_verification_code));
                        } else {
                            headViewRelativeLayout
                                    .showCustomTextView(getString(R.string.retry_get_code, TOTAL_TIME));
                            mHandler.sendEmptyMessageDelayed(COUNT_DOWN_TIME, 1000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // Arguments are optional; without them phone stays empty and fgName, fgTitle and FRAGMENT
        // stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            fgName = bundle.getString("fgName");
            fgTitle = bundle.getString("fgTitle");
            FRAGMENT = bundle.getString("FRAGMENT");
        }
        MyActivityManager.addToList(getActivity());
    }

    @AfterViews
    public void afterViews() {
        // Hands this fragment to the header as its event target.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // Shows the starting value 60 at once; the first tick one second later turns it into 59.
        headViewRelativeLayout.showCustomTextView(getString(R.string.retry_get_code, 60));
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_TIME, 1000L);
        // HTML lets only the link part be blue; onClick later tells this idle text apart from the
        // calling notice by its content.
        StringBuilder text = new StringBuilder();
        text.append("收不到短信？使用");
        text.append("<font color=blue>语音验证码</font>");
        tv_voice_valid.setText(Html.fromHtml(text.toString()));
        pay_title.setText(phone);
        // Login mode offers the voice code and hides the register steps. Register mode shows the
        // steps and hides the voice link with INVISIBLE, which keeps its space in the layout.
        if ("FG_Login_Verification".equals(FRAGMENT)) {
            headViewRelativeLayout.setTitle(getActivity().getResources().getString(R.string.login));
            ll_register_step.setVisibility(View.GONE);
            tv_voice_valid.setVisibility(View.VISIBLE);
        } else if ("FG_Register".equals(FRAGMENT)) {
            headViewRelativeLayout.setTitle(getActivity().getResources().getString(
                    R.string.register_free_without_underline));
            ll_register_step.setVisibility(View.VISIBLE);
            tv_voice_valid.setVisibility(View.INVISIBLE);
        }
        // Every digit key, delete and the voice link share this fragment as listener; onClick
        // tells them apart by view identity.
        del.setOnClickListener(this);
        zero.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        tv_voice_valid.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each key view to its KeyboardEnum value. The voice link fires only while its text
        // lacks the calling notice, so taps during a pending voice request are ignored.
        if (v == zero) {
            parseActionType(KeyboardEnum.zero);
        } else if (v == one) {
            parseActionType(KeyboardEnum.one);
        } else if (v == two) {
            parseActionType(KeyboardEnum.two);
        } else if (v == three) {
            parseActionType(KeyboardEnum.three);
        } else if (v == four) {
            parseActionType(KeyboardEnum.four);
        } else if (v == five) {
            parseActionType(KeyboardEnum.five);
        } else if (v == six) {
            parseActionType(KeyboardEnum.sex);
        } else if (v == seven) {
            parseActionType(KeyboardEnum.seven);
        } else if (v == eight) {
            parseActionType(KeyboardEnum.eight);
        } else if (v == nine) {
            parseActionType(KeyboardEnum.nine);
        } else if (v == del) {
            parseActionType(KeyboardEnum.del);
        } else if (v == tv_voice_valid
                && !tv_voice_valid.getText().toString().contains("电话拨打中")) {
            getVoiceVerificatonCode();
        }
    }

    /**
     * An add appends the digit only while fewer than four are entered, del drops the last digit
     * and does nothing on an empty list, and sure submits. Sure reads the code from the boxes, not
     * from mList, so it must run after updateUi has filled them; updateUi calls it in exactly that
     * order.
     */
    private void parseActionType(KeyboardEnum type) {
        if (KeyboardEnum.ActionEnum.add == type.getType()) {
            if (mList.size() < 4) {
                mList.add(type.getValue());
                updateUi();
            }
        } else if (KeyboardEnum.ActionEnum.del == type.getType()) {
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (KeyboardEnum.ActionEnum.cancel == type.getType()) {
        } else if (KeyboardEnum.ActionEnum.sure == type.getType()) {
            code = box1.getText().toString() + box2.getText().toString() + box3.getText().toString()
                    + box4.getText().toString();
            Utils_Dialog.showProgressDialog(getActivity());
            if ("FG_Login_Verification".equals(FRAGMENT)) {
                // The push registration id (empty if none is saved) and the city from the location
                // helper go into the login request, together with the device id, the literal "1"
                // and currentBranchId.
                String regId = new Utils_SharedPreferences(getActivity(),
                        "jpushInfo").getString(
                        "S_REGISTRATION_ID", "");
                Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
                String city = locationBean.getCityName();
                API_My.validCodeLogin(
                        getActivity(),
                        new HM_ValidCodeLogin(phone, code, regId, getDeviceId(getActivity()), "1",
                                city, currentBranchId));
            } else if ("FG_Register".equals(FRAGMENT)) {
                // Register mode only checks the code here; a success is answered by opening
                // FG_EnterPassword in the ET_TPALogin handler.
                API_My.validVerifyCodeOnlycheck(getActivity(), new HM_ValidVerifyCodeOnlycheck(phone,
                        1, code));
            }
        }
    }

    /**
     * 更新UI
     */
    private void updateUi() {
        // Each branch writes all four boxes, so digits left from a longer entry are blanked; the
        // prompt shows only when nothing is entered. Example: with mList holding 3 and 8, box1
        // shows 3, box2 shows 8, and boxes 3 and 4 are cleared.
        if (mList.size() == 0) {
            tv_confirmation_prompt.setVisibility(View.VISIBLE);
            box1.setText("");
            box2.setText("");
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 1) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText("");
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 2) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 3) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText(mList.get(2));
            box4.setText("");
        } else if (mList.size() == 4) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText(mList.get(2));
            box4.setText(mList.get(3));
            // Reaching four digits submits at once; none of the keys wired in afterViews sends
            // sure.
            parseActionType(KeyboardEnum.sure);
        }
    }

    /**
     * 语音验证码
     */
    private void getVoiceVerificatonCode() {
        // Checks network, then a non-empty phone, then its format, showing a toast and stopping at
        // the first failure.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toast(getActivity(), R.string.hint_enter_11_mobile_or_member_card);
            } else {
                if (!Utils_Pattern.checkPhoneNumber(phone)) {
                    ToastUtil.toast(getContext(), R.string.mobile_input_error);
                } else {
                    // Replacing the link with the calling notice informs the user and also,
                    // through the check in onClick, blocks further requests until an error
                    // restores the idle text.
                    tv_voice_valid.setVisibility(View.VISIBLE);
                    StringBuilder text = new StringBuilder();
                    text.append("电话拨打中...请留意以下来电<br/>");
                    text.append("<font color=blue>021-00000000</font>");
                    tv_voice_valid.setText(Html.fromHtml(text.toString()));
                    // A failure comes back as ET_HttpError with TASKID_CODESENDVOICEVERIFYCODE,
                    // handled below.
                    API_My.sendVoiceVerifyCode(getActivity(), new HM_SendVerifyCode(phone, 9));
                }
            }
        } else {
            ToastUtil.toast(getActivity(), "网络未连接，请重试");
        }
    }

    // 登录验证成功后跳转
    public void onEventMainThread(ET_TPALogin et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_TPALogin.TASKID_VALIDCODELOGIN) {
            // The cast relies on a code login reply carrying a BN_LoginBody.
            BN_LoginBody body = (BN_LoginBody) et.httpResponse;
            loginedToDo(body);
        } else if (et.taskId == ET_TPALogin.TASKID_VALIDVERIFYCODEONLYCHECK) {// 注册
            Bundle bundle = new Bundle();
            bundle.putString("fgName", fgName);
            bundle.putString("fgTitle", fgTitle);
            bundle.putString("phone", phone);
            bundle.putString("code", code);
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_EnterPassword.class.getName(), "", bundle);
            startActivity(it);
        } else if (et.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG) {
            BN_PresentGiftVO body = (BN_PresentGiftVO) et.httpResponse;
            // Only a body with apiStatus 0 stores the giftbag flag. Every gift bag reply moves on,
            // and a failed gift bag request moves on through the error handler.
            if (body != null && body.apiStatus == 0) {
                sharedPreferences.put("giftbag", body.isClaimSuccess());
            }
            jumpToLoginSuccess();
        }
    }

    /**
     * Stops the countdown first and sets TOTAL_TIME to 0, so no pending tick keeps updating the
     * header of a closing screen. It then asks FG_CheckPicCode for a refresh in the current mode
     * and closes the activity.
     */
    @Override
    public void onBackEvent() {
        mHandler.removeMessages(COUNT_DOWN_TIME);
        TOTAL_TIME = 0;
        if ("FG_Login_Verification".equals(FRAGMENT)) {
            EventBus.getDefault().post(
                    new FG_CheckPicCode.ET_CheckPicCodeReflash(FG_CheckPicCode.ET_CheckPicCodeReflash.TASKID_REFLASH_PIC_CODE));
        } else if ("FG_Register".equals(FRAGMENT)) {
            EventBus.getDefault().post(
                    new FG_CheckPicCode.ET_CheckPicCodeReflash(FG_CheckPicCode.ET_CheckPicCodeReflash.TASKID_REFLASH_PIC_CODE_REGISTER));
        }
        getActivity().finish();
    }

    // 错误接收
    @Override
    public void onEventMainThread(ET_HttpError error) {
        Utils_Dialog.dismissProgressDialog();
        if (error.taskId == ET_TPALogin.TASKID_VALIDCODELOGIN) {
            if (error.errorCode == 1) {
                // With zero digits, updateUi blanks all boxes and shows the prompt again, ready
                // for a fresh entry.
                if (mList.size() > 0) {
                    mList.removeAll(mList);
                    updateUi();
                }
                ToastUtil.toast(getActivity(), getString(R.string.note_error_verification));
            }
        } else if (error.taskId == ET_CodeSendVerifyCode.TASKID_CODESENDVOICEVERIFYCODE) {
            Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(
                    getActivity().getLayoutInflater(),
                    getString(R.string.note_error_get_voice_verification));
            tv_voice_valid.setVisibility(View.VISIBLE);
            StringBuilder text = new StringBuilder();
            text.append("收不到短信？使用");
            text.append("<font color=blue>语音验证码</font>");
            tv_voice_valid.setText(Html.fromHtml(text.toString()));
        } else if (error.taskId == ET_TPALogin.TASKID_VALIDVERIFYCODEONLYCHECK) {
            if (mList.size() > 0) {
                mList.removeAll(mList);
                updateUi();
            }
            ToastUtil.toast(getActivity(), getString(R.string.note_error_verification));
        } else if (error.taskId == ET_TPALogin.TASKID_GET_GIFT_BAG) {
            jumpToLoginSuccess();
        }
    }

    /**
     * Clears the entered digits when an event with the matching id arrives, so the code can be
     * typed again.
     */
    public void onEventMainThread(ET_EnterPasswordRefresh reflash) {
        if (reflash.taskId == ET_EnterPasswordRefresh.TASKID_REFRESH_ENTERCODE) {
            if (mList.size() > 0) {
                mList.removeAll(mList);
                updateUi();
            }
        }
    }

    /**
     * Login body saved by loginedToDo before the gift bag request; jumpToLoginSuccess reads it to
     * decide on the complete-info page. It stays null until a login reply has been handled.
     */
    private BN_LoginBody currentBN_LoginBody;

    /**
     * When the application flag marks a redirected login, a user whose profile is not full is sent
     * once to FG_completeMaterial, and isfullclose in the PASSPORTID preferences records that this
     * page was shown; otherwise the page named by fgName opens if given. The flag is then cleared.
     * Without that flag, fgName opens if given. Each path finishes this activity at the end.
     */
    private void jumpToLoginSuccess() {
        MedicineApplication application = MedicineApplication.getInstance();
        if (application.isLoginORegisterFrom()) {// 判断是否重定向登录的界面
            Utils_SharedPreferences sp_passportId = new Utils_SharedPreferences(getActivity(),
                    PASSPORTID);
            /*** 跳完善资料界面 只跳一次即可 ***/
            if (null != currentBN_LoginBody && !currentBN_LoginBody.isFull()
                    && !sp_passportId.getBoolean("isfullclose", false)) {
                sp_passportId.put("isfullclose", true);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_completeMaterial.class.getName(), getString(R.string.complete_info), null);
                startActivity(intent);
                getActivity().finish();
            } else {
                if (!TextUtils.isEmpty(fgName)) {
                    Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
                    startActivity(itlevel);
                }
            }
            application.setLoginORegisterFrom(false);
        } else {
            if (!TextUtils.isEmpty(fgName)) {
                Intent itlevel = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, null);
                startActivity(itlevel);
            } else {
                getActivity().finish();
            }
        }
        getActivity().finish();
    }

    /**
     * @Title: loginedToDo
     * @Description: 登录后的跳转
     * @param body
     */
    public void loginedToDo(BN_LoginBody body) {
        // Copies the login reply into the shared preferences field, token and passport id first,
        // and sets isLogin to true.
        sharedPreferences.put("S_USER_TOKEN", body.getToken());
        sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
        sharedPreferences.put("mobile", (body.getMobile()));
        sharedPreferences.put("isLogin", true);
        sharedPreferences.put("nickName", body.getNickName());
        sharedPreferences.put("headImageUrl", body.getAvatarUrl());
        sharedPreferences.put("welcome", body.getWelcome());
        sharedPreferences.put("userName", body.getUserName());
        sharedPreferences.put("firstTPAL", body.isFirstTPAL()); // 判断是否首次链接
        sharedPreferences.put("setPwd", body.isSetPwd()); // 是否设置密码
        sharedPreferences.put("inviteCode", body.getInviteCode());
        sharedPreferences.put("full", body.isFull()); // 判断是否完善资料
        sharedPreferences.put("qq", body.isQq());
        sharedPreferences.put("weChat", body.isWeChat());
        sharedPreferences.put("authStatus", body.getAuthStatus());
        sharedPreferences.put("simple", body.isSimple());
        getUserInfo();
        // These events tell the health info channels, the login picture-code screen (with its
        // finish-activity id), refreshing pages and the main data screen to reload for the new
        // user.
        EventBus.getDefault().post(
                new FG_NewHealthyInfo.ET_PutChannelPosition(
                        FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA));

        EventBus.getDefault().post(
                new FG_Login_Verification.ET_ReflashPICCode(
                        FG_Login_Verification.ET_ReflashPICCode.TASKID_FINISH_ACTIVITY));
        /******************* 查询优惠券 ****************************/
        API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null,
                ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
        // The dialog is dismissed and success shown before the gift bag request, so the user sees
        // the result while that request is still running.
        Utils_Dialog.dismissProgressDialog();
        ToastUtil.toast(getActivity(), loginSuccessStr);
        EventBus.getDefault().post(new BN_RefreshPage());
        EventBus.getDefault().post(
                new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
        Utils_UMengPush.initUmengPush(getActivity(), 0, true);
        Utils_Constant.checkSilentAppeal(getActivity());
        ((AC_ContainFGBase) getActivity()).setLoginResult(body.getToken(),
                TextUtils.isEmpty(body.getNickName()) ? body.getUserName() : body.getNickName());
        // Log type 2 is saved on every login, and type 1 as well when the reply marks a new
        // registration.
        Utils_SaveLog saveLog = new Utils_SaveLog();
        saveLog.savelog(getActivity(), 2, TOKEN, body.getMobile());
        if (body.isReg()) {
            saveLog.savelog(getActivity(), 1, TOKEN, body.getMobile());
        }
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(),
                "VERIFY_LOGIN_MOBILE");
        // Resets VERIFY_LOGIN_MOBILE_START to 0 after a successful code login.
        sp.put("VERIFY_LOGIN_MOBILE_START", 0);

        TalkingDataAppCpa.onLogin(body.getPassportId());

        // Must be set before getGiftBag, because the gift bag reply, or its error, calls
        // jumpToLoginSuccess, and that method reads this field.
        currentBN_LoginBody = body;
        API_My.getGiftBag(getActivity(),
                new HM_GetGiftBag(TOKEN, currentBranchId),
                ET_TPALogin.TASKID_GET_GIFT_BAG);

        /**
         * 家庭圈信息
         */
        HM_MyInfo hm_Info = new HM_MyInfo(TOKEN, "", "Y");
        // The reply arrives as ET_UserInfo and is saved by the handler at the end of the class.
        API_Circle.myInfo(getActivity(), hm_Info);
        HashMap<String, Object> map = new HashMap<String, Object>();
        String logintype = "验证码登录";
        map.put("登录方式", logintype);
        // Records a login-success analytics event with the login method as its attribute.
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dlcg, map, true);

    }

    /**
     * 保存圈子用户信息
     */
    public void onEventMainThread(ET_UserInfo result) {
        // Stores the circle group name, user type and member level in the qzspInfo preferences.
        // The local variable hides the inherited sharedPreferences field, so nothing is written to
        // the session preferences here.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            BN_MyInfoBody myInfoBody = (BN_MyInfoBody) result.httpResponse;
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(),
                    "qzspInfo");
            sharedPreferences.put("circle_groupname", myInfoBody.getGroupName());
            sharedPreferences.put("circle_usertype", myInfoBody.getUserType());
            sharedPreferences.put("circle_mbrlv", myInfoBody.getMbrLvl());
        }
    }

}
