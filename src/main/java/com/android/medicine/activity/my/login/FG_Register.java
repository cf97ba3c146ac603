/*
 * Sets up the registration screen, with the header, a picture-code check and the user-agreement
 * checkbox, and opens the agreement page on request. The picture-code check is an embedded child
 * fragment, FG_CheckPicCode_, told through its arguments that FG_Register hosts it. The checkbox
 * state is mirrored into the shared preference ischeckuseragreement and the isChecked field. A
 * verification-code countdown is read from and written back to the VERIFY_MOBILE preferences, the
 * same store FG_VerifyMobile uses, so the remaining seconds survive leaving the screen.
 */
package com.android.medicine.activity.my.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.eventtypes.ET_Login;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_register)
public class FG_Register extends FG_MedicineBase {
    private Activity context;

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.register));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // Each visit starts with the agreement marked as accepted, matching isChecked's initial
        // true; checkBox() overwrites the preference on every toggle.
        sharedPreferences.put("ischeckuseragreement", true);
        // The FRAGMENT argument tells the picture-code fragment which screen hosts it.
        // commitAllowingStateLoss lets the commit run even after state was saved, but the
        // transaction is then not restored.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FG_CheckPicCode_ fg_checkPicCode = new FG_CheckPicCode_();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT", "FG_Register");
        fg_checkPicCode.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_check_pic_code, fg_checkPicCode);
        fragmentTransaction.commitAllowingStateLoss();

        loginNamePf = new Utils_SharedPreferences(getActivity(), "loginName");

        // 初始化验证码倒计时
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        long lastDate = sp.getLong("VERIFY_MOBILE_DATE", 0);
        int lastCount = sp.getInt("VERIFY_MOBILE_COUNT", 0);
        long currentDate = new Date().getTime();
        int count = (int) ((currentDate - lastDate) / 1000);
        // A saved countdown is restored only when VERIFY_MOBILE_START is 1 and 1 to 59 seconds
        // remain. Example: 45 seconds saved 20 s ago gives count 20 and resumes at 25. Saved 50 s
        // ago gives -5, so nothing is restored.
        if (sp.getInt("VERIFY_MOBILE_START", 0) == 1) {
            if (lastCount - count < 60 && lastCount - count > 0) {
                currentCount = lastCount - count;
            }
        }
    }

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.registerBtn)
    Button registerBtn;
    @StringRes(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    @StringRes(R.string.get_verification_code)
    String getVerificationCode;
    @StringRes(R.string.re_get_verification_code)
    String reGetVerificationCode;
    @StringRes(R.string.hint_enter_11_mobile_or_member_card)
    String pleaseInputMobile;
    @StringRes(R.string.hint)
    String hint;
    @StringRes(R.string.mobile_input_error)
    String pleaseInputCorrectMobile;
    @StringRes(R.string.change_success)
    String changeSuccess;
    @StringRes(R.string.login_success)
    String loginSuccessStr;
    @StringRes(R.string.login_fail)
    String loginFailStr;
    @StringRes(R.string.valid_code_error)
    String validCodeError;
    Utils_SharedPreferences loginNamePf;
    private NiftyDialogBuilder dialog;
    @ViewById(R.id.checkBox)
    CheckBox checkBox;
    @ViewById(R.id.serviceTv)
    TextView serviceTv;
    /**
     * Mirrors the agreement checkbox and is kept in step with the ischeckuseragreement preference
     * by checkBox().
     */
    private boolean isChecked = true;
    /**
     * Seconds left on the verification-code countdown. 0 means none, and onDestroyView persists
     * only non-zero values.
     */
    private int currentCount = 0;
    private boolean isFull_phone;
    private boolean isFull_code;
    private boolean isFull_password;
    @StringRes(R.string.valid_code_not_null)
    String inputValidCode;
    @StringRes(R.string.mobile_have_register)
    String mobileHaveRegister;
    private boolean isContinue = true;
    private static final int MSG_CHANGE_COUNT = 3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
        setNeedEventBus(true);
        // Registers the host activity so MyActivityManager.finishAll(), which FG_VerifyMobile
        // calls after a successful sign-in, closes it too.
        MyActivityManager.addToList(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
        DebugLog.i("onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event-bus subscription before the view is torn down.
        headViewRelativeLayout.unregisterEventBus();
        // 保存验证码倒计时
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(),
                "VERIFY_MOBILE");
        long date = new Date().getTime();
        // Saves the remaining seconds with the current time so the next afterViews can subtract
        // the elapsed time. When no countdown is left, nothing is written and any older entry
        // stays.
        if (currentCount != 0) {
            sp.put("VERIFY_MOBILE_DATE", date);
            sp.put("VERIFY_MOBILE_COUNT", currentCount);
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }


    /**
     * AndroidAnnotations binds this to the checkBox view by method name. Both branches keep the
     * preference, the drawable and isChecked consistent with each other.
     */
    @CheckedChange
    void checkBox(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            sharedPreferences.put("ischeckuseragreement", true);
            checkBox.setBackgroundResource(R.drawable.icon_selected);
            this.isChecked = true;
        } else {
            sharedPreferences.put("ischeckuseragreement", false);
            checkBox.setBackgroundResource(R.drawable.icon_notselected);
            this.isChecked = false;
        }

    }

    /**
     * 打开用户注册协议
     *
     * @param view
     */
    @Click({R.id.serviceTv})
    void click(View view) {
        Intent it;
        switch (view.getId()) {

            case R.id.serviceTv:
                // Connectivity is checked first because FG_ServiceTerns loads the agreement from
                // the network.
                if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                    ToastUtil.toast(getActivity(),getResources().getString(R.string.network_error));
                    return;
                }
                // Starts a container activity that hosts FG_ServiceTerns by class name, with the
                // given header title.
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ServiceTerns.class.getName(), "用户注册协议");
                startActivity(it);
                break;
        }
    }


    public void onEventMainThread(ET_Login login) {
    }

}
