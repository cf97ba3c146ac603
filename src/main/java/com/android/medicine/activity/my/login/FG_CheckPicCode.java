/*
 * Screen where the user types a mobile number and the picture verification code shown for it, then
 * has the code checked by the server before moving to the confirmation-code screen. The FRAGMENT
 * argument picks the mode: "FG_Register" first asks the server whether the number may register,
 * while "FG_Login_Verification" checks the picture code directly. Once the phone field holds at
 * least 11 characters, the code field is enabled and the picture is loaded from an H5 address.
 * Server replies come back as event-bus events and are matched by task id. A successful check
 * opens FG_EnterConfirmationCode; a failed one reloads the picture. The two isFull flags, set by
 * the text watchers, decide when the next-step button is enabled.
 */
package com.android.medicine.activity.my.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Login;
import com.android.medicine.bean.my.login.httpparams.HM_CheckPicInfirmation;
import com.android.medicine.bean.my.personinfo.BN_RegisterValid;
import com.android.medicine.bean.my.personinfo.HM_RegisterValid;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_check_pic_code)
public class FG_CheckPicCode extends FG_MedicineBase {

    /**
     * Each instance draws its own id, so the handlers can tell replies to this fragment's requests
     * from other events of the same type.
     */
    public int TASKID_CHECK_PIC_INFIRMATION = UUID.randomUUID().hashCode();

    @ViewById(R.id.btn_next_step)
    Button btn_next_step;

    @ViewById(R.id.verification_code)
    ClearEditText codeET;

    @ViewById(R.id.get_verification_code)
    Button get_verification_code;

    @ViewById(R.id.iv_show_pic_confirmation)
    SketchImageView iv_show_pic_confirmation;

    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberEt;

    /**
     * The next-step button turns orange and clickable only while both flags are true.
     */
    boolean isFull_yzm_mobile = false;
    boolean isFull_yzm_code = false;

    String fgName = null;
    String fgTitle = null;

