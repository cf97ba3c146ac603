/*
 * A pay-password menu that shows either a set entry or the modify and forget entries, depending on
 * whether a password exists. The starting state comes from the PWD_SET argument, but each onResume
 * recomputes it from the inherited PAYPWDFLAG string. A TASKID_SET_PWD event switches to the
 * modify and forget layout at once. Setting a password goes through the event bus: the click posts
 * a base-info event, and a base-info result opens either the password page or mobile binding,
 * depending on whether a mobile number is bound. A TASKID_FINISH_PAGE event closes the hosting
 * activity.
 */
package com.android.medicine.activity.my.wallet.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.bean.eventtypes.ET_BaseInfo;
import com.android.medicine.bean.my.login.BN_BaseInfo;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 支付密码管理
 */
@EFragment(R.layout.fg_pay_password_manage)
public class FG_PayPasswordManage extends FG_MedicineBase {

    public static final String PWD_SET = "pwd_set";

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    LinearLayout ll_set_pay_password;
    @ViewById
    LinearLayout ll_modify_pay_password;
    @ViewById
    LinearLayout ll_forget_pay_password;
    //判断支付密码是否设置过的状态
    private boolean pwdSet = false;

    // pwdSet 是否设置过密码
    public static Bundle createIntent(boolean pwdSet){
        // Builds the argument bundle that afterViews reads. The two-argument form also stores
        // from, where "payOrder" changes which bundle FG_SetPayPassword receives.
        Bundle bundle = new Bundle();
        bundle.putBoolean(PWD_SET,pwdSet);
        return bundle;
    }

    public static Bundle createIntent(boolean pwdSet, String from){
        Bundle bundle = new Bundle();
        bundle.putBoolean(PWD_SET,pwdSet);
        bundle.putString("from",from);
        return bundle;
    }

    /**
     * Read from the "from" argument; it is null when the page was opened with the one-argument
     * createIntent or with no arguments.
     */
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        Bundle bundle = getArguments();
        if (null != bundle){
            // getBoolean returns false when PWD_SET is absent, so a bundle without it shows the
            // set-password entry.
            pwdSet = bundle.getBoolean(PWD_SET);
            from = bundle.getString("from");
        }

        headViewLayout.setTitle(getString(R.string.wallet_pwd_fg_pay_password_manage));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setMoreBtnVisible(8);

        initVIew(pwdSet);
    }

    /**
     * 界面布局、PWDSET、PAYPWDFLAG 共同控制
     */
    private void initVIew(boolean pwdSet){

        // Exactly one layout is shown: with a password, modify and forget; without one, only set.
        if (pwdSet){
            ll_set_pay_password.setVisibility(View.GONE);
            ll_modify_pay_password.setVisibility(View.VISIBLE);
            ll_forget_pay_password.setVisibility(View.VISIBLE);
        }else{
            ll_set_pay_password.setVisibility(View.VISIBLE);
            ll_modify_pay_password.setVisibility(View.GONE);
            ll_forget_pay_password.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getUserInfo();
        // Only the exact string "true" counts as set; null or any other value shows the set entry.
        // This result replaces the one taken from the arguments each time the page resumes.
        initVIew("true".equals(PAYPWDFLAG));
    }

    public void onEventMainThread(ET_BaseInfo et) {
        // Any base-info result with this task id triggers navigation while the fragment is
        // registered, whatever started the request.
        if (et.taskId == ET_BaseInfo.TASKID_GET_BASE_INFO) {
            BN_BaseInfo body = (BN_BaseInfo) et.httpResponse;
            if (body.isBindMobileFlag()) {
                // Coming from "payOrder" passes that string on; every other case opens
                // FG_SetPayPassword with createBundle(1), while the modify entry uses
                // createBundle(2).
                if (!TextUtils.isEmpty(from) && "payOrder".equals(from)){
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(from));
                    startActivity(it);
                }else {
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(1));
                    startActivity(it);
                }

            } else {
                // Without a bound mobile number, the user is sent to mobile binding first, tagged
                // with pageFrom FORM_SET_PAY_PWD.
                Bundle b = new Bundle();
                b.putString("pageFrom", "FORM_SET_PAY_PWD");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BindingMobile.class.getName(), getString(R.string.my_account_binding_mobile), b);
                startActivity(intent);
            }

        }
    }

    @Click({R.id.ll_set_pay_password,R.id.ll_modify_pay_password,R.id.ll_forget_pay_password})
    public void click(View v) {
        switch (v.getId()){
            case R.id.ll_set_pay_password://设置密码
                // Does not open a page itself; it only posts an ET_MainData event with
                // TASKID_BASE_INFO on the default bus.
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
                break;
            case R.id.ll_modify_pay_password://修改密码
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(2));
                startActivity(it);
                break;
            case R.id.ll_forget_pay_password://忘记密码
                Bundle b = new Bundle();
                // Forgot-password also starts at mobile binding, tagged FORM_FORGET_PAY_PWD
                // instead, and reuses the Intent variable declared in the modify case.
                b.putString("pageFrom", "FORM_FORGET_PAY_PWD");
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_BindingMobile.class.getName(), b);
                startActivity(it);
                break;
        }
    }

    public void onEventMainThread(ET_WalletPayPwd walletPayPwd) {
        // After a password is set, the modify and forget entries appear without waiting for the
        // next onResume.
        if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_SET_PWD) {
            initVIew(true);
        }else if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_FINISH_PAGE){
            finishActivity();
        }
    }

}
