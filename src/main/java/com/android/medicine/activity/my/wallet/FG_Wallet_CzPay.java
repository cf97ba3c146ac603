/*
 * Runs the wallet top-up payment screen. It loads the recharge order named by the argument, shows
 * the amount and the deposit rules, lets the user pick Alipay or WeChat, asks the server for a pay
 * string and hands that string to PayContext. Server replies come back as ET_Wallet_DepositRule
 * events and failures as ET_HttpError events, both matched by taskId. An Alipay outcome arrives
 * through payResult and a WeChat outcome through an ET_PaySpecailLogic event. Success opens
 * FG_Wallet_CzPayReasult; failure shows a warning whose OK button closes this page.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicine.bean.my.wallet.BN_Generate_PayinfoBody;
import com.android.medicine.bean.my.wallet.BN_Wallet_DepositOrderBody;
import com.android.medicine.bean.my.wallet.httpParams.HM_Cz_OrderDetail;
import com.android.medicine.bean.my.wallet.httpParams.HM_Generate_Alipay;
import com.android.medicine.bean.my.wallet.httpParams.HM_Generate_Weixin;
import com.android.medicine.model.my.wallet.ET_Wallet_DepositRule;
import com.android.medicine.pay.PayContext;
import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayType;
import com.android.medicine.pay.alipay.PayResult;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 充值－－确定付款界面
 */
