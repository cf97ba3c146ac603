/*
 * Shows the wallet disclaimer and records the user's agreement. Tapping the agree button POSTs the
 * token to the disclaimer endpoint. On success the reply event stores "readdisclaimerflag" in
 * preferences, opens the wallet screen and closes this one; on failure the server's message is
 * toasted. The progress dialog opened on tap is closed in both cases.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 钱包声明页面
 */
@EFragment(R.layout.fg_wallet_declare)
public class FG_Wallet_Declare extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById(R.id.tv_declare_agree)
    TextView tv_declare_agree;

    //用户声明同意按钮
    @ViewById(R.id.bt_read_and_agree)
    Button bt_read_and_agree;

    @ViewById(R.id.rl_delcare_root)
    RelativeLayout rl_delcare_root;

    /**
     * Read only by initDisplay to choose between the agree button and the agreed text; it starts
     * false.
     */
    private boolean hadAgree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement reply and error events reach the handlers below only with event delivery
        // turned on.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle(getString(R.string.wallet_declare));
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.setBlueTheme();

        // The root and the button each get a rectangle gradient drawable built at runtime from a
        // single color.
        rl_delcare_root.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0.0f, 10.0f));
        bt_read_and_agree.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_02), getResources().getColor(R.color.color_02), 0.0f, 10.0f));
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    @Click({R.id.bt_read_and_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_read_and_agree:
                Utils_Dialog.showProgressDialog(getActivity());
                // The reply body is the generic base type, and the handler reads only the event's
                // taskId, never the body.
                HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.READ_DISCLAIMER, new HM_Token(TOKEN),
                        new ET_WalletPayAgree(ET_WalletPayAgree.TASKID_WALLET_ARGEE, new MedicineBaseModelBody()));
                API_Common.invokeServerInterface(httpTask);
                break;
        }

    }

    public void onEventMainThread(ET_WalletPayAgree walletPayAgree) {
        if (walletPayAgree.taskId == ET_WalletPayAgree.TASKID_WALLET_ARGEE) {
            Utils_Dialog.dismissProgressDialog();
            // The flag is stored as the string "true", not a boolean, so any reader has to compare
            // strings.
            sharedPreferences.put("readdisclaimerflag", "true");
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet.class.getName(), getString(R.string.wallet_my), null);
            startActivity(itWallet);
            // Finishing after startActivity takes the disclaimer off the back stack, so going back
            // from the wallet does not return here.
            finishActivity();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_WalletPayAgree.TASKID_WALLET_ARGEE) {
            ToastUtil.toast(getActivity(), httpError.errorDescription);
            Utils_Dialog.dismissProgressDialog();
        }
    }

    /**
     * Shows exactly one of the agree button and the agreed text, depending on hadAgree.
     */
    public void initDisplay() {
        if (hadAgree) {
            bt_read_and_agree.setVisibility(View.GONE);
            tv_declare_agree.setVisibility(View.VISIBLE);
        } else {
            bt_read_and_agree.setVisibility(View.VISIBLE);
            tv_declare_agree.setVisibility(View.GONE);
        }
    }
}