    /**
     * Only "FG_Register" and "FG_Login_Verification" lead to any action; null or any other value
     * makes next step do nothing.
     */
    String FRAGMENT = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread handlers below depend on events reaching this fragment.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        // Without arguments all three fields stay null, so the screen can load pictures but never
        // moves on.
        if(bundle != null){
            fgName = bundle.getString("fgName");
            fgTitle = bundle.getString("fgTitle");
            FRAGMENT = bundle.getString("FRAGMENT");
        }
    }

    @AfterViews
    public void afterViews() {
        codeET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置默认显示明文
        // Stays disabled until the phone field reaches 11 characters.
        codeET.setEnabled(false);
    }

    @Click({R.id.iv_show_pic_confirmation, R.id.btn_next_step, R.id.get_verification_code})
    void click(View v) {
        switch (v.getId()) {
            // A new picture makes any typed code stale, so the field is cleared before reloading.
            case R.id.iv_show_pic_confirmation:
                codeET.setText("");
                getVerificatonCode();
                break;
            case R.id.btn_next_step:
                if ("FG_Register".equals(FRAGMENT)) {
                    //注册
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zc_xyb, true);
                    // Defaults to true when the key is absent, so the agreement counts as accepted
                    // unless false was stored.
                    Boolean isChecked = sharedPreferences.getBoolean("ischeckuseragreement", true);
                    if (isChecked) {
                        // checkPic is not called here; the BN_RegisterValid handler calls it once
                        // the server accepts the number.
                        API_My.registerValid(new HM_RegisterValid(phoneNumberEt.getText().toString()));
                    } else {
                        ToastUtil.toast(getActivity(), R.string.agree_terms);
                    }
                } else if ("FG_Login_Verification".equals(FRAGMENT)) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wmmdl_xyb, true);
                    checkPic();
                }
                break;
        }
    }

    @TextChange({R.id.phone_number})
    void textChangeyzm_mobile(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            btn_next_step.setBackgroundResource(R.drawable.btn_gray);
            get_verification_code.setVisibility(View.VISIBLE);
            iv_show_pic_confirmation.setVisibility(View.GONE);
            // Clearing the code also fires textChangeyzm_code, which resets the code flag.
            codeET.setText("");
            isFull_yzm_mobile = false;
            btn_next_step.setClickable(false);
        } else {
            isFull_yzm_mobile = true;
            // This may enable the button for a short number, but the length check below disables
            // it again, so in effect the button needs at least 11 characters plus a code.
            if (isFull_yzm_code) {
                btn_next_step.setBackgroundResource(R.drawable.btn_orange);
                btn_next_step.setClickable(true);
            }
            // For example, typing the 11th digit enables the code field and loads a picture, and
            // each further edit that keeps the length at 11 or more loads a fresh one.
            if (s.length() >= 11) {
                codeET.setEnabled(true);
                getVerificatonCode();
            } else {
                btn_next_step.setBackgroundResource(R.drawable.btn_gray);
                get_verification_code.setVisibility(View.VISIBLE);
                iv_show_pic_confirmation.setVisibility(View.GONE);
                codeET.setText("");
                isFull_yzm_mobile = false;
                btn_next_step.setClickable(false);
            }
        }
    }

    @TextChange({R.id.verification_code})
    void textChangeyzm_code(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            isFull_yzm_code = false;
            btn_next_step.setBackgroundResource(R.drawable.btn_gray);
            btn_next_step.setClickable(false);
        } else {
            isFull_yzm_code = true;
            if (isFull_yzm_mobile) {
                btn_next_step.setBackgroundResource(R.drawable.btn_orange);
                btn_next_step.setClickable(true);
            }
        }
    }

    private void checkPic() {
        if ("FG_Login_Verification".equals(FRAGMENT)) {
            // Both modes use the same task id, so one ET_Login handler serves both; the mode
            // decides only the second argument, 9 for login and 1 for register.
            ET_Base et = new ET_Login(TASKID_CHECK_PIC_INFIRMATION, new BN_CommonBody());
            API_My.checkPicInfirmation(getActivity(), new HM_CheckPicInfirmation(phoneNumberEt.getText().toString(), 9, codeET.getText().toString()), et);
        } else if ("FG_Register".equals(FRAGMENT)) {
            ET_Base et = new ET_Login(TASKID_CHECK_PIC_INFIRMATION, new BN_CommonBody());
            API_My.checkPicInfirmation(getActivity(), new HM_CheckPicInfirmation(phoneNumberEt.getText().toString(), 1, codeET.getText().toString()), et);
        }
    }

    //获取验证码
    private void getVerificatonCode() {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_LOGIN_MOBILE");
        // This is written before the number is validated, so it is stored even when the number is
        // rejected below.
        sp.put("VERIFY_LOGIN_MOBILE_START", 1);

        String phoneNumber = phoneNumberEt.getText().toString();
        // The random hashCode gives every request a distinct URL, so a reload never repeats the
        // previous address.
        String url = FinalData.domian_h5 + "/h5/mbr/imageCode?mobile=" + phoneNumber + "&UUID=" + UUID.randomUUID().hashCode();
        // An empty or badly formed number shows a toast and returns, leaving the current picture
        // as it is.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.toast(getActivity(), R.string.hint_enter_11_mobile_or_member_card);
            return;
        } else if (!Utils_Pattern.checkPhoneNumber(phoneNumber)) {
            ToastUtil.toast(getActivity(), R.string.mobile_input_error);
            return;
        }

        get_verification_code.setVisibility(View.GONE);
        iv_show_pic_confirmation.setVisibility(View.VISIBLE);
        iv_show_pic_confirmation.setDisplayOptions(OptionsType.NORMAL_RECT);
        iv_show_pic_confirmation.setImageShape(SketchImageView.ImageShape.RECT);
        iv_show_pic_confirmation.displayImage(url);
    }

    //验证图形验证码接口成功
    public void onEventMainThread(ET_Login et_login) {
        // Passes the phone number, mode and titles to FG_EnterConfirmationCode, which opens inside
        // the container activity.
        if (et_login.taskId == TASKID_CHECK_PIC_INFIRMATION) {
            Bundle bundle = new Bundle();
            bundle.putString("fgName", fgName);
            bundle.putString("fgTitle", fgTitle);
            bundle.putString("phone", phoneNumberEt.getText().toString());
            bundle.putString("FRAGMENT", FRAGMENT);
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_EnterConfirmationCode.class.getName(), "", bundle);
            startActivity(it);
        }
    }

    //注册-验证是否注册过
    public void onEventMainThread(BN_RegisterValid collectList) {
        // The dialog is dismissed for every reply, even when the mode check below then ignores it.
        Utils_Dialog.dismissProgressDialog();

        if ("FG_Register".equals(FRAGMENT)) {
            // Result 0 with apiStatus 0 goes on to check the picture code, and a non-zero
            // apiStatus shows the server's message. Result 3 means a network error, result 4 shows
            // the server's message, and any other result does nothing.
            if (collectList.getResultCode() == 0) {
                if (collectList.getBody().getApiStatus() == 0) {
                    checkPic();
                } else {
                    ToastUtil.toast(getActivity(), collectList.getBody().getApiMessage());
                }
            } else if (collectList.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
                Utils_Dialog.dismissProgressDialog();
            } else if (collectList.getResultCode() == 4) {
                ToastUtil.toast(getActivity(), collectList.getBody().getApiMessage());
                Utils_Dialog.dismissProgressDialog();
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // After a failed check the picture is replaced and the code cleared, so the next attempt
        // is made against a new picture.
        if (error.taskId == TASKID_CHECK_PIC_INFIRMATION) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            codeET.setText("");
            getVerificatonCode();
        }
    }

    public void onEventMainThread(ET_CheckPicCodeReflash et) {
        // Each reload id refreshes only a fragment in the matching mode, so the login and register
        // screens do not refresh each other.
        if (et.taskId == ET_CheckPicCodeReflash.TASKID_REFLASH_PIC_CODE) {
            if ("FG_Login_Verification".equals(FRAGMENT)) {
                codeET.setText("");
                getVerificatonCode();
            }
        } else if (et.taskId == ET_CheckPicCodeReflash.TASKID_REFLASH_PIC_CODE_REGISTER) {
            if ("FG_Register".equals(FRAGMENT)) {
                codeET.setText("");
                getVerificatonCode();
            }
        }

    }

    /**
     * Event that asks for a new picture; it carries one of the two static ids, which are fixed for
     * the life of the process and separate login reloads from register reloads.
     */
    public static class ET_CheckPicCodeReflash extends ET_SpecialLogic {

        public static final int TASKID_REFLASH_PIC_CODE_REGISTER = UUID.randomUUID().hashCode();
        public static final int TASKID_REFLASH_PIC_CODE = UUID.randomUUID().hashCode();

        public ET_CheckPicCodeReflash(int taskId) {
            this.taskId = taskId;
        }

    }
}