@EFragment(R.layout.fg_wallet_pay)
public class FG_Wallet_CzPay extends FG_MedicineBase implements PayResultListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById
    MyListView lv_rules;
    @ViewById
    TextView tv_submit;
    @ViewById
    TextView tv_value;
    @ViewById
    TextView tv_desc;
    /**
     * Recharge order id from the "rechargeId" argument. It keys the detail request, both pay-info
     * requests and PayContext.pay, and it is handed to the result page. It stays null when no
     * arguments were given.
     */
    private String rechargeId;
    /**
     * Caller tag from the arguments, defaulting to empty. It is passed unchanged to the result
     * page, which uses it to decide whether to close back through this page or go home.
     */
    private String fromPage;
    private BN_Wallet_DepositOrderBody bnWalletDepositOrderBody;

    /**
     * Created only when the order detail arrives, so it is null before then.
     */
    private AD_Rules ad_rules;

    @ViewById
    LinearLayout ly_zfb_pay;
    @ViewById
    LinearLayout ly_wx_pay;
    @ViewById
    ImageView iv_zfb_select;
    @ViewById
    ImageView iv_weixin_select;
    @ViewById
    ImageView iv_wx;
    /**
     * Changed only by the two option rows. generateOrderInfo treats any value other than 1 as
     * WeChat. Because it starts at 1, submitting without touching the rows pays by Alipay.
     */
    private int payType = 1;// 1 支付宝 2 微信
    /**
     * 微信支付时，返回的订单号id
     */
    private String outTradeNo;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery for this fragment; every server reply handled by the
        // onEventMainThread methods below depends on it.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rechargeId = bundle.getString("rechargeId");
            fromPage = bundle.getString("fromPage", "");
            DebugLog.e("rechargeId==", rechargeId);
        }
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("钱包充值");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // This dialog is closed by the detail reply or by its ET_HttpError, both keyed by
        // TASKID_DEPOSIT_ORDER_DETAILE.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_Cz_OrderDetail hmCzOrderDetail = new HM_Cz_OrderDetail(TOKEN, rechargeId);
        // The handler casts et.httpResponse to the same body type created here, so the two must
        // stay in step.
        ET_Wallet_DepositRule et_wallet_depositOrder = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_DETAILE, new BN_Wallet_DepositOrderBody());
        API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_DEPOSIT_ORDER_DETAILE, hmCzOrderDetail, et_wallet_depositOrder));
    }


    /**
     * 获取订单详情和充值规则的接口回调
     */
    public void onEventMainThread(ET_Wallet_DepositRule et) {
        // Replies are told apart only by taskId, and the ids are checked with separate ifs, so one
        // event runs one branch as long as the ids differ.
        if (et.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_DETAILE) {
            Utils_Dialog.dismissProgressDialog();
            bnWalletDepositOrderBody = (BN_Wallet_DepositOrderBody) et.httpResponse;
            tv_value.setText(bnWalletDepositOrderBody.getRecharge());
            tv_submit.setText("需支付" + bnWalletDepositOrderBody.getRecharge() + "元");
            ad_rules = new AD_Rules(getActivity(), "#8A8DA3");
            // An empty or missing card_name gives "无卡会员"; a stored value such as "金卡" becomes
            // "金卡会员".
            ad_rules.setCardName(TextUtils.isEmpty(sharedPreferences.getString("card_name", "")) ? "无卡会员" : sharedPreferences.getString("card_name", "") + "会员");

            lv_rules.setAdapter(ad_rules);
            ad_rules.setDatas(bnWalletDepositOrderBody.getDesc());
        }
        //请求支付宝支付的接口回调
        if (et.taskId == ET_Wallet_DepositRule.TASKID_GENERATE_ALIPAY_INFO) {
            BN_Generate_PayinfoBody body = (BN_Generate_PayinfoBody) et.httpResponse;

            // The server's pay string and trade number go to the Alipay flow together with
            // rechargeId. Because this fragment is set as the listener, the outcome comes back
            // through payResult.
            PayContext payContext = new PayContext(getActivity(), PayType.ALIPAY);
            payContext.setPayResultListener(this);
            payContext.pay(body.getPayInfo(), body.getOutTradeNo(), rechargeId);
        }
        //请求微信支付的接口回调
        if (et.taskId == ET_Wallet_DepositRule.TASKID_GENERATE_WEIXIN_INFO) {
            BN_Generate_PayinfoBody body = (BN_Generate_PayinfoBody) et.httpResponse;
            PayContext payContext = new PayContext(getActivity(), PayType.WEIXIN);
            payContext.setPayResultListener(this);
            // payResult acts only on Alipay, so the WeChat outcome is picked up from the
            // ET_PaySpecailLogic events handled below.
            payContext.pay(body.getPayInfo(), body.getOutTradeNo(), rechargeId);
        }
        // 确认付款完成的界面回调
        if (et.taskId == ET_Wallet_DepositRule.TASKID_FINISH_PAGE) {
            // FG_Wallet_CzPayReasult posts this event when it was opened with fromPage "payOrder",
            // so this page closes together with the result page.
            finishActivity();
        }
    }

    /**
     * 充值失败的接口回调
     */
    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Each failed request closes the progress dialog and shows the server's error text. Errors
        // for other task ids are ignored.
        if (et.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_DETAILE) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
        if (et.taskId == ET_Wallet_DepositRule.TASKID_GENERATE_ALIPAY_INFO) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
        if (et.taskId == ET_Wallet_DepositRule.TASKID_GENERATE_WEIXIN_INFO) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    @Click({R.id.tv_submit, R.id.ly_zfb_pay, R.id.ly_wx_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The dialog stays up through the pay-info request. It is dismissed on a request
                // error, on a failed Alipay result or on a WeChat event.
                Utils_Dialog.showProgressDialog(getActivity());
                generateOrderInfo(payType);
                break;
            case R.id.ly_zfb_pay://支付宝支付
                iv_weixin_select.setVisibility(View.GONE);
                iv_zfb_select.setVisibility(View.VISIBLE);
                payType = 1;
                break;
            case R.id.ly_wx_pay://微信支付
                iv_weixin_select.setVisibility(View.VISIBLE);
                iv_zfb_select.setVisibility(View.GONE);
                payType = 2;
                break;
        }
    }

    /**
     * 生成订单串
     *
     * @param payType 支付方式
     */
    private void generateOrderInfo(int payType) {
        // Both branches send rechargeId in the same GET shape and differ only in params class, URL
        // and taskId. The taskId routes the reply to the matching branch of onEventMainThread.
        if (payType == 1) {
            HM_Generate_Alipay hm_generate_alipay = new HM_Generate_Alipay(TOKEN, rechargeId, 2);
            ET_Wallet_DepositRule et_wallet_order = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_GENERATE_ALIPAY_INFO, new BN_Generate_PayinfoBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_GENERATE_ALIPAY, hm_generate_alipay, et_wallet_order));
        } else {
            HM_Generate_Weixin hm_generate_weixin = new HM_Generate_Weixin(TOKEN, rechargeId, 2);
            ET_Wallet_DepositRule et_wallet_order = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_GENERATE_WEIXIN_INFO, new BN_Generate_PayinfoBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_GENERATE_WEIXINPAY, hm_generate_weixin, et_wallet_order));
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }


    /**
     * 支付结果回调
     *
     * @param payResultStr 支付结果的字符串或code
     * @param payType      支付方式
     */
    @Override
    public void payResult(String payResultStr, PayType payType) {

        // Only Alipay results that contain the marker are handled; any other input is ignored.
        if (payType == PayType.ALIPAY && payResultStr.contains("_#QZSP#_")) {
            String[] payResultArr = payResultStr.split("_#QZSP#_");

            // The part before the marker is the raw pay result and the part after it is the trade
            // number. Java's split drops trailing empty parts, so "x" plus the marker alone yields
            // one part and is ignored. A string with the marker twice yields three parts and is
            // ignored too.
            if (payResultArr.length == 2) {
                String payInfo = payResultArr[0];
                outTradeNo = payResultArr[1];

                PayResult payResult = new PayResult(payInfo);

                String result = payResult.getResultStatus();

                // Only status "9000" together with a non-empty trade number opens the result page;
                // every other status shows the cancel warning.
                if (!TextUtils.isEmpty(outTradeNo) && ("9000").equals(result)) {
                    orderId = payResult.getParamValue("out_trade_no");
                    DebugLog.e("orderID==", orderId);
                    go2result();
                } else {
                    Utils_Dialog.dismissProgressDialog();
                    // The warning goes through runOnUiThread so the dialog is built on the UI
                    // thread whichever thread delivers the result.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCancelPayWarning();
                        }
                    });
                }
            }
        }
    }

    /**
     * On WeChat success this stores the pay id and opens the result page. On failure it shows the
     * same cancel warning as Alipay.
     */
    public void onEventMainThread(ET_PaySpecailLogic paySpecailLogic) {
        if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
            Utils_Dialog.dismissProgressDialog();
            outTradeNo = paySpecailLogic.getPayId();
            go2result();
        } else if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL) {
            Utils_Dialog.dismissProgressDialog();
            showCancelPayWarning();
        }
    }

    private void go2result() {
        Bundle bundle = new Bundle();
        // The result page receives rechargeId under the key "orderId" and uses it to reload the
        // order detail.
        bundle.putString("orderId", rechargeId);
        bundle.putString("fromPage", fromPage);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet_CzPayReasult.class.getName(), "充值成功", bundle);
        startActivity(intent);
    }


    /**
     * Kept in a field so the OK listener can dismiss the dialog it belongs to.
     */
    NiftyDialogBuilder dialog;

    /**
     * 取消支付警告
     */
    private void showCancelPayWarning() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
                getString(R.string.str_cancel_pay_warning), null, getString(R.string.str_ok), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Closing the warning also closes the payment page, so the user has to
                        // start the top-up again.
                        finishActivity();
                    }
                });
        dialog.show();
    }
}
