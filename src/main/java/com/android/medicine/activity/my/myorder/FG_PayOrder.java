/*
 * Runs the payment screen for one order. Each resume fetches the wallet balance and preselects
 * either the wallet or the ALIPAY channel, and the user can switch among wallet, ALIPAY and
 * WEIXIN. A wallet payment opens a bottom sheet with a six-digit keypad whose digits, once
 * complete, are posted to the server; a channel payment asks the server for pay info and hands it
 * to PayContext. Channel outcomes arrive through payResult or an ET_PaySpecailLogic event and
 * start polling the pay-result endpoint every five seconds, sharing outTradeNo and checkTime,
 * until success, failure or the retry budget runs out. All server replies come back as EventBus
 * events, routed by taskId in the onEventMainThread overloads.
 */
package com.android.medicine.activity.my.myorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.activity.my.wallet.FG_Wallet_Cz;
import com.android.medicine.activity.my.wallet.paypwd.FG_PayPasswordManage;
import com.android.medicine.activity.shoppingCard.FG_SubmitOrderSuccess;
import com.android.medicine.api.API_Pay;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Pay;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicine.bean.my.pay.BN_AlipayResultBody;
import com.android.medicine.bean.my.pay.httpParams.HM_AlipayInfoResult;
import com.android.medicine.bean.my.pay.httpParams.HM_H5PayPwd;
import com.android.medicine.bean.my.wallet.BN_Generate_PayinfoBody;
import com.android.medicine.bean.my.wallet.BN_WalletBody;
import com.android.medicine.bean.my.wallet.httpParams.HM_Generate_Alipay;
import com.android.medicine.bean.my.wallet.httpParams.HM_Generate_Weixin;
import com.android.medicine.bean.my.wallet.httpParams.HM_MyWallet;
import com.android.medicine.pay.PayContext;
import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayType;
import com.android.medicine.pay.alipay.PayResult;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * 付款（统一支付）
 */
