/*
 * Runs the payment step of an order inside a web page and confirms the outcome with the server.
 * Alipay results arrive through payResult, while WeChat results and the end-of-payment signal
 * arrive as event-bus events. Both paths call startPayLoading, which queries the server once. Any
 * answer that is neither success nor failure, and any network error, goes to startCheckRedemption,
 * which re-queries through mHandler every 5 seconds until checkTime runs out. A wallet path
 * collects a six-digit password in a bottom dialog and posts it with the order id, and that
 * request's success or error also comes back as an event. Back presses are routed to a
 * confirmation dialog before the page closes.
 */
package com.android.medicine.h5.ui.activity.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.activity.my.myorder.FG_OrderDetail;
import com.android.medicine.activity.my.myorder.FG_PayOrderStatusUnknow;
import com.android.medicine.activity.shoppingCard.FG_SubmitOrderSuccess;
import com.android.medicine.api.API_Pay;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Pay;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicine.bean.my.pay.BN_AlipayResultBody;
import com.android.medicine.bean.my.pay.httpParams.HM_AlipayInfoResult;
import com.android.medicine.bean.my.pay.httpParams.HM_H5PayPwd;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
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
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class FG_PayWebviewPage extends FG_WebviewPage implements PayResultListener, OnKeyDownListenerForWebView {

    /**
     * Trade number of the payment being confirmed; set from the Alipay result string or the WeChat
     * event, and reused by every retry and by the unknown-status page.
     */
    private String outTradeNo;
    private String orderId;
    private String orderCode;
    private String branchName;//分店名称
    /**
     * Retry budget shared by both pay types. checkPayResult decrements it before each re-query,
     * and startCheckRedemption keeps retrying while it is zero or more. Starting from 6 this
     * allows 7 re-queries (6→5 … 0→-1) after the first query, about 35 seconds of waiting, before
     * giving up.
     */
    private int checkTime = 6;
    private AlertDialog payDialog;
    /**
     * Holds whichever confirm dialog was built last; each show* method overwrites it, and their
     * click handlers dismiss through this field.
     */
    NiftyDialogBuilder dialog;

    /**
     * Runs delayed re-queries on the looper of the thread that constructs the fragment; only what
     * == 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 carries the task id of the query that needs repeating, so the retry
                    // uses the same pay type: the Alipay task id maps to ALIPAY and any other id
                    // to WEIXIN.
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

    /**
     * The comeFrom argument is stored under "pageFrom", the key onCreateView reads back; orderId,
     * orderCode and branchName are later passed on to the success, detail and unknown-status
     * pages.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType, String comeFrom, String orderId, String orderCode, String branchName) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", comeFrom);
        bundle.putString("orderId", orderId);
        bundle.putString("branchName", branchName);
        bundle.putString("orderCode", orderCode);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // The cast throws if the host activity is not an AC_ContainFGBase; the exception is only
        // printed, and back keys then don't reach onKeyDown here.
        try {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the inherited layout already holds ll_progressBar.
        view.findViewById(R.id.ll_progressBar).setBackgroundResource(R.color.color_11);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderCode = bundle.getString("orderCode");
            branchName = bundle.getString("branchName");
            // pageFrom is an inherited field; it decides later whether order detail is opened on
            // failure or cancel.
            pageFrom = bundle.getString("pageFrom");
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "PAY_FILE");
            // Records the origin page in the "PAY_FILE" preferences under "FROM_PAGE" each time
            // the view is created with arguments.
            sharedPreferences.put("FROM_PAGE", pageFrom);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called from any thread: the progress dialog is posted to the UI thread, while the server
     * query is issued directly. Unlike checkPayResult it does not touch checkTime, so the first
     * query is free.
     */
    public void startPayLoading(final String orderId, final PayType payType) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips showing a second progress dialog when one is already up, e.g. when this is
                // called while a wallet request's dialog is showing.
                if (!Utils_Dialog.isProgressDialogShowing()) {
                    Utils_Dialog.showPayCheckProgressDialog(getActivity());
                }
            }
        });
        // A pay type other than ALIPAY or WEIXIN only shows the dialog and sends no query.
        if (payType == PayType.ALIPAY) {
            HM_AlipayInfoResult alipayInfoResult = new HM_AlipayInfoResult(orderId);
            API_Pay.getAliPayResult(getActivity(), alipayInfoResult, ET_Pay.TASKID_PAY_INFO_RESULT);
        } else if (payType == PayType.WEIXIN) {
            API_Pay.getWXPayResult(getActivity(), new HM_AlipayInfoResult(orderId), ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT);
        }
    }

    @Override
    public void payResult(String payResultStr, PayType payType) {
        if (payType == PayType.ALIPAY) {
            if (payResultStr.contains("_#QZSP#_")) {
                String[] payResultArr = payResultStr.split("_#QZSP#_");
                if (payResultArr.length == 2) {
                    String result;
                    String info = payResultArr[0];
                    outTradeNo = payResultArr[1];
                    PayResult payResult = new PayResult(info);

                    result = payResult.getResultStatus(); // 同步返回需要验证的信息
                    // Only a "9000" status with a non-empty trade number starts server
                    // confirmation; any other status dismisses the progress dialog and asks the
                    // user to leave via the cancel warning.
                    if (!TextUtils.isEmpty(outTradeNo) && "9000".equals(result)) {
                        startPayLoading(outTradeNo, PayType.ALIPAY);
                    } else {
                        Utils_Dialog.dismissProgressDialog();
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
    }

    @Override
    public void onEventMainThread(final ET_HttpError httpError) {
        // A network error on a status query counts as "not yet known" and consumes a retry instead
        // of ending the payment.
        if (httpError.taskId == ET_Pay.TASKID_PAY_INFO_RESULT || httpError.taskId == ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT) {
            startCheckRedemption(httpError.taskId);
        } else if (httpError.taskId == ET_Pay.TASKID_H5_PAY_REQUEST) {
            // A failed wallet password request clears the entered digits and the joined string,
            // then redraws the six boxes empty so the user can type again in the still-open pay
            // dialog.
            Utils_Dialog.dismissProgressDialog();
            mList.clear();
            firstInput="";
            updateUi(pay_box1,pay_box2,pay_box3,pay_box4,pay_box5,pay_box6);
            // Error code 200005 gets the wrong-password dialog; any other error shows the server's
            // description as a toast.
            if(httpError.errorCode==200005){
               showWrongPasswordDialog();
            }else{
                ToastUtil.toast(getActivity(),httpError.errorDescription);
            }
        }
    }

    private void showWrongPasswordDialog(){
        String msg = getResources().getString(R.string.wallet_pwd_msg_wrong_pay_password);
        // One listener opens FG_BindingMobile with pageFrom "FORM_FORGET_PAY_PWD" to reset the pay
        // password; the other only closes this dialog, leaving the password dialog in place for
        // another try.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg,
                getString(R.string.wallet_pwd_forget_pay_password), getString(R.string.wallet_pwd_retry),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("pageFrom", "FORM_FORGET_PAY_PWD");
                        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_BindingMobile.class.getName(), b);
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

    public void onEventMainThread(ET_PaySpecailLogic paySpecailLogic) {
        // WeChat success carries the trade id, which is stored before polling so later retries and
        // the unknown-status page use it.
        if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
            outTradeNo = paySpecailLogic.getPayId();
            startPayLoading(outTradeNo, PayType.WEIXIN);
        } else if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_H5_PAY_END) {
            finishActivity();
        } else if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL) {
            showCancelPayWarning();
        }
    }

    public void onEventMainThread(ET_Pay pay) {
        // Wallet password accepted: clears the digits, closes both the progress and password
        // dialogs, broadcasts TASKID_PAY_END, then opens the success page and closes this one.
        if (pay.taskId == ET_Pay.TASKID_H5_PAY_REQUEST) {
            mList.clear();
            firstInput="";
            Utils_Dialog.dismissProgressDialog();
            payDialog.dismiss();
            EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
            Bundle b = new Bundle();
            b.putString("orderId", orderId);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SubmitOrderSuccess.class.getName(), "", b);
            startActivity(intent);
            finishActivity();
        } else {
            // Every other ET_Pay reaching here is treated as a status-query response, and its body
            // is cast to BN_AlipayResultBody.
            BN_AlipayResultBody resultBody = (BN_AlipayResultBody) pay.httpResponse;
            int result = resultBody.getResult();
            // Result 3 is success and 4 is failure (per the comment below); any other value means
            // still pending and is retried.
            if (result == 3) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zxzf_cg, true);//支付成功事件
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), R.string.order_pay_success);
                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
                Bundle b = new Bundle();
                b.putString("orderId", orderId);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SubmitOrderSuccess.class.getName(), "", b);
                startActivity(intent);
                finishActivity();
            } else if (result == 4) { // 支付失败
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), R.string.pay_fail);
                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
                // When the user came from order detail, that page is not opened again; finishing
                // returns to it instead.
                if (!pageFrom.equals("orderDetail")) {
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId, pageFrom));
                    startActivity(intent);
                }
                finishActivity();
            } else {
                startCheckRedemption(pay.taskId);
            }
        }

    }

    public void checkPayResult(String payId, PayType payType) {
        // Decremented before sending, so the counter reflects retries already spent when
        // startCheckRedemption next checks it.
        checkTime--;
        if (payType == PayType.ALIPAY) {
            HM_AlipayInfoResult alipayInfoResult = new HM_AlipayInfoResult(payId);
            API_Pay.getAliPayResult(getActivity(), alipayInfoResult, ET_Pay.TASKID_PAY_INFO_RESULT);
        } else if (payType == PayType.WEIXIN) {
            API_Pay.getWXPayResult(getActivity(), new HM_AlipayInfoResult(payId), ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT);
        }
    }

    /**
     * Shown on back press: the cancel button only closes the dialog and keeps the payment page,
     * while confirm leaves, opening order detail unless the user came from there.
     */
    private void showCancelOrderWarning() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.str_cancel_order_warning),
                getString(R.string.cancel), getString(R.string.ok),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!pageFrom.equals("orderDetail")) {
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId, pageFrom));
                            startActivity(intent);
                        }
                        finishActivity();
                    }
                });
        dialog.show();
    }

    /**
     * Single-button variant used when the payment itself was cancelled or failed on the client
     * side; the only action leaves the page.
     */
    private void showCancelPayWarning() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.str_cancel_pay_warning),
                null, getString(R.string.str_ok),
                null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!pageFrom.equals("orderDetail")) {
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId, pageFrom));
                            startActivity(intent);
                        }
                        finishActivity();
                    }
                });
        dialog.show();
    }

    /**
     * Digits joined into one string once six are entered; it must be "" before the sixth digit
     * because updateUi appends to it, so every path that clears mList also resets it.
     */
    private String firstInput = "";
    /**
     * Entered password digits as one-character strings, at most six; clickNumber refuses a
     * seventh.
     */
    private ArrayList<String> mList = new ArrayList<>();// 存储密码输入情况
    /**
     * Null until showPayWindow inflates the password view.
     */
    TextView pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6;

    private void updateUi(TextView pay_box1, TextView pay_box2, TextView pay_box3, TextView pay_box4, TextView pay_box5, TextView pay_box6) {

        // Guards the error path, which can call this before the pay window has ever been shown.
        if (pay_box1 == null)
            return;
        pay_box1.setText("");
        pay_box2.setText("");
        pay_box3.setText("");
        pay_box4.setText("");
        pay_box5.setText("");
        pay_box6.setText("");
        // Cases fall through on purpose: with 4 digits, boxes 4, 3, 2 and 1 are filled in that
        // order; with 0 digits all boxes stay empty.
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
        }

        // On the sixth digit the digits are joined (1,2,3,4,5,6 → "123456") and posted with the
        // order id to the wallet URL as key-value POST data. The ET_Pay with TASKID_H5_PAY_REQUEST
        // is the event handled by the success and error handlers above.
        if (mList.size() == 6) {
            for (int i = 0; i < mList.size(); i++) {
                firstInput += mList.get(i);
            }
            Utils_Dialog.showProgressDialog(getActivity());
            HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.BY_Wallet, new HM_H5PayPwd(orderId, firstInput), new ET_Pay(ET_Pay.TASKID_H5_PAY_REQUEST, new MedicineBaseModelBody()));
            API_Common.invokeServerInterface(httpTask);
        }
    }

    /**
     * Builds the password dialog on the UI thread each time it is called, replacing payDialog and
     * rebinding the six box fields to the new view.
     */
    public void showPayWindow(final String balance) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
                View payView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pay_password, null);
                LinearLayout ll_dialog_pay_password = (LinearLayout) payView.findViewById(R.id.ll_dialog_pay_password);
                //圆角适配
                ll_dialog_pay_password.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_09), 1, 5));
                TextView tv_pay_balance = (TextView) payView.findViewById(R.id.tv_pay_balance);
                // The balance is formatted through the dollarStr string resource.
                tv_pay_balance.setText(getString(R.string.dollarStr, balance));
                ImageView iv_cancel_pay_operation = (ImageView) payView.findViewById(R.id.iv_cancel_pay_operation);
                iv_cancel_pay_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing by the X clears input here as well as in the dismiss listener
                        // below.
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
                        // Accepts a digit only while fewer than six are stored, so a sixth digit
                        // triggers exactly one submit.
                        if (mList.size() <= 5) {
                            mList.add(number + "");
                            updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                        }
                    }

                    @Override
                    public void clickDelete() {
                        if (mList.size() > 0) {
                            mList.remove(mList.size() - 1);
                            updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                        }
                    }

                    @Override
                    public void clickSpace() {

                    }
                });

                // Dialog placed at the bottom of the screen with the share-board slide animation;
                // tapping outside closes it.
                Window cashWindow = payDialog.getWindow();
                cashWindow.setGravity(Gravity.BOTTOM);
                cashWindow.setWindowAnimations(R.style.share_board_animation);
                payDialog.setCanceledOnTouchOutside(true);
                payDialog.show();
                // Content is set after show because an AlertDialog installs its own layout on
                // first show, which would replace payView if it were set earlier.
                payDialog.setContentView(payView);
                // Any dismissal, including a tap outside or a successful payment, discards the
                // partially typed password.
                payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mList.clear();
                        firstInput = "";
                    }
                });

                WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
                // Width is widened after show so the window spans the full screen width.
                cashParams.width = WindowManager.LayoutParams.FILL_PARENT;
                payDialog.getWindow().setAttributes(cashParams);

            }
        });
    }

    @Override
    public void onBackEvent() {
        // The page's own back button leads to the same cancel confirmation as the hardware back
        // key.
        showCancelOrderWarning();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBackDown = false;
        // The back key is always consumed here and never closes the page directly; all other keys
        // go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelOrderWarning();
            isBackDown = true;
        } else {
            isBackDown = super.onKeyDown(keyCode, event);
        }
        return isBackDown;
    }

    private void startCheckRedemption(int taskId) {
        // Schedules message 1 with the task id after 5000 ms; mHandler then re-queries the
        // matching pay type.
        if (checkTime >= 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = taskId;
            mHandler.sendMessageDelayed(msg, 5000);
        } else {
            // Retries exhausted: the pay type for the unknown-status page is inferred from the
            // task id as in mHandler, payment end is broadcast, and this page closes.
            Utils_Dialog.dismissProgressDialog();
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PayOrderStatusUnknow.class.getName(), getString(R.string.pay_result_unknow),
                    FG_PayOrderStatusUnknow.createBundle(orderId, outTradeNo, pageFrom, taskId == ET_Pay.TASKID_PAY_INFO_RESULT ? PayType.ALIPAY : PayType.WEIXIN, branchName, orderCode));
            startActivity(intent);
            EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
            finishActivity();
        }
    }


    /**
     * Posts to the UI thread an analytics click event whose payment-method attribute is the given
     * name.
     */
    public void payTD(final String payName) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("支付方式", payName);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_zxzf_zffs, map, true);
            }
        });
    }
}
