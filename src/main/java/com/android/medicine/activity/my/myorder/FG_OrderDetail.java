/*
 * Shows one order's detail screen. It loads the order by id from the server, fills the views and
 * action buttons from the response, and turns button taps into order operations, phone calls and
 * page jumps. onCreate reads the arguments and may mark a message-box entry read. onResume fetches
 * the order or sends the user to log in, and the detail response reaches
 * onEventMainThread(ET_MyOrder), which hands it to setData. Each request carries one of the
 * per-instance task ids, and the event handlers match on these ids so each reply gets its own
 * follow-up, which for most operations is a fresh getData.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.mydrugremind.FG_AddorEditRemind;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_MyOrder;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBoxOrder;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicine.bean.messagebox.order.BN_OrderReadBody;
import com.android.medicine.bean.messagebox.order.HM_Order;
import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;
import com.android.medicine.bean.my.familymedicine.BN_RemindOrderProBody;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.bean.my.myorder.BN_OrderDetailListBodyData;
import com.android.medicine.bean.my.myorder.BN_QueryOrderDetailBody;
import com.android.medicine.bean.my.myorder.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.my.myorder.ET_MyOrder;
import com.android.medicine.bean.my.myorder.hm.HM_BuyAgin;
import com.android.medicine.bean.my.myorder.hm.HM_OrderOperator;
import com.android.medicine.bean.my.myorder.hm.HM_QueryOrderDetail;
import com.android.medicine.bean.my.myorder.hm.HM_QueryReason4Cancel;
import com.android.medicine.bean.shoppingcar.HM_QueryProByBranchProId;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ChoosePhoneView;
import com.android.medicine.widget.ChooseRefuseReason;
import com.android.medicine.widget.DialogWidget;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.TimeCountDown;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.order_noti.OrderNotiManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 订单详情
 */
@EFragment(R.layout.fg_my_order_detail)
public class FG_OrderDetail extends FG_MedicineBase implements OnKeyDownListener {