@EFragment(R.layout.fg_pay_order)
public class FG_PayOrder extends FG_MedicineBase implements
        PayResultListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById
    LinearLayout ly_qb;
    @ViewById
    ImageView iv_ye;
    @ViewById
    TextView tv_yue, tv_cz_rule;
    @ViewById
    TextView tv_ljcz;
    @ViewById
    LinearLayout ll_alipay;
    @ViewById
    LinearLayout ll_wechat_pay;

    @ViewById
    LinearLayout ly_szmm;
    @ViewById
    TextView tv_ljsz;
    /**
     * Chosen channel: toPay treats 0 as ALIPAY and 1 as WEIXIN. While it stays -1 and the wallet
     * is not selected, toPay sends nothing.
     */
    private int payType = -1;
    @ViewById
    ImageView iv_zfb_select;
    @ViewById
    ImageView iv_wx_select;
    @ViewById
    TextView tv_order_accout;
    @ViewById
    Button bt_topay;
    @ViewById
    TextView tv_update;

    /**
     * Filled from the fragment arguments in afterViews. orderPrice must parse as a number because
     * toPay compares it with the balance for wallet payments.
     */
    private String orderId;
    private String orderCode;
    private String branchName;
    private String orderPrice;
    private String pageFrom;
    /**
     * Trade number of the current channel payment. It is taken from the ALIPAY result string or
     * the WEIXIN event, used by every delayed poll, and passed on to the unknown-status page.
     */
    private String outTradeNo;
    /**
     * Keypad sheet built in showPayWindow. It is dismissed when the wallet pay request succeeds or
     * when the user taps the cancel icon.
     */
    private AlertDialog payDialog;
    /**
     * Digit boxes of the keypad sheet. They stay null until showPayWindow inflates it, which is
     * why updateUi checks pay_box1 before touching any of them.
     */
    TextView pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6;
    /**
     * 余额
     */
    private double balance;

    /**
     * 是否余额支付
     */
    private boolean isPayForWallte;
    /**
     * Remaining poll budget, decremented in checkPayResult. Trace: the first query from
     * startPayLoading leaves it at 6; each pending reply schedules checkPayResult while it is >=
     * 0, taking it 6→5→…→-1. That gives seven delayed polls, about 35 seconds, before a pending
     * reply leads to the unknown-status page.
     */
    private int checkTime = 6;
    /**
     * Runs the delayed polls posted by startCheckRedemption. arg1 holds the taskId of the previous
     * query: TASKID_PAY_INFO_RESULT polls the ALIPAY channel again, and any other value polls
     * WEIXIN.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int taskId = msg.arg1;
                    if (taskId == ET_Pay.TASKID_PAY_INFO_RESULT) {
                        checkPayResult(outTradeNo, PayType.ALIPAY);
                    } else {
                        checkPayResult(outTradeNo, PayType.WEIXIN);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread handlers below only receive server replies if the fragment is on
        // the event bus, which this flag asks the base class to arrange.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // Without arguments every order field stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderPrice = bundle.getString("orderPrice");
            orderCode = bundle.getString("orderCode");
            branchName = bundle.getString("branchName");
            pageFrom = bundle.getString("pageFrom");
        }
        tv_order_accout.setText(getString(R.string.dollarStr, orderPrice));
        headViewRelativeLayout.setTitle(getString(R.string.fg_pay));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView("确认支付");
        // Only the WEIXIN mark is reset here; the real selection marks are set when the wallet
        // reply arrives.
        iv_wx_select.setBackgroundResource(R.drawable.img_notpoint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "set pay password" row shows only while the stored paypwdflag is not "true". It is
        // checked on every resume, so coming back from the password screen updates it.
        if ("true".equals(sharedPreferences.getString("paypwdflag", ""))) {
            ly_szmm.setVisibility(View.GONE);
        } else {
            ly_szmm.setVisibility(View.VISIBLE);
        }
        // The wallet is reloaded on every resume, so a recharge made on FG_Wallet_Cz is reflected.
        // The progress dialog is closed by the TASKID_WALLET_INFO reply or by its error.
        Utils_Dialog.showProgressDialog(getActivity());
        getWallet();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // The header's custom "确认支付" text triggers the same payment as bt_topay.
        toPay();
    }

    @Click({R.id.tv_ljsz, R.id.tv_ljcz, R.id.ly_qb, R.id.ll_alipay, R.id.ll_wechat_pay,
            R.id.bt_topay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ljcz:
                Bundle b = new Bundle();
                b.putString("fromPage", "payOrder");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_Wallet_Cz.class.getName(),getString(R.string.wallet_cz),b);
                startActivity(intent);
                break;
            case R.id.tv_ljsz:
                // The password screen is told whether PAYPWDFLAG is "true", i.e. whether a
                // password already exists.
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_PayPasswordManage.class.getName(),
                        getString(R.string.wallet_pwd_fg_pay_password_manage),
                        FG_PayPasswordManage.createIntent("true".equals(PAYPWDFLAG)));
                startActivity(intent);
                break;
            case R.id.ly_qb:
                // The wallet can be chosen only with a positive balance. payType is left as it
                // was, but isPayForWallte takes priority in toPay.
                if (balance > 0 && !isPayForWallte) {
                    isPayForWallte = true;
                    iv_ye.setBackgroundResource(R.drawable.img_sel);
                    iv_zfb_select.setBackgroundResource(R.drawable.img_notpoint);
                    iv_wx_select.setBackgroundResource(R.drawable.img_notpoint);
                }
                break;
            case R.id.ll_alipay:
                // The check also passes when the wallet is selected with payType already 0.
                // Example: payType 0, the user taps the wallet, then taps ALIPAY; payType != 0 is
                // false but isPayForWallte is true, so the wallet mark is cleared.
                if (payType != 0 || isPayForWallte) {
                    payType = 0;
                    isPayForWallte = false;
                    iv_zfb_select.setBackgroundResource(R.drawable.img_sel);
                    iv_wx_select.setBackgroundResource(R.drawable.img_notpoint);
                    iv_ye.setBackgroundResource(R.drawable.img_notpoint);
                }
                break;
            case R.id.ll_wechat_pay:
                if (payType != 1 || isPayForWallte) {
                    payType = 1;
                    isPayForWallte = false;
                    iv_zfb_select.setBackgroundResource(R.drawable.img_notpoint);
                    iv_wx_select.setBackgroundResource(R.drawable.img_sel);
                    iv_ye.setBackgroundResource(R.drawable.img_notpoint);
                }
                break;
            case R.id.bt_topay:
                toPay();
                break;
        }
    }

    /**
     * Starts a payment by the current selection: wallet goes through password and balance checks,
     * and a channel requests pay info from the server.
     */
    private void toPay() {
        if (isPayForWallte) {
            // A wallet payment needs a pay password first, so the user is sent to set one instead
            // of paying.
            if (!"true".equals(sharedPreferences.getString("paypwdflag", ""))) {
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_PayPasswordManage.class.getName(),
                        getString(R.string.wallet_pwd_fg_pay_password_manage),
                        FG_PayPasswordManage.createIntent("true".equals(PAYPWDFLAG)));
                startActivity(intent);
            } else {
                // Example: balance 50.0 and orderPrice "80.00" shows the recharge prompt; balance
                // 100.0 opens the keypad sheet showing "80.00".
                if (balance < Double.parseDouble(orderPrice)) {
                    showYueNotEnought();
                } else {
                    showPayWindow(orderPrice);
                }
            }

        } else {
            if (payType == 0) {// 支付宝支付
                Utils_Dialog.showProgressDialog(getActivity());
                // The reply arrives as TASKID_GENERATE_ALIPAY_INFO in onEventMainThread, or as an
                // ET_HttpError with the same taskId, which closes the progress dialog.
                HM_Generate_Alipay hm_generate_alipay = new HM_Generate_Alipay(TOKEN, orderId, 1);
                ET_Pay et_pay = new ET_Pay(ET_Pay.TASKID_GENERATE_ALIPAY_INFO,
                        new BN_Generate_PayinfoBody());
                HM_HttpTask hm_httpTask = API_Common.createHttpTask(null, HttpType.GET,
                        HttpUrl.QUERY_GENERATE_ALIPAY, hm_generate_alipay, et_pay);
                API_Common.invokeServerInterface(hm_httpTask);

            } else if (payType == 1) {// 微信支付
                Utils_Dialog.showProgressDialog(getActivity());
                // The reply arrives as TASKID_GENERATE_WEIXIN_INFO, or as an error that toasts the
                // server's description.
                HM_Generate_Weixin hm_generate_weixin = new HM_Generate_Weixin(TOKEN, orderId, 1);
                ET_Pay et_pay = new ET_Pay(ET_Pay.TASKID_GENERATE_WEIXIN_INFO,
                        new BN_Generate_PayinfoBody());
                HM_HttpTask hm_httpTask = API_Common.createHttpTask(null, HttpType.GET,
                        HttpUrl.QUERY_GENERATE_WEIXINPAY, hm_generate_weixin, et_pay);
                API_Common.invokeServerInterface(hm_httpTask);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header was given this fragment as its event target in afterViews; its own event bus
        // registration is released with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    private void getWallet() {
        // The reply is read as a BN_WalletBody under TASKID_WALLET_INFO. orderId is sent with the
        // wallet query.
        ET_Pay et_pay = new ET_Pay(ET_Pay.TASKID_WALLET_INFO, new BN_WalletBody());
        HM_HttpTask hm_httpTask = API_Common.createHttpTask(null, HttpType.GET,
                HttpUrl.QUERY_WALLET_INFO, new HM_MyWallet(TOKEN, orderId), et_pay);
        API_Common.invokeServerInterface(hm_httpTask);
    }

    /**
     * Routes every ET_Pay reply by taskId. The last branch catches both poll tasks,
     * TASKID_PAY_INFO_RESULT and TASKID_WEIXIN_PAY_INFO_RESULT, along with any other ET_Pay task,
     * and reads it as a BN_AlipayResultBody.
     */
    public void onEventMainThread(ET_Pay et) {
        if (et.taskId == ET_Pay.TASKID_WALLET_INFO) {
            Utils_Dialog.dismissProgressDialog();
            BN_WalletBody body = (BN_WalletBody) et.httpResponse;
            balance = body.getBalance();
            tv_yue.setText("(余额：￥" + balance + ")");
            // The recharge rule text is HTML from the server; an empty value hides the row.
            if (TextUtils.isEmpty(body.getContent())) {
                tv_cz_rule.setVisibility(View.GONE);
            } else {
                tv_cz_rule.setText(Html.fromHtml(body.getContent()));
                tv_cz_rule.setVisibility(View.VISIBLE);
            }
            // Default selection: a positive balance picks the wallet, otherwise ALIPAY. This runs
            // after every resume, so it replaces whatever the user had chosen before leaving the
            // screen.
            if (balance > 0) {
                isPayForWallte = true;
                iv_ye.setBackgroundResource(R.drawable.img_sel);
                iv_zfb_select.setBackgroundResource(R.drawable.img_notpoint);
                iv_wx_select.setBackgroundResource(R.drawable.img_notpoint);
            } else {
                isPayForWallte = false;
                payType = 0;
                iv_zfb_select.setBackgroundResource(R.drawable.img_sel);
                iv_ye.setBackgroundResource(R.drawable.img_notpoint);
                iv_wx_select.setBackgroundResource(R.drawable.img_notpoint);
            }
        } else if (et.taskId == ET_Pay.TASKID_H5_PAY_REQUEST) {
            // Wallet payment accepted: the entered digits are cleared and the sheet is closed.
            // TASKID_PAY_END is broadcast, the success page opens, and this screen finishes.
            mList.clear();
            firstInput = "";
            Utils_Dialog.dismissProgressDialog();
            payDialog.dismiss();
            EventBus.getDefault().post(
                    new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
            Bundle b = new Bundle();
            b.putString("orderId", orderId);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_SubmitOrderSuccess.class.getName(), "", b);
            startActivity(intent);
            finishActivity();
        } else if (et.taskId == ET_Pay.TASKID_GENERATE_ALIPAY_INFO) {
            BN_Generate_PayinfoBody body = (BN_Generate_PayinfoBody) et.httpResponse;
            // Pay info and trade number go to PayContext. This fragment is its listener, so the
            // ALIPAY outcome returns through payResult.
            PayContext payContext = new PayContext(getActivity(), PayType.ALIPAY);
            payContext.setPayResultListener(this);
            payContext.pay(body.getPayInfo(), body.getOutTradeNo(), orderId);
        } else if (et.taskId == ET_Pay.TASKID_GENERATE_WEIXIN_INFO) {
            BN_Generate_PayinfoBody body = (BN_Generate_PayinfoBody) et.httpResponse;
            // payResult acts only on ALIPAY, so WEIXIN progress is followed through the
            // ET_PaySpecailLogic events handled below.
            PayContext payContext = new PayContext(getActivity(), PayType.WEIXIN);
            payContext.setPayResultListener(this);
            payContext.pay(body.getPayInfo(), body.getOutTradeNo(), orderId);
        } else {
            BN_AlipayResultBody resultBody = (BN_AlipayResultBody) et.httpResponse;
            int result = resultBody.getResult();
            // 查询支付结果,3为成功，4为失败，其他继续轮询
            if (result == 3) {
                // A result of 3 is recorded as a successful online payment for statistics before
                // the success page opens.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zxzf_cg, true);
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), R.string.order_pay_success);
                EventBus.getDefault().post(
                        new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_SubmitOrderSuccess.class.getName(), "", bundle);
                startActivity(it);
                finishActivity();
            } else if (result == 4) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), R.string.pay_fail);
                EventBus.getDefault().post(
                        new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
                // When opened from order detail, finishing returns there. From anywhere else the
                // order detail page is opened first.
                if (!pageFrom.equals("orderDetail")) {
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_OrderDetail.class.getName(),
                            getString(R.string.fg_order_detail_title),
                            FG_OrderDetail.createBundle(orderId, pageFrom));
                    startActivity(it);
                }
                finishActivity();
            } else {
                // The taskId is passed on so the next poll queries the same channel.
                startCheckRedemption(et.taskId);
            }
        }
    }

    /**
     * Schedules the next poll while budget remains. Once checkTime is below zero it gives up: it
     * opens the unknown-status page, broadcasts TASKID_PAY_END and finishes.
     */
    private void startCheckRedemption(int taskId) {
        if (checkTime >= 0) {

            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = taskId;
            // Each poll waits 5000 ms; the message goes through mHandler, which calls
            // checkPayResult.
            mHandler.sendMessageDelayed(msg, 5000L);
        } else { // 跳转至支付结果未知页面
            Utils_Dialog.dismissProgressDialog();
            // The channel given to the unknown-status page is derived from the last taskId, the
            // same way mHandler picks it.
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_PayOrderStatusUnknow.class.getName(),
                    getString(R.string.pay_result_unknow),
                    FG_PayOrderStatusUnknow.createBundle(orderId, outTradeNo, pageFrom, taskId == ET_Pay.TASKID_PAY_INFO_RESULT ? PayType.ALIPAY : PayType.WEIXIN,branchName,orderCode));
            startActivity(it);
            EventBus.getDefault().post(
                    new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
            finishActivity();
        }
    }

    /**
     * 支付结果查询
     * 
     * @param payId
     * @param payType
     *            支付宝或微信
     */
    public void checkPayResult(String payId, PayType payType) {
        // The budget is spent before the query, so failed queries count as well. The reply returns
        // as an ET_Pay or ET_HttpError carrying the given taskId.
        checkTime--;
        if (payType == PayType.ALIPAY) {
            HM_AlipayInfoResult alipayInfoResult = new HM_AlipayInfoResult(payId);
            API_Pay.getAliPayResult(getActivity(), alipayInfoResult,
                    ET_Pay.TASKID_PAY_INFO_RESULT);
        } else if (payType == PayType.WEIXIN) {
            API_Pay.getWXPayResult(getActivity(), new HM_AlipayInfoResult(payId),
                    ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT);
        }
    }

    /**
     * Error counterpart of the ET_Pay handler, matched by the same task ids.
     */
    @Override
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_Pay.TASKID_WALLET_INFO) {
            Utils_Dialog.dismissProgressDialog();
        }
        if (error.taskId == ET_Pay.TASKID_GENERATE_ALIPAY_INFO
                || error.taskId == ET_Pay.TASKID_GENERATE_WEIXIN_INFO) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
        if (error.taskId == ET_Pay.TASKID_PAY_INFO_RESULT
                || error.taskId == ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT) {
            // A failed poll counts as a pending result: it schedules another poll and uses up
            // budget in the same way.
            startCheckRedemption(error.taskId);
        }
        if (error.taskId == ET_Pay.TASKID_H5_PAY_REQUEST) {
            Utils_Dialog.dismissProgressDialog();
            // A rejected wallet password clears the digits and the boxes so all six must be typed
            // again. The keypad sheet stays open.
            mList.clear();
            firstInput = "";
            updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
            // Error code 200005 gets the forgot/retry dialog; any other code shows the server's
            // description.
            if (error.errorCode == 200005) {
                showWrongPasswordDialog();
            } else {
                ToastUtil.toast(getActivity(), error.errorDescription);
            }
        }
    }

    /**
     * Shared by every dialog helper below. Their click listeners dismiss through this field, so it
     * refers to the most recently built dialog.
     */
    NiftyDialogBuilder dialog;

    /**
     * 支付密码错误
     */
    private void showWrongPasswordDialog() {
        String msg = getResources().getString(R.string.wallet_pwd_msg_wrong_pay_password);
        // "Forgot" opens FG_BindingMobile with pageFrom FORM_FORGET_PAY_PWD; "retry" only closes
        // this dialog and returns to the cleared keypad.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg,
                getString(R.string.wallet_pwd_forget_pay_password),
                getString(R.string.wallet_pwd_retry), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("pageFrom", "FORM_FORGET_PAY_PWD");
                        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                                FG_BindingMobile.class.getName(), b);
                        startActivity(it);
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void showMessageDialog(String msg) {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, null,
                getString(R.string.msg_ok), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * The recharge button opens FG_Wallet_Cz marked as coming from payOrder. Returning triggers
     * onResume, which reloads the balance.
     */
    private void showYueNotEnought() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
                "当前钱包金额小于付款金额！", null, "立即充值", null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Bundle b = new Bundle();
                        b.putString("fromPage", "payOrder");
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                FG_Wallet_Cz.class.getName(), getString(R.string.wallet_cz), b);
                        startActivity(intent);
                    }
                });
        dialog.show();
    }

    private void showCancelOrderWarning() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
                getString(R.string.str_cancel_order_warning), getString(R.string.str_stay_moment),
                getString(R.string.str_ok), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

    @Override
    public void onBackEvent() {
        // Back does not leave at once; the user must confirm through the cancel-order warning.
        showCancelOrderWarning();

    }

    /**
     * 支付页面接收到的消息
     * 
     * @param paySpecailLogic
     */
    public void onEventMainThread(ET_PaySpecailLogic paySpecailLogic) {
        if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {// 微信支付完毕进入结果页面
            // The WEIXIN pay id becomes outTradeNo, so later polls and the unknown-status page use
            // it.
            outTradeNo = paySpecailLogic.getPayId();
            startPayLoading(outTradeNo, PayType.WEIXIN);
        } else if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_H5_PAY_END) {
            finishActivity();
        } else if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL) {
            showCancelPayWarning();
        }
    }

    @Override
    public void payResult(String payResultStr, PayType payType) {
        DebugLog.i("alipay info is " + payResultStr);
        if (payType == PayType.ALIPAY && payResultStr.contains("_#QZSP#_")) {
            String[] payResultArr = payResultStr.split("_#QZSP#_");
            if (payResultArr.length == 2) {
                payResultStr = payResultArr[0];
                outTradeNo = payResultArr[1];
                PayResult payResult = new PayResult(payResultStr);
                String result = payResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (!TextUtils.isEmpty(outTradeNo) && "9000".equals(result)) {
                    startPayLoading(outTradeNo, PayType.ALIPAY);
                } else {
                    // 显示支付已被取消的提示信息
                    Utils_Dialog.dismissProgressDialog();
                    // The dialog is built on the UI thread, so this listener may be called from
                    // any thread.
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
     * 提示支付被取消的对话框
     */
    private void showCancelPayWarning() {
        // OK leads to the order detail page unless the screen was opened from there, then
        // finishes.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
                getString(R.string.str_cancel_pay_warning), null, getString(R.string.str_ok), null,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!pageFrom.equals("orderDetail")) {
                            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                    FG_OrderDetail.class.getName(),
                                    getString(R.string.fg_order_detail_title),
                                    FG_OrderDetail.createBundle(orderId, pageFrom));
                            startActivity(it);
                        }
                        finishActivity();
                    }
                });
        dialog.show();
    }

    /**
     * The six digits joined, built once the sixth is entered. It and mList are reset on every
     * outcome, cancel or dismiss, so each submission starts from "".
     */
    private String firstInput = "";
    /**
     * Digits entered so far, one string per key. The clickNumber guard keeps it at six or fewer.
     */
    private ArrayList<String> mList = new ArrayList<String>();

    /**
     * The parameters shadow the pay_box fields; callers pass the fields themselves. Any change
     * also submits the password once six digits are present.
     */
    private void updateUi(TextView pay_box1, TextView pay_box2, TextView pay_box3,
                          TextView pay_box4, TextView pay_box5, TextView pay_box6) {
        if (pay_box1 != null) {
            pay_box1.setText("");
            pay_box2.setText("");
            pay_box3.setText("");
            pay_box4.setText("");
            pay_box5.setText("");
            pay_box6.setText("");

            // The cases fall through on purpose to fill boxes 1..n. Example: size 3 sets box3,
            // box2 and box1, and the cleared boxes 4–6 stay empty.
            switch (mList.size()) {
                case 6:
                    pay_box6.setText(mList.get(5));
                case 5:
                    pay_box5.setText(mList.get(4));
                case 4:
                    pay_box4.setText(mList.get(3));
                case 3:
                    pay_box3.setText(mList.get(2));
                case 2:
                    pay_box2.setText(mList.get(1));
                case 1:
                    pay_box1.setText(mList.get(0));
                    break;

                default:
                    break;
            }

            // On the sixth digit the password is posted to BY_Wallet with orderId. The reply
            // arrives as TASKID_H5_PAY_REQUEST, either as success or as an ET_HttpError.
            if (mList.size() == 6) {
                for (int i = 0; i < mList.size(); i++) {
                    firstInput += mList.get(i);
                }

                Utils_Dialog.showProgressDialog(getActivity());
                HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(),
                        HttpType.POST_KEY_VALUE, HttpUrl.BY_Wallet, new HM_H5PayPwd(orderId,
                                firstInput), new ET_Pay(ET_Pay.TASKID_H5_PAY_REQUEST,
                                new MedicineBaseModelBody()));
                API_Common.invokeServerInterface(httpTask);
            }
        }

    }

    /**
     * 显示支付窗口
     * 
     * @param balance
     */
    public void showPayWindow(final String balance) {
        // Builds and shows the keypad sheet on the UI thread. The digit boxes are assigned to the
        // fields so updateUi and the error handler can reach them.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
                View payView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.view_pay_password, null);
                LinearLayout ll_dialog_pay_password = (LinearLayout) payView
                        .findViewById(R.id.ll_dialog_pay_password);
                ll_dialog_pay_password.setBackgroundDrawable(Utils_Shape.getGradientDrawable(
                        getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                        getResources().getColor(R.color.color_04), getResources()
                                .getColor(R.color.color_09), 1, 5));
                TextView tv_pay_balance = (TextView) payView.findViewById(R.id.tv_pay_balance);
                // The amount shown is the string passed by toPay, which is the order price.
                tv_pay_balance.setText(getString(R.string.dollarStr, balance));
                ImageView iv_cancel_pay_operation = (ImageView) payView
                        .findViewById(R.id.iv_cancel_pay_operation);
                iv_cancel_pay_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling discards any typed digits before closing the sheet.
                        mList.clear();
                        firstInput = "";
                        payDialog.dismiss();
                    }
                });
                KeyBoardView ll_keyboard = (KeyBoardView) payView.findViewById(R.id.ll_keyboard);
                pay_box1 = (TextView) payView.findViewById(R.id.pay_box1);
                pay_box2 = (TextView) payView.findViewById(R.id.pay_box2);
                pay_box3 = (TextView) payView.findViewById(R.id.pay_box3);
                pay_box4 = (TextView) payView.findViewById(R.id.pay_box4);
                pay_box5 = (TextView) payView.findViewById(R.id.pay_box5);
                pay_box6 = (TextView) payView.findViewById(R.id.pay_box6);

                ll_keyboard.animatorKeyBoard();
                ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
                    @Override
                    public void clickNumber(int number) {
                        // Input stops at six digits. Adding the sixth makes updateUi submit the
                        // password.
                        if (mList.size() <= 5) {
                            mList.add("" + number);
                            updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                        }
                    }

                    @Override
                    public void clickDelete() {
                        // Delete removes only the last digit and ignores an empty list.
                        if (mList.size() > 0) {
                            mList.remove(mList.size() - 1);
                            updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                        }
                    }

                    @Override
                    public void clickSpace() {
                    }
                });
                Window cashWindow = payDialog.getWindow();
                cashWindow.setGravity(Gravity.BOTTOM);
                cashWindow.setWindowAnimations(R.style.share_board_animation);
                payDialog.setCanceledOnTouchOutside(true);// 触摸对话框外,使对话框消失
                // The content is set after show(), once the AlertDialog has built its own layout,
                // so payView replaces it.
                payDialog.show();
                payDialog.setContentView(payView);
                // Closing the sheet by any route, including a touch outside, clears the digits so
                // a half-typed password is not kept.
                payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mList.clear();
                        firstInput = "";
                    }
                });
                WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
                // The sheet spans the full width at the bottom of the screen.
                cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                payDialog.getWindow().setAttributes(cashParams);
            }
        });

    }

    /**
     * 开启支付状态轮询
     * 
     * @param orderId
     * @param payType
     *            支付宝或微信
     */
    public void startPayLoading(String orderId, PayType payType) {
        // Makes the first result query for a channel. This query does not touch checkTime, so the
        // full budget of delayed polls still follows.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The pay-check dialog is shown only if no progress dialog is already up, so the
                // ALIPAY path, whose pay-info progress dialog may still be showing, does not stack
                // a second one.
                if (!Utils_Dialog.isProgressDialogShowing()) {
                    Utils_Dialog.showPayCheckProgressDialog(getActivity());
                }
            }
        });
        // Replies come back under the same task ids that the poll loop uses, so pending results
        // flow into startCheckRedemption.
        if (payType == PayType.ALIPAY) {
            HM_AlipayInfoResult alipayInfoResult = new HM_AlipayInfoResult(orderId);
            API_Pay.getAliPayResult(getActivity(), alipayInfoResult,
                    ET_Pay.TASKID_PAY_INFO_RESULT);
        } else if (payType == PayType.WEIXIN) {
            API_Pay.getWXPayResult(getActivity(), new HM_AlipayInfoResult(orderId),
                    ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT);
        }
    }

}
