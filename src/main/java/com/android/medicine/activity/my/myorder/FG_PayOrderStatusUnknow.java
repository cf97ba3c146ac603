/*
 * Shows a payment whose outcome is still unknown, and lets the user query it again, call customer
 * service or leave. The arguments written by createBundle are read in afterViews, which also
 * starts the service-phone request. The refresh button queries the WeChat or Alipay result with
 * page-specific task ids. The matching onEventMainThread handlers close the progress dialog and
 * decide whether to stay on this page or move on. Success and failure both post a pay-end event,
 * open the order detail unless the user came from it, and finish the activity.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Pay;
import com.android.medicine.bean.eventtypes.ET_GetServiceTel;
import com.android.medicine.bean.eventtypes.ET_Pay;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicine.bean.my.pay.BN_AlipayResultBody;
import com.android.medicine.bean.my.pay.httpParams.HM_AlipayInfoResult;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.pay.PayType;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 支付 结果
 */
@EFragment(R.layout.fg_failure_to_pay)
public class FG_PayOrderStatusUnknow extends FG_MedicineBase implements ActionSheet.ActionSheetListener, OnKeyDownListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.tv_pay_order_number)
    TextView tv_pay_order_number;
    @ViewById(R.id.tv_pay_pharmacy_name)
    TextView tv_pay_pharmacy_name;
    @ViewById(R.id.tv_service_phone)
    TextView tv_service_phone;
    /**
     * Filled from the arguments in afterViews; stays null if no arguments were passed.
     */
    private String orderId;// 订单id
    /**
     * Holds PayType.value() of the method used. Only the WeChat value is checked; every other
     * value is queried as Alipay.
     */
    private int payType;// 支付方式
    /**
     * Trade number sent to the pay-result query on each refresh.
     */
    private String outTradeNo;//支付id
    /**
     * Compared with "orderDetail" to decide whether leaving this page should open the order
     * detail.
     */
    private String payFromPage;//来源页面
    private String orderCode;//订单号
    private String branchName;//门店名
    /**
     * Replaced as a whole by the service-tel response. Its size picks the call UI: one entry gives
     * a confirm dialog, several give an action sheet, and none does nothing.
     */
    private List<Object> phoneList = new ArrayList<Object>();
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private NiftyDialogBuilder telDialog;//电话对话框

    /**
     * Keys must match the ones read in afterViews; payType is stored as its int value so it can be
     * compared with PayType.WEIXIN.value() later.
     */
    public static Bundle createBundle(String orderId, String outTradeNo, String payFromPage, PayType payType, String branchName, String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("outTradeNo", outTradeNo);
        bundle.putString("orderId", orderId);
        bundle.putString("payFromPage", payFromPage);
        bundle.putInt("payType", payType.value());
        bundle.putString("branchName", branchName);
        bundle.putString("orderCode", orderCode);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event handling so the onEventMainThread methods below receive the phone and
        // pay-result responses.
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
    }

    @AfterViews
    public void afterViews() {
        // Every argument field is left at its default (null or 0) if the fragment was created
        // without arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            outTradeNo = bundle.getString("outTradeNo");
            payType = bundle.getInt("payType");
            payFromPage = bundle.getString("payFromPage");
            branchName = bundle.getString("branchName");
            orderCode = bundle.getString("orderCode");
        }
        headViewRelativeLayout.showCenterText(getString(R.string.pay_result_unknow));
        headViewRelativeLayout.setTitle(getString(R.string.pay_result_unknow));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        tv_pay_order_number.setText(orderCode);
        tv_pay_pharmacy_name.setText(branchName);
        // Asynchronous; the numbers arrive in onEventMainThread(ET_GetServiceTel), which fills
        // phoneList and the phone label.
        API_My.getServiceTel(getActivity());
    }

    @Click({R.id.tv_refesh, R.id.tv_back_home, R.id.tv_service_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refesh:
                // The dialog is closed only by the ET_Pay or ET_HttpError handler that matches one
                // of the two task ids used below.
                Utils_Dialog.showProgressDialog(getActivity());
                if (payType == PayType.WEIXIN.value()) {
                    API_Pay.getWXPayResult(getActivity(), new HM_AlipayInfoResult(outTradeNo), ET_Pay.TASKID_UNKNOW_PAGE_WEIXIN_PAY_INFO_RESULT);
                } else {
                    API_Pay.getAliPayResult(getActivity(), new HM_AlipayInfoResult(outTradeNo), ET_Pay.TASKID_UNKNOW_PAGE_PAY_INFO_RESULT);
                }
                break;
            case R.id.tv_back_home:
                skipHome();
                break;
            case R.id.tv_service_phone:
                if (phoneList != null && phoneList.size() == 1) {
                    // The number dialed is the label text, which the tel handler set to the single
                    // list entry.
                    telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, tv_service_phone.getText().toString(),
                            getResources().getString(R.string.cancel),
                            getResources().getString(R.string.dialog_tel),
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    telDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    try {
                                        // Call failures are caught and only printed, so a failed
                                        // dial leaves the page as it was.
                                        Utils_Base.telePhoneCall(getActivity(), tv_service_phone.getText().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    telDialog.show();
                } else if (phoneList != null && phoneList.size() > 1) {
                    showActionSheet(phoneList);
                }
                break;
            default:
                break;
        }
    }

    //获取电话返回
    public void onEventMainThread(ET_GetServiceTel eventType) {
        if (eventType.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody bn_getServiceTelBody = (BN_GetServiceTelBody) eventType.httpResponse;
            // May be null or empty; the click handler checks both before using it.
            phoneList = bn_getServiceTelBody.getList();
            if (phoneList != null && phoneList.size() > 0) {
                // String concatenation turns the first entry, of whatever type, into the label
                // text.
                tv_service_phone.setText(phoneList.get(0) + "");
            }
        }
    }

    // 错误
    @Override
    public void onEventMainThread(ET_HttpError eventType) {
        // Filters on this page's pay-query task ids, so errors from other requests, such as the
        // phone lookup, leave the progress dialog alone.
        if (eventType.taskId == ET_Pay.TASKID_UNKNOW_PAGE_PAY_INFO_RESULT || eventType.taskId == ET_Pay.TASKID_UNKNOW_PAGE_WEIXIN_PAY_INFO_RESULT) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    //支付结果返回
    public void onEventMainThread(ET_Pay eventType) {
        if (eventType.taskId == ET_Pay.TASKID_UNKNOW_PAGE_PAY_INFO_RESULT || eventType.taskId == ET_Pay.TASKID_UNKNOW_PAGE_WEIXIN_PAY_INFO_RESULT) {
            Utils_Dialog.dismissProgressDialog();
            BN_AlipayResultBody alipayResultBody = (BN_AlipayResultBody) eventType.httpResponse;
            // Example: 3 shows the success toast and leaves the page; 4 shows the failure toast
            // and leaves the page; any other value, such as 1, shows the "unknown" toast and keeps
            // the page open so the user can refresh again.
            int result = alipayResultBody.getResult();
            if (result == 3) {//3成功 4失败
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), R.string.order_pay_success);
                // Sent on both success and failure so other screens waiting on this payment learn
                // that it has ended.
                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
                if (!payFromPage.equals("orderDetail")) {
                    // The success path passes an empty title, unlike the failure path and
                    // selfBack.
                    Intent goToDetail = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), "", FG_OrderDetail.createBundle(orderId));
                    startActivity(goToDetail);
                }
                finishActivity();
            } else if (result == 4) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), R.string.pay_fail);
                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
                if (!payFromPage.equals("orderDetail")) {
                    Intent goToDetail = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId));
                    startActivity(goToDetail);
                }
                finishActivity();
            } else {
                ToastUtil.toast(getActivity(), R.string.pay_result_unknow);
                Utils_Dialog.dismissProgressDialog();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view was given this fragment as its event target in afterViews and is
        // unregistered here when the view goes away.
        headViewRelativeLayout.unregisterEventBus();
    }

    //返回按钮事件
    @Override
    public void onBackEvent() {
        // The header back button goes to the order detail via selfBack, while the hardware back
        // key in onKeyDown goes home.
        selfBack();
    }

    private void selfBack() {
        // Coming from the order detail, finishing is enough to return to it; from any other page a
        // new order-detail screen is opened first.
        if (!payFromPage.equals("orderDetail")) {
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId));
            startActivity(intent);
        }
        finishActivity();
    }

    /**
     * 显示actionsheet
     * @param labels
     */
    public void showActionSheet(List<Object> labels) {
        // Titles keep the list order, so the index given to onOtherButtonClick maps straight back
        // into phoneList.
        String[] titles = new String[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            titles[i] = labels.get(i) + "";
        }
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        try {
            // Uses the entry's toString, matching the title shown in the sheet.
            Utils_Base.telePhoneCall(getActivity(), phoneList.get(index).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        //点击的是返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            skipHome();
        }
    }
}
