/*
 * Shows the outcome of a wallet top-up: it reloads the order named by the "orderId" argument and
 * fills in the title, pay method, amount, order code and time from the reply. fromPage picks the
 * button image and decides every way out. With "payOrder" it posts TASKID_FINISH_PAGE so the
 * payment page closes as well, then finishes; otherwise it calls skipHome. The button, the header
 * back event and the hardware back key all take that same path.
 */
package com.android.medicine.activity.my.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.wallet.BN_Wallet_DepositOrderBody;
import com.android.medicine.bean.my.wallet.httpParams.HM_Cz_OrderDetail;
import com.android.medicine.model.my.wallet.ET_Wallet_DepositRule;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 充值成功界面
 */
@EFragment(R.layout.fg_pay_result)
public class FG_Wallet_CzPayReasult extends FG_MedicineBase implements OnKeyDownListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById
    TextView tv_jlsm;
    @ViewById
    TextView tv_pay_method;
    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_pay_order_number;
    @ViewById
    TextView tv_pay_time;

    @ViewById
    Button bt_to_main;

    private BN_Wallet_DepositOrderBody bnWalletDepositOrderBody;
    private String orderId;
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            fromPage = bundle.getString("fromPage", "");

        }

    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("充值成功");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // This only sets the button image; the click handler repeats the same fromPage check for
        // behaviour.
        if ("payOrder".equals(fromPage)) {
            bt_to_main.setBackgroundResource(R.drawable.bt_jxfk);
        } else {
            bt_to_main.setBackgroundResource(R.drawable.kgzq_bt);
        }

        Utils_Dialog.showProgressDialog(getActivity());
        HM_Cz_OrderDetail hmCzOrderDetail = new HM_Cz_OrderDetail(TOKEN, orderId);
        // The payment page's detail request uses the same URL with a different task id. If both
        // pages are listening, each one reacts only to its own reply.
        ET_Wallet_DepositRule et_wallet_depositOrder = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUCCESS_DETAILE, new BN_Wallet_DepositOrderBody());
        API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_DEPOSIT_ORDER_DETAILE, hmCzOrderDetail, et_wallet_depositOrder));
    }

    /**
     * 获取充值订单详情的接口回调
     */
    public void onEventMainThread(ET_Wallet_DepositRule et) {
        if (et.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUCCESS_DETAILE) {
            //充值成功的详情回调
            Utils_Dialog.dismissProgressDialog();
            bnWalletDepositOrderBody = (BN_Wallet_DepositOrderBody) et.httpResponse;
            tv_jlsm.setText(bnWalletDepositOrderBody.getDepositTitle());
            // Pay type 1 shows Alipay; any other value shows WeChat.
            tv_pay_method.setText(bnWalletDepositOrderBody.getPayType() == 1 ? "支付宝支付" : "微信支付");
            tv_money.setText(bnWalletDepositOrderBody.getRecharge());
            tv_pay_order_number.setText(bnWalletDepositOrderBody.getRechargeCode());
            tv_pay_time.setText(bnWalletDepositOrderBody.getCreateDt());
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUCCESS_DETAILE) {
            Utils_Dialog.dismissProgressDialog();
            // A fixed message is shown here instead of the server's error text.
            Toast.makeText(getActivity(), "获取充值详情失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Click({R.id.bt_to_main})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_to_main:
                if ("payOrder".equals(fromPage)) {
                    // The event is posted before this page closes, and the payment page listening
                    // for TASKID_FINISH_PAGE then finishes its own activity.
                    EventBus.getDefault().post(new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_FINISH_PAGE));
                    finishActivity();
                } else {
                    skipHome();
                }
                break;
        }
    }

    @Override
    public void onBackEvent() {
        if ("payOrder".equals(fromPage)) {
            EventBus.getDefault().post(new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_FINISH_PAGE));
            finishActivity();
        } else {
            skipHome();
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN makes one press act once instead of a second time on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("payOrder".equals(fromPage)) {
                EventBus.getDefault().post(new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_FINISH_PAGE));
                finishActivity();
            } else {
                skipHome();
            }
        }
    }
}