    // 标题栏
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Scrolled back to the top at the end of setData, so each refresh shows the order from its
     * start.
     */
    @ViewById(R.id.sv_layout)
    ScrollView sv_layout;
    @ViewById(R.id.tv_order_status)
    TextView tv_order_status;
    @ViewById(R.id.tv_order_info)
    TextView tv_order_info;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_my_address)
    TextView tv_my_address;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_date)
    TextView tv_date;
    /**
     * Title of the single item that onCreateOptionsMenu adds.
     */
    @StringRes(R.string.item_viewflow_report)
    String item_viewflow_report;
    @ViewById(R.id.tv_msg)
    TextView tv_msg;
    @ViewById(R.id.tv_order_code)
    TextView tv_order_code;
    @ViewById(R.id.tv_delivery)
    TextView tv_delivery;
    @ViewById(R.id.tv_pay_way)
    TextView tv_pay_way;
    @ViewById(R.id.tv_group_address)
    TextView tv_group_address;
    @ViewById(R.id.tv_shipping_rates)
    TextView tv_shipping_rates;
    @ViewById(R.id.tv_order_cost)
    TextView tv_order_cost;
    @ViewById(R.id.tv_total_cast)
    TextView tv_total_cast;
    @ViewById(R.id.tv_openning_time)
    TextView tv_openning_time;
    @ViewById(R.id.bt_to_comment)
    Button bt_to_comment;
    @ViewById(R.id.bt_verify)
    Button bt_verify;
    @ViewById(R.id.bt_check_logistics)
    Button bt_check_logistics;
    @ViewById(R.id.bt_delete_order)
    Button bt_delete_order;
    @ViewById(R.id.bt_buy_agin)
    Button bt_buy_agin;
    @ViewById(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @ViewById(R.id.bt_pay)
    Button bt_pay;
    @ViewById(R.id.bt_cancel_request)
    Button bt_cancel_request;
    @ViewById(R.id.iv_icon_positioning)
    ImageView iv_icon_positioning;
    @ViewById(R.id.ll_call_group)
    LinearLayout ll_call_group;
    @ViewById(R.id.tv_group_name)
    TextView tv_group_name;
    @ViewById(R.id.iv_lable_refund)
    ImageView iv_lable_refund;
    @ViewById(R.id.tv_time_count_down)
    TextView tv_time_count_down;
    @ViewById(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @ViewById(R.id.lv_gifts)
    MyListView lv_gifts;
    @ViewById(R.id.lv_redemption_pro)
    MyListView lv_redemption_pro;
    @ViewById(R.id.lv_orders)
    MyListView lv_orders;
    // 多规格套餐
    @ViewById(R.id.lv_order_combo)
    MyListView lv_order_combo;
    /**
     * Rebuilt on every setData call, using the combo list of the newest response.
     */
    private AD_OrderDetailCombo ad_orderDetailCombo;
    /**
     * 店优惠（券）
     */
    @ViewById(R.id.branch_coupon_ll)
    LinearLayout branch_coupon_ll;
    @ViewById(R.id.tv_order_branch_coupon)
    TextView tv_order_branch_coupon;
    /**
     * 活动优惠
     */
    @ViewById(R.id.activity_coupon_ll)
    LinearLayout activity_coupon_ll;
    @ViewById(R.id.tv_order_coupon)
    TextView tv_order_coupon;
    /**
     * 会员卡优惠
     */
    @ViewById(R.id.activity_member_ll)
    LinearLayout activity_member_ll;
    @ViewById(R.id.tv_order_membercard)
    TextView tv_order_membercard;
    @ViewById(R.id.tv_card_name)
    TextView tv_card_name;
    /**
     * 自提码
     */
    @ViewById
    LinearLayout ll_qr_code;
    /**
     * Like ll_qr_code above, bound by field name. In setData these views are shown or hidden
     * together with iv_icon_code: hidden for statuses 8, 9 and 10, otherwise filled with the
     * receive code.
     */
    @ViewById
    TextView tv_qr_code;
    @ViewById
    View v_qr_code;
    @ViewById(R.id.iv_icon_code)
    ImageView iv_icon_code;
    // 广告位
    @ViewById(R.id.iv_ad)
    ImageView iv_ad;
    @ViewById(R.id.rl_user_msg)
    RelativeLayout rl_user_msg;
    @ViewById(R.id.tv_spit)
    TextView tv_spit;

    /**
     * Random per-instance request ids. Each API call passes one inside its ET_MyOrder, and the
     * handlers compare response.taskId against them, so this fragment reacts only to the replies
     * of its own requests.
     */
    public int cancelRequestTask = UUID.randomUUID().hashCode();
    public int queryOrdersDetailTask = UUID.randomUUID().hashCode();
    public int queryCancelReasonTask = UUID.randomUUID().hashCode();
    public int cancelOrderTask = UUID.randomUUID().hashCode();
    public int verifyOrderTask = UUID.randomUUID().hashCode();
    public int timeCountDownTask = UUID.randomUUID().hashCode();
    public int deleteOrderTask = UUID.randomUUID().hashCode();
    public int buyAginTask = UUID.randomUUID().hashCode();


    /**
     * Chooser for a cancel reason, built in showCancelOrderDialog and dismissed by its own
     * listener.
     */
    private DialogWidget cancelDialog;
    private DialogWidget phonesDialog;
    /**
     * Latest order detail. It is null until the first response arrives, and onClick and
     * onCustomTextEvent return early while it is null.
     */
    private BN_QueryOrderDetailBody body;
    private String orderId;
    /**
     * Copied from the loaded body and forwarded to the payment page.
     */
    private String orderCode;
    /**
     * Main product list adapter, created once in initView and refilled from pros on each load.
     * ad_redemption uses mode 2 for the redemption list.
     */
    private AD_OrderDetail adapter;
    private AD_OrderDetailGift adapter_gift;
    private AD_OrderDetail ad_redemption;
    private Context context;

    // 弹出框
    NiftyDialogBuilder dialog;
    // 拨打电话提示框
    NiftyDialogBuilder telDialog;

    // 倒计时控件
    TimeCountDown timeCountDown;

    /**
     * Read from the arguments. The value "confirmOrder" makes selfBack send the user to the main
     * screen.
     */
    private String fromPage;
    /**
     * 消息盒子跳转过来的订单详情
     */
    String fromPageJPush = "";
    /**
     * Set only when a detail response has apiStatus 0, and passed on to the payment page.
     */
    private String branchName;

    /**
     * Static, so the same id can be handed to FG_OrderComment and matched in
     * onEventMainThread(ET_Refresh) to reload after a comment.
     */
    public static final int refreshOrderTask = UUID.randomUUID().hashCode();

    /**
     * 添加全部药品list
     */
    private ArrayList<BN_OrderDetailListBodyData> pros = new ArrayList<BN_OrderDetailListBodyData>();
    /**
     * 添加赠品list
     */
    private ArrayList<BN_OrderDetailListBodyData> gifts = new ArrayList<BN_OrderDetailListBodyData>();
    /**
     * 未读消息条数
     */
    public int unreadCounts;
    /**
     * 消息盒子 消息id
     */
    public long messageId;

    /**
     * Builds the arguments that onCreate reads. fromPage controls where back navigation leads.
     */
    public static Bundle createBundle(String orderId, String fromPage) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putString("fromPage", fromPage);
        return b;
    }

    /**
     * Same as above without fromPage, which onCreate then reads as the empty string.
     */
    public static Bundle createBundle(String orderId) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();

        // Without arguments, orderId and fromPage stay null and messageId and unreadCounts stay 0.
        // fromPageJPush is read without a default, so it is null when absent, and
        // TextUtils.isEmpty treats null as empty.
        if (b != null) {
            orderId = b.getString("orderId", "");
            fromPage = b.getString("fromPage", "");
            fromPageJPush = b.getString("fromPageJPush");
            messageId = b.getLong("messageId");
            unreadCounts = b.getInt("unreadCounts");
        }
        context = getActivity();

        // 设置订单已读
        if (unreadCounts > 0 || !TextUtils.isEmpty(fromPageJPush)) {
            // The read mark is sent only when the screen was opened with unread messages or from a
            // push entry. For example, unreadCounts 0 and no fromPageJPush skip the request.
            setMessageOrderRead();
        }

        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
    }

    @AfterViews
    public void initView() {
        // 药品
        adapter = new AD_OrderDetail(context, 0);
        // Mode 0 adapter for ordinary products. The list stays empty until the detail response
        // arrives.
        lv_orders.setAdapter(adapter);
        headViewRelativeLayout.setTitle(getString(R.string.fg_order_detail_title));
        // Header events such as back and the custom text tap are delivered to this fragment's
        // onBackEvent and onCustomTextEvent.
        headViewRelativeLayout.setHeadViewEvent(this);
        // 隐藏消息图标
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // Tapping this header text opens the service phone dialog through onCustomTextEvent.
        headViewRelativeLayout.showCustomTextView(getString(R.string.qw_server_phone));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment, comment or other pages also
        // reloads the order.
        if (ISLOGIN) {
            getData();
        } else {
            toLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header registered itself on an event bus. Unregistering here keeps it from receiving
        // events after its view is gone.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Sends the detail request. The answer arrives asynchronously in onEventMainThread(ET_MyOrder)
     * under queryOrdersDetailTask, and failures arrive in onEventMainThread(ET_HttpError).
     */
    private void getData() {
        HM_QueryOrderDetail paramsModel = new HM_QueryOrderDetail(orderId, TOKEN);
        ET_MyOrder et = new ET_MyOrder(queryOrdersDetailTask, new BN_QueryOrderDetailBody());
        API_MyOrder.queryUserOrderDetail(context, paramsModel, et);
    }

    /**
     * Binds a successful detail response: text fields, delivery and pay labels, discount rows,
     * buttons, product lists, pickup code, refund badge and the payment countdown.
     */
    private void setData(BN_QueryOrderDetailBody body) {
        this.body = body;

        orderCode = body.getOrderCode();

        // Status codes go through setOrderStatus, so an unlisted code shows empty text.
        tv_order_status.setText(setOrderStatus(body.getOrderStatus()));

        tv_order_info.setText(body.getOrderDesc());
        tv_name.setText(body.getReceiver());
        tv_phone.setText(body.getReceiverTel());
        tv_my_address.setText(body.getReceiveAddr());
        tv_date.setText(body.getCreateStr());
        tv_msg.setText(body.getOrderDescUser());
        tv_order_code.setText(body.getOrderCode());
        // Delivery type 1 shows the self-pickup label, 2 home delivery, and any other value the
        // general delivery label.
        tv_delivery.setText(body.getDeliverType() == 1 ? getString(R.string.draw_yourself) : (body.getDeliverType() == 2 ? getString(R.string.home_delivery) : getString(R.string.delivery)));
        // Pay type 1 is paying on delivery; every other value is shown as online payment.
        tv_pay_way.setText(body.getPayType() == 1 ? getString(R.string.pay_in) : getString(R.string.pay_online));
        tv_group_name.setText(body.getBranchName());
        setOpeningTime();
        // Each discount row is shown only when its amount text is non-empty.
        if (TextUtils.isEmpty(body.getCouponDiscountAccounts())) {
            branch_coupon_ll.setVisibility(View.GONE);
        } else {
            branch_coupon_ll.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(body.getProDiscountAccounts())) {
            activity_coupon_ll.setVisibility(View.GONE);
        } else {
            activity_coupon_ll.setVisibility(View.VISIBLE);
        }

        tv_order_branch_coupon.setText(body.getCouponDiscountAccounts());
        tv_order_coupon.setText(body.getProDiscountAccounts());
        // A member discount of exactly zero hides the row. For example, amount 5 with card name
        // "Gold" shows "[Gold]会员优惠" and "-￥5".
        if (body.getMemberDiscountAmount() == 0) {
            activity_member_ll.setVisibility(View.GONE);
        } else {
            activity_member_ll.setVisibility(View.VISIBLE);
            tv_card_name.setText("[" + body.getCardName() + "]会员优惠");
            tv_order_membercard.setText("-￥" + body.getMemberDiscountAmount());
        }
        tv_group_address.setText(body.getBranchAddr());

        // The shipping fee is passed to the dollarStr format as it is, while the two totals are
        // first turned into strings with "".
        tv_shipping_rates.setText("" + getString(R.string.dollarStr, body.getDeliverAmount()));
        tv_order_cost.setText(getString(R.string.dollarStr, "" + body.getProAmount()));
        tv_total_cast.setText(getString(R.string.dollarStr, "" + body.getFinalAmount()));
        showButton(body);


        //处理数据
        handleData(body.getMicroMallOrderDetailVOs());

        // handleData has just split out the gifts, so this check sees the current order. The gift
        // adapter's flag is true only for status 9.
        if (gifts.size() > 0) {
            lv_gifts.setVisibility(View.VISIBLE);
            adapter_gift = new AD_OrderDetailGift(getActivity(), body.getOrderStatus() == 9);
            adapter_gift.setDatas(gifts);
            lv_gifts.setAdapter(adapter_gift);
        } else {
            lv_gifts.setVisibility(View.GONE);
        }

        // pros is the same list object on every load, refilled in place by handleData.
        adapter.setDatas(pros);
        //多规格套餐
        ad_orderDetailCombo = new AD_OrderDetailCombo(getActivity());
        ad_orderDetailCombo.setDatas(body.getOrderComboVOs());
        lv_order_combo.setAdapter(ad_orderDetailCombo);
        // 优惠兑换
        ad_redemption = new AD_OrderDetail(getActivity(), 2);
        ad_redemption.setDatas(body.getRedemptionPro());
        lv_redemption_pro.setAdapter(ad_redemption);


        // Statuses 8, 9 and 10 (deleted, finished and awaiting payment, per showButton) hide the
        // pickup code block and the code icon.
        if (body.getOrderStatus() == 8 || body.getOrderStatus() == 9 || body.getOrderStatus() == 10) {
            iv_icon_code.setVisibility(View.GONE);
            ll_qr_code.setVisibility(View.GONE);
            v_qr_code.setVisibility(View.GONE);
        } else {
            tv_qr_code.setText(body.getReceiveCode());
            ll_qr_code.setVisibility(View.VISIBLE);
            v_qr_code.setVisibility(View.VISIBLE);
            iv_icon_code.setVisibility(View.VISIBLE);
        }

        // Refund status 1 shows the refunding badge, 2 the refunded badge, and anything else hides
        // it.
        if (body.getRefundStatus() == 1) {
            // 退款中
            iv_lable_refund.setImageResource(R.drawable.lable_refund);
            iv_lable_refund.setVisibility(View.VISIBLE);
        } else if (body.getRefundStatus() == 2) {
            // 已退款
            iv_lable_refund.setImageResource(R.drawable.lable_refund_end);
            iv_lable_refund.setVisibility(View.VISIBLE);
        } else {
            iv_lable_refund.setVisibility(View.GONE);
        }

        // Only orders awaiting payment (status 10) get a countdown.
        if (body.getOrderStatus() == 10) {
            tv_time_count_down.setVisibility(View.VISIBLE);
            // Stopping the old timer first keeps repeated loads from leaving several timers that
            // write to the same view and each fire their end action.
            if (timeCountDown != null) {
                timeCountDown.stopCountDown();
            }
            // The remaining seconds are split into minutes and seconds. For example, paySeconds
            // 125 starts the timer at 2 minutes 5 seconds.
            timeCountDown = new TimeCountDown(tv_time_count_down, (int) (body.getPaySeconds() / 60), (int) (body.getPaySeconds() % 60), new TimeCountDown.TimeEndListener() {

                @Override
                public void timeEnd() {
                    // When time runs out, operator code 5 is sent. Both its success and its HTTP
                    // error lead to getData, so the screen shows the server's new status either
                    // way.
                    HM_OrderOperator paramsModel = new HM_OrderOperator(TOKEN, orderId, 5, "");
                    ET_MyOrder et = new ET_MyOrder(timeCountDownTask, new MedicineBaseModelBody());
                    API_MyOrder.orderOperator(context, paramsModel, et);
                }
            });
            timeCountDown.startCountDown();
        } else {
            tv_time_count_down.setVisibility(View.GONE);
        }

        // Self-pickup orders hide the receiver block, the ad image and the divider. Other types
        // leave them as the layout or an earlier load set them.
        if (body.getDeliverType() == 1) {
            rl_user_msg.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
            tv_spit.setVisibility(View.GONE);
        }

        // 把屏幕显示在顶部
        sv_layout.smoothScrollTo(0, 0);
    }

    /**
     * 数据处理
     */
    private void handleData(ArrayList<BN_OrderDetailListBodyData> microMallOrderDetailVOs) {
        // Clearing first keeps a reload from adding the same items twice.
        pros.clear();
        gifts.clear();
        for (BN_OrderDetailListBodyData bnOrderDetailListBodyData : microMallOrderDetailVOs) {
            // Items flagged as gift packages go to the gift list and all others to the main
            // product list, keeping server order within each.
            if (bnOrderDetailListBodyData.isGiftPkgFlag()) {
                gifts.add(bnOrderDetailListBodyData);
            } else {
                pros.add(bnOrderDetailListBodyData);
            }
        }
    }


    //配送方式 1 自提 2 药店配送 3快递
    private void setOpeningTime() {
        // Reads the body field, so setData must store the response before calling this. Type 1
        // shows store hours, type 2 the delivery window, and other types the last delivery time
        // followed by a suffix label.
        if (body.getDeliverType()==1){
            tv_openning_time.setText(getResources().getString(R.string.opening_time) +
                    body.getWorkStart() + "-" + body.getWorkEnd());
        }else if (body.getDeliverType()==2){
            tv_openning_time.setText(getResources().getString(R.string.delivery_time) +
                    body.getDeliverStart() + "-" + body.getDeliverEnd());
        } else {
            tv_openning_time.setText(body.getDeliverLast()+ getResources().getString(R.string.delivery_time2));
        }
    }

    /**
     * Single entry point for ET_MyOrder replies; the taskId decides which request each answer
     * belongs to.
     */
    public void onEventMainThread(ET_MyOrder response) {
        if (response.taskId == queryOrdersDetailTask) {// 查询详情
            // The body is stored even when apiStatus is not 0, but setData and branchName update
            // only on 0, so a failed reload leaves the old views in place.
            BN_QueryOrderDetailBody body = (BN_QueryOrderDetailBody) response.httpResponse;
            this.body = body;
            if (body.apiStatus == 0) {
                branchName = body.getBranchName();

                setData(body);
            }
        } else if (response.taskId == timeCountDownTask) {
            // 待付款订单 支付超时 确认订单
            getData();
        } else if (response.taskId == queryCancelReasonTask) {
            // 弹出选择拒绝理由
            BN_QueryRefuseReasonBody body = (BN_QueryRefuseReasonBody) response.httpResponse;
            // The reasons fetched after tapping the cancel button fill the chooser, and
            // showCancelOrderDialog sends the chosen one.
            showCancelOrderDialog(body.getList());
        } else if (response.taskId == cancelOrderTask) {
            // 取消订单
            getData();
        } else if (response.taskId == verifyOrderTask) {
            // 确认订单
            MedicineBaseModelBody body = response.httpResponse;
            // After a successful receipt confirmation the order is reloaded and the user is
            // offered the comment page.
            if (body.getApiStatus() == 0) {
                // refresh ui
                getData();
                showToCommentDialog();

            }
        } else if (response.taskId == deleteOrderTask) {
            // 删除订单
            getActivity().finish();
        } else if (response.taskId == buyAginTask) {
            // 再次购买
            Intent intent = FG_ShoppingCartRoot.createIntent(getActivity(), 0, false, "商品详情");
            // Opens the cart once the buy-again request has succeeded.
            startActivity(intent);
        } else if (response.taskId == ET_MyOrder.toAddRemindTask) {
            // 查询某一商品信息
            Utils_Dialog.showProgressDialog(getActivity());
            // Looks up product info for the branchProId carried by the event. The result comes
            // back as addRemindTask, which closes the progress dialog.
            HM_QueryProByBranchProId hm = new HM_QueryProByBranchProId(response.branchProId);
            API_FamilyDrug.queryProInfoByProId(getActivity(), hm);
        } else if (response.taskId == ET_MyOrder.addRemindTask) {
            //    查询某个商品的提醒信息
            Utils_Dialog.dismissProgressDialog();
            //跳转服药提醒
            BN_RemindOrderProBody body = (BN_RemindOrderProBody) response.httpResponse;
            // Only the first product in the response is used for the reminder.
            BN_MedicationRemindPro medicationRemindPro = body.getProList().get(0);


            MyDrugInfo myDrugInfo = new MyDrugInfo();
            myDrugInfo.setProductId(medicationRemindPro.getProId());
            myDrugInfo.setProductName(medicationRemindPro.getProName());
            myDrugInfo.setDrugMethodDesc(medicationRemindPro.getDrugMethodDesc());
            // 未设置首次服药时间时默认 07:00
            myDrugInfo.setOneClock(TextUtils.isEmpty(medicationRemindPro.getTakeMedicineFirst()) ? "07:00" : medicationRemindPro.getTakeMedicineFirst());
            // The second and third times are copied as they are, with no default.
            myDrugInfo.setTwoClock(medicationRemindPro.getTakeMedicineMid());
            myDrugInfo.setThreeClock(medicationRemindPro.getTakeMedicineLast());


            Bundle bundle = new Bundle();
            bundle.putSerializable("MyDrugInfo", myDrugInfo);
            bundle.putBoolean("isAdd", true);

            // The same bundle is given to createAnotationIntent and also put into the intent's
            // extras.
            Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_AddorEditRemind.class.getName(), "编辑提醒", bundle);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError etHttpError) {
        // For the detail, cancel, verify, delete and buy-again requests, a failure shows the
        // server's description as a toast. The countdown request reloads instead, and other task
        // ids are ignored.
        if (etHttpError.taskId == queryOrdersDetailTask) {// 查询详情
            ToastUtil.toast(context, etHttpError.errorDescription);
        } else if (etHttpError.taskId == cancelOrderTask) {
            // 取消订单
            ToastUtil.toast(context, etHttpError.errorDescription);
        } else if (etHttpError.taskId == verifyOrderTask) {
            // 确认订单
            ToastUtil.toast(context, etHttpError.errorDescription);
        } else if (etHttpError.taskId == deleteOrderTask) {
            // 删除订单
            ToastUtil.toast(context, etHttpError.errorDescription);
        } else if (etHttpError.taskId == timeCountDownTask) {
            // 待付款订单 支付超时 确认订单
            getData();
        } else if (etHttpError.taskId == buyAginTask) {
            // 再次购买
            ToastUtil.toast(context, etHttpError.errorDescription);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds one menu item, shown in the action bar when there is room.
        menu.add(item_viewflow_report).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * 标题栏客服电话点击事件
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Before the first load there is no service phone, so the tap does nothing.
        if (body == null) {
            return;
        }
        callPhone(body.getServiceTel());
        // The service number is always offered for dialing, but the tap is counted in statistics
        // only when the order is neither deleted (8) nor finished (9).
        if (body.getOrderStatus() != 8 && body.getOrderStatus() != 9) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wd_wwc_ddxq_bddh, true);
        }
    }

    /**
     * Maps a status code to its label. Codes 4, 5, 7 and any other unlisted value give an empty
     * string.
     */
    private String setOrderStatus(int orderStatus) {
        String s = "";
        switch (orderStatus) {
            case 1:
                s = getString(R.string.str_comminted);
                break;
            case 2:
                s = getString(R.string.str_delivery_order);
                break;
            case 3:
                s = getString(R.string.str_deliverying);
                break;
            case 6:
                s = getString(R.string.str_untake_order);
                break;
            case 8:
                s = getString(R.string.str_deleted);
                break;
            case 9:
                s = getString(R.string.str_finished);
                break;
            case 10:
                s = getString(R.string.str_no_pay);
                break;
        }
        return s;
    }


    /**
     * 根据订单状态控制按钮显示隐藏
     */
    private void showButton(BN_QueryOrderDetailBody data) {
        int showingBtn = 0; // 应该显示的button数
        int orderStatus = data.getOrderStatus();
        // All switchable buttons are hidden first, so each case only has to turn on its own.
        // bt_buy_agin is not among them and keeps its layout visibility.
        initButton();
        switch (orderStatus) {
            case 1: // 已下单
                // Statuses 1, 2 and 6 pick the cancel button by pay type: direct cancel for pay on
                // delivery, or a cancel request through customer service for online payment.
                if (data.getPayType() == 1) {
                    // 货到付款：取消订单
                    bt_cancel_order.setVisibility(View.VISIBLE);
                } else {
                    // 在线支付：申请取消订单
                    bt_cancel_request.setVisibility(View.VISIBLE);
                }
                ++showingBtn;
                break;
            case 2:
                if (data.getPayType() == 1) {
                    bt_cancel_order.setVisibility(View.VISIBLE);
                } else {
                    bt_cancel_request.setVisibility(View.VISIBLE);
                }
                ++showingBtn;
                break;
            case 3:
                // Logistics is offered only for express delivery (type 3), and receipt
                // confirmation is always offered in this status.
                if (data.getDeliverType() == 3) {
                    // 快递
                    bt_check_logistics.setVisibility(View.VISIBLE);
                } else {
                    // 其他
                    bt_check_logistics.setVisibility(View.GONE);
                }
                bt_verify.setVisibility(View.VISIBLE);
                showingBtn += 2;
                break;
            case 6:
                if (data.getPayType() == 1) {
                    // 货到付款：取消订单
                    bt_cancel_order.setVisibility(View.VISIBLE);
                } else {
                    // 在线支付：申请取消订单
                    bt_cancel_request.setVisibility(View.VISIBLE);
                }
                bt_verify.setVisibility(View.VISIBLE);
                showingBtn += 2;
                break;
            case 10: // 待付款
                // 去支付、取消订单
                bt_pay.setVisibility(View.VISIBLE);
                bt_cancel_order.setVisibility(View.VISIBLE);
                ++showingBtn;
                break;
            case 8: // 已删除
                // Status 8 shows only the delete button.
                bt_delete_order.setVisibility(View.VISIBLE);
                showingBtn += 2;
                break;
            case 9: // 完成
                if (data.getDeliverType() == 3) {
                    // 快递
                    bt_check_logistics.setVisibility(View.VISIBLE);
                } else {
                    // 其他
                    bt_check_logistics.setVisibility(View.GONE);
                }
                // A finished order offers the comment button while appraiseStatus is 1. The case
                // then falls into default, which does nothing.
                if (data.getAppraiseStatus() == 1) {
                    // 未评论
                    bt_to_comment.setVisibility(View.VISIBLE);
                    ++showingBtn;
                } else {
                    bt_to_comment.setVisibility(View.GONE);
                }
            default:
                break;
        }

    }

    /**
     * Resets the seven buttons that showButton controls to GONE.
     */
    private void initButton() {
        bt_to_comment.setVisibility(View.GONE);
        bt_verify.setVisibility(View.GONE);
        bt_check_logistics.setVisibility(View.GONE);
        bt_delete_order.setVisibility(View.GONE);
        bt_cancel_order.setVisibility(View.GONE);
        bt_pay.setVisibility(View.GONE);
        bt_cancel_request.setVisibility(View.GONE);
    }

    /**
     * One handler for all tappable views, and it exits while body is still null.
     */
    @Click({R.id.bt_check_logistics, R.id.ll_call_group, R.id.ll_group_position, R.id.iv_icon_code, R.id.ll_group_name,//
            R.id.bt_pay, R.id.bt_cancel_order, R.id.bt_verify, R.id.bt_to_comment, R.id.bt_delete_order,//
            R.id.bt_buy_agin, R.id.bt_cancel_request,R.id.iv_phone})
    public void onClick(View v) {
        if (body == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_phone:
                if (TextUtils.isEmpty(body.getReceiverTel())) {
                    ToastUtil.toast(context, context.getResources().getString(R.string.pharmacy_no_tel_txt));
                } else {
                    // ACTION_CALL dials immediately, with no confirmation dialog as in callPhone,
                    // and needs the platform's call-phone permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + body.getReceiverTel()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.bt_check_logistics:
                // 跳转外部链接
                String url = "http://m.kuaidi.com/all/" + body.getExpressCompany() + "/" + body.getWaybillNo() + ".html";
                // The tracking page address is built from the express company and the waybill
                // number and opened in the in-app web page.
                H5_PageForward.h5ForwardToStaticPage(getContext(), url, getResources().getString(R.string.expressage_msg), true, "");
                HashMap<String, Object> map6 = new HashMap<>();
                // The statistics attribute records the status label at the time of the tap.
                map6.put("什么状态下查看物流", setOrderStatus(body.getOrderStatus()));
                Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_ddxq_ck , map6, true);
                break;
            case R.id.iv_icon_code:
                // Opens the pickup code page with the order id, receive code and delivery type.
                Bundle b2 = FG_ShowCode.createBundle(body.getOrderId(), body.getReceiveCode(),
                        body.getDeliverType(), 1, "");
                Intent intentcode = AC_ContainFGBase.createAnotationIntent(getActivity(),FG_ShowCode.class.getName(),
                                getString(R.string.show_code_title), b2);
                startActivity(intentcode);
                break;
            case R.id.ll_group_name:
                // 跳转门店详情
                Bundle b = new Bundle();
                // The store detail page reads the store id under the key "group_id".
                b.putString("group_id", body.getBranchId());
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
                startActivity(intent);
                break;
            case R.id.ll_group_position:
                // 门店位置
                if (!TextUtils.isEmpty(body.getBranchLat()) && !TextUtils.isEmpty(body.getBranchLot()) &&
                        !body.getBranchLat().contains("(null)") && !body.getBranchLot().contains("(null)")) {
                    // Coordinates are used only when both strings are non-empty and contain no
                    // "(null)" text; otherwise a failure toast shows. The tap is counted in either
                    // case.
                    Utils_CustomDialog.showChooseMapDialog(getContext(), Double.parseDouble(body.getBranchLat()), Double.parseDouble(body.getBranchLot()), body.getBranchAddr());
                } else {
                    ToastUtil.toast(getActivity(), "位置获取失败");
                }
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("订单价格总计", "￥" + body.getFinalAmount());
                Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_ddxq_dw, map2, true);
                break;
            case R.id.ll_call_group:
                // 电话商家
                String[] s = TextUtils.isEmpty(body.getBranchMobile()) ? null : body.getBranchMobile().split(",");
                HashMap<String, Object> map = new HashMap<>();
                map.put("订单价格总计", "￥" + body.getFinalAmount());
                Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_ddxq_dh, map, true);
                // The store's mobile field may hold several numbers separated by commas. For
                // example, "111,222" gives two entries and opens the chooser, a single number goes
                // straight to the call dialog, and an empty field shows a toast.
                if (s != null && s.length != 0) {
                    if (s.length == 1) {
                        callPhone(s[0]);
                    } else {
                        showPhonesDialog(s);
                    }
                } else {
                    ToastUtil.toast(context, "商家没有设置电话");
                }
                break;
            case R.id.bt_cancel_order:
                // 取消订单
                HM_QueryReason4Cancel param = new HM_QueryReason4Cancel(1);
                // Cancelling takes two steps: this fetches the reasons with query type 1, the
                // reply opens the chooser, and the choice sends the cancel operation.
                ET_MyOrder et = new ET_MyOrder(queryCancelReasonTask, new BN_QueryRefuseReasonBody());
                API_MyOrder.queryCancelReason(context, param, et);
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wd_wwc_qrdd, true);
                break;
            // For online-paid orders the user must go through customer service. The dialog shows
            // the service number, and confirming both files the cancel request and dials.
            case R.id.bt_cancel_request:
                // 申请取消订单
                cancelRequestCallPhone("申请取消订单需联系客服热线\n" + body.getServiceTel(),
                        body.getServiceTel());
                break;
            case R.id.bt_pay:
                // 去支付
                if (body != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderPrice", "" + body.getFinalAmount());
                    bundle.putString("orderCode", orderCode);
                    bundle.putString("branchName", branchName);
                    bundle.putString("pageFrom", "orderDetail");
                    // The payment page receives the id, total, code, store name and an origin tag.
                    // A finished payment comes back as ET_PaySpecailLogic and reloads this order.
                    intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PayOrder.class.getName(), "", bundle);
                    startActivity(intent);
                }
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_ddxq_qfk, true);
                break;
            // Receipt is confirmed only after the user agrees in the dialog.
            case R.id.bt_verify:
                // 确认收货 弹出确定收货框
                showConfirmOrderDialog();
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wd_wwc_qxdd, true);
                break;
            case R.id.bt_to_comment:
                // 去评论
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wd_dpj_wypj, true);
                // Passes refreshOrderTask so the comment page can trigger a reload here.
                Intent i = AC_ContainFGBase.createAnotationIntent(getContext(), FG_OrderComment.class.getName(), getString(R.string.comment_title),
                        FG_OrderComment.createBundel(orderId, body.getDeliverType(), refreshOrderTask));
                startActivity(i);
                break;
            case R.id.bt_delete_order:
                // 删除订单
                showDeleteOrderWarning();
                // The statistics are sent as soon as the warning opens, before the user decides.
                HashMap<String, Object> map5 = new HashMap<>();
                map5.put("什么状态下删除的", setOrderStatus(body.getOrderStatus()));
                Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_ddxq_sc, map5, true);
                break;
            case R.id.bt_buy_agin:
                // 再次购买
                HM_BuyAgin hm_buyAgin = new HM_BuyAgin(TOKEN, orderId);
                // On success the buy-again reply opens the cart; on failure it shows the error as
                // a toast.
                ET_MyOrder et_buyagin = new ET_MyOrder(buyAginTask, new MedicineBaseModelBody());
                API_MyOrder.buyAgin(context, hm_buyAgin, et_buyagin);
                break;
        }
    }

    /**
     * Shows a confirm dialog with the number, and dialing happens only on the confirm button. A
     * failing dial is caught and printed, and a null or empty number does nothing.
     */
    private void callPhone(final String phone) {
        if (phone == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // telDialog is shared by all three call dialogs. Each listener dismisses whatever
        // telDialog holds when clicked, which is the most recently built dialog.
        telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, phone, getResources().getString(R.string.cancel),
                getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        telDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telDialog.dismiss();
                        try {
                            Utils_Base.telePhoneCall(context, phone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
        telDialog.show();
    }

    /**
     * Same as callPhone, but the dialog shows a custom message instead of the bare number.
     */
    private void callPhoneWarning(String msg, final String phone) {
        if (phone == null || TextUtils.isEmpty(phone)) {
            return;
        }
        telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, msg, getResources().getString(R.string.cancel),
                getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        telDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telDialog.dismiss();
                        try {
                            Utils_Base.telePhoneCall(context, phone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
        telDialog.show();
    }

    @Override
    public void onBackEvent() {
        selfBack();
    }

    /**
     * Shared by the header back button and the hardware back key.
     */
    private void selfBack() {
        // Posts a refresh so the order list reflects changes made here.
        EventBus.getDefault().post(new FG_OrderPage.ET_Refresh(FG_OrderPage.refreshTask));

        // 数据统计 返回
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_ddxq_fh, true);

        // After placing an order, the task is cleared back to the main screen with the
        // is_back_to_yx_page extra set. The current activity finishes in every case.
        if ("confirmOrder".equals(fromPage)) {// 如果是订单提交后到这里，就返回到首页
            ActivityMgr.getInstance().finishChatActivity();
            Intent it = new Intent(getActivity(), AC_Main.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            it.putExtra("is_back_to_yx_page", true);
            getActivity().startActivity(it);
        }
        getActivity().finish();
    }

    /**
     * Choosing a number opens the call confirmation for it; only the cancel button dismisses the
     * chooser.
     */
    private void showPhonesDialog(String[] items) {
        ChoosePhoneView.OnChooseListener listener = new ChoosePhoneView.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                callPhone(s);
            }

            @Override
            public void clickCancel() {
                phonesDialog.dismiss();
            }
        };
        phonesDialog = DialogWidget.getInstance(getActivity(), ChoosePhoneView.getInstance(getActivity(), listener, items).getView());
        phonesDialog.show();
    }

    /**
     * Confirming sends operator code 1 under verifyOrderTask. The dialog field is reused by the
     * comment and delete dialogs.
     */
    private void showConfirmOrderDialog() {

        View.OnClickListener deleteClicker = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        View.OnClickListener okClicker = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HM_OrderOperator paramsModel = new HM_OrderOperator(TOKEN, orderId, 1, "");
                ET_MyOrder et = new ET_MyOrder(verifyOrderTask, new MedicineBaseModelBody());
                API_MyOrder.orderOperator(context, paramsModel, et);
                dialog.dismiss();
            }
        };

        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(getString(R.string.msg_finished),
                getString(R.string.cancel), getString(R.string.ok), null, deleteClicker, okClicker);
        dialog.show();

    }

    /**
     * Shown after a successful receipt confirmation. The positive button opens the comment page
     * with refreshOrderTask.
     */
    private void showToCommentDialog() {
        View.OnClickListener cancelButton = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        View.OnClickListener okButton = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = AC_ContainFGBase.createAnotationIntent(getContext(), FG_OrderComment.class.getName(), getString(R.string.comment_title),
                        FG_OrderComment.createBundel(orderId, body.getDeliverType(), refreshOrderTask));
                startActivity(intent);
                dialog.dismiss();
            }
        };

        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_to_comment),
                getString(R.string.cancel), getString(R.string.btn_to_commint), null, cancelButton, okButton);
        dialog.show();
    }

    /**
     * Confirming sends operator code 3. A successful reply finishes the activity, and a failure
     * shows a toast.
     */
    private void showDeleteOrderWarning() {

        View.OnClickListener deleteClicker = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        View.OnClickListener okClicker = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HM_OrderOperator paramsModel = new HM_OrderOperator(TOKEN, orderId, 3, "");
                ET_MyOrder et_myOrder = new ET_MyOrder(deleteOrderTask, new MedicineBaseModelBody());
                API_MyOrder.orderOperator(context, paramsModel, et_myOrder);
                dialog.dismiss();
            }
        };

        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_delete),
                getString(R.string.cancel), getString(R.string.delete_msg), null, deleteClicker, okClicker);
        dialog.show();
    }

    /**
     * Picking a reason sends operator code 2 with that reason under cancelOrderTask, and a
     * successful reply reloads the order.
     */
    private void showCancelOrderDialog(ArrayList<String> list) {
        ChooseRefuseReason.OnChooseListener listener = new ChooseRefuseReason.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                HM_OrderOperator paramsModel = new HM_OrderOperator(TOKEN, orderId, 2, s);
                ET_MyOrder et = new ET_MyOrder(cancelOrderTask, new MedicineBaseModelBody());
                API_MyOrder.orderOperator(context, paramsModel, et);
                cancelDialog.dismiss();
            }


            @Override
            public void clickCancel() {
                cancelDialog.dismiss();
            }
        };


        cancelDialog = DialogWidget.getInstance(getActivity(), ChooseRefuseReason.getInstance(getActivity(), listener, list).getView());
        cancelDialog.show();
    }

    /**
     * 消息盒子 按消息id设置订单消息已读
     */
    public void setMessageOrderRead() {
        // Marks the server-side message read by messageId. The reply arrives in
        // onEventMainThread(ET_MessageBoxOrder).
        HM_Order hm_Order = new HM_Order(messageId);
        API_MessageBox.orderRead(getActivity(), hm_Order);
    }

    @Override
    public void onEventMainThread(ET_MessageBoxOrder et) {
        // On apiStatus 0, the local notice store also marks this fragment's messageId read for the
        // current passport.
        if (et.taskId == ET_MessageBoxOrder.TASKID_ORDERREAD) {
            // 直接设置消息为已读
            BN_OrderReadBody body = (BN_OrderReadBody) et.httpResponse;
            if (body.getApiStatus() == 0) {

                OrderNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, messageId);

            }
        }
    }

    public void onEventMainThread(FG_OrderPage.ET_Refresh et) {
        // Reloads when a page such as the comment page posts a refresh with this class's static
        // id. Refreshes carrying any other id are ignored.
        if (et.taskId == refreshOrderTask) {
            getData();
        }
    }

    public void onEventMainThread(ET_PaySpecailLogic et) {
        // A finished payment reloads the order, so the status and buttons move past awaiting
        // payment.
        if (et.taskId == ET_PaySpecailLogic.TASKID_PAY_END) { // 去支付 成功返回
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its end action cannot send the timeout operation after the
        // fragment is gone.
        if (timeCountDown != null) {
            timeCountDown.stopCountDown();
        }
        super.onDestroy();
    }

    /**
     * 监听back键，返回事件
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled; other keys are ignored.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            selfBack();
        }

    }

    /**
     * Confirming sends operator code 6 under cancelRequestTask before dialing through
     * Utils_Base.callPhone. A failing dial is caught and printed, and a null or empty number shows
     * no dialog.
     */
    private void cancelRequestCallPhone(String msg, final String phone) {
        if (phone == null || TextUtils.isEmpty(phone)) {
            return;
        }
        telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, msg, getResources().getString(R.string.cancel),
                getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        telDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telDialog.dismiss();
                        // 申请取消订单
                        HM_OrderOperator paramsModel = new HM_OrderOperator(TOKEN, orderId, 6, "");
                        ET_MyOrder et = new ET_MyOrder(cancelRequestTask, new MedicineBaseModelBody());
                        API_MyOrder.orderOperator(context, paramsModel, et);
                        try {
                            Utils_Base.callPhone(context, phone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
        telDialog.show();
    }
}
