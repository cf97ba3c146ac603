/*
 * Shows the user's notification list. Rows come first from the local CouponNoti cache and then
 * from a server query, and a tapped row opens a target screen. A tap stores the item and sends a
 * read request under a fresh random task id; the read reply marks the item read in the local
 * store, then jumpToPage routes it by type and status. Wallet types and the member-card type open
 * their pages straight from the tap. A delete confirm stores the row position in pos through
 * EventBus, and the remove reply drops that row from the cache and the adapter.
 */
package com.android.medicine.activity.home.messagebox.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.home.nearbypharmacy.FG_ActivityDetail;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponDetail_;
import com.android.medicine.activity.membercenter.FG_MemberCardDeatile;
import com.android.medicine.activity.my.about.FG_AboutAskDrug;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.activity.my.mygradescore.FG_ScoreList;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoodsDetail;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.eventtypes.ET_MessageRemoveByCustomer;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.bean.messagebox.BN_RemoveByCustomerBody;
import com.android.medicine.bean.messagebox.httpParams.HM_MessageCouponRead;
import com.android.medicine.bean.messagebox.httpParams.HM_MessageRemoveByCustomer;
import com.android.medicine.bean.messagebox.message.BN_BaseMessageVo;
import com.android.medicine.bean.messagebox.message.BN_MessageNotifycation;
import com.android.medicine.bean.messagebox.order.HM_Order;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.db.coupon_noti.CouponNoti;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券通知列表
 */
@EFragment(R.layout.fg_consult_pharmacist_noti)
public class FG_CouponNoti extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Activity captured in onCreate; used for dialogs, intents and database calls, and finished by
     * onBackEvent.
     */
    private FragmentActivity context;
    /**
     * Created in initView; refreshListView replaces its data on each list update, and the remove
     * reply edits its backing list directly.
     */
    AD_CouponNoti adapter;
    @ViewById(R.id.lv_consult_pharmacist)
    XListView mListView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private Dialog deleteMemberDialog;
    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    /**
     * Set to the tapped item's getId() by itemClick before the read request is sent.
     */
    public long messageId;
    /**
     * Row index of the item being deleted, set by the Integer event and cleared to null after a
     * successful remove reply; null means no row is pending deletion.
     */
    private Integer pos;
    /**
     * Random per read request, so read-status replies meant for another instance of this screen fail
     * the check in the read handler and are ignored.
     */
    private int TASKID_MESSAGECOUPONREAD = UUID.randomUUID().hashCode();
    /**
     * Maps each read request's task id to the item tapped for it. The reply handler removes the
     * entry, so a second reply with the same id finds nothing and does not navigate twice.
     */
    private final Map<Integer, CouponNoti> pendingReads = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Needed so the onEventMainThread handlers below receive the network replies.
        setNeedEventBus(true);
        hideActionBar();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishes the whole hosting activity, not just this fragment; sendHttpReq also calls this
        // when there is no token.
        context.finish();
    }

    @AfterViews
    void afterViews() {
        // initView must run first because it creates the adapter that sendHttpReq fills from the
        // cache.
        initView();
        sendHttpReq();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records in preferences that this list is in the foreground; onPause sets it back to
        // false.
        sharedPreferences.put("coupon_noti_on_top", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("coupon_noti_on_top", false);
    }

    @ItemClick(R.id.lv_consult_pharmacist)
    void itemClick(CouponNoti data) {
        // getId() is also the id the read reply later marks as read in the local store.
        messageId = data.getId();
        // Kept in a field because the read-status reply carries no message. The reply handler
        // navigates with the item stored for that request's task id.
        couponNotiData = data;
        // Must follow the assignment above, since setMessageCouponRead stores couponNotiData under
        // the new task id. Types not handled below open their page only once the read reply
        // succeeds.
        setMessageCouponRead(messageId);
        // Wallet types open at once without waiting for the read reply; their reply still reaches
        // jumpToPage, which has no branch for them and only records the click statistic.
        if(data.getType() == 1009 ||data.getType() == 1010 ||data.getType() == 1011 ||
                data.getType() == 1012 ||data.getType() == 1013 ||data.getType() == 1015 ||
                data.getType() == 1016){
            walletMsgForward(data);
        }else if(data.getType() == 1019){
            Bundle bundle = new Bundle();
            bundle.putString("cardId", data.getCardId());
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardDeatile.class.getName(), "会员卡", bundle);
            startActivity(intent);
        }
    }

    /**
     * Builds an H5 detail URL from the item's order id or balance id, chosen by type, and opens it
     * under the shared detail title. itemClick passes only types that have a case here. Example:
     * type 1010 with order id 55 gives selfBuying.html?bizType=2&orderId=55 under BASE_URL_H5_NEW.
     */
    public void walletMsgForward(CouponNoti data){
        String forwardUrl = "";
        switch (data.getType()) {
            case 1009: //自我消费订单完成
            case 1015://自我消费退款
            case 1016:  //自我消费转账成功
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/incomeDetail/html/selfBuying.html?bizType=1&orderId=" + data.getOrderId();
                break;
            case 1010:  //推荐消费订单完成
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/incomeDetail/html/selfBuying.html?bizType=2&orderId=" + data.getOrderId();
                break;
            case 1011: // 提现转账成功
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/incomeDetail/html/payDeatail.html?type=2&id=" + data.getBalanceId();
                break;
            case 1012:  // 自我消费结算-转账成功
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/incomeDetail/html/systemDetail.html?id=" + data.getBalanceId();
                break;
            case 1013:  // 推荐消费结算-转账成功
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/incomeDetail/html/systemDetail.html?id=" + data.getBalanceId();
                break;
        }
        H5_PageForward.h5ForwardToH5Page(getActivity(), forwardUrl, getString(R.string.detailTitle), 2040, false);
    }

    /**
     * Handles read-status replies. Only a task id still present in pendingReads is acted on, and
     * removing it means each reply counts once.
     */
    public void onEventMainThread(ET_MessageCouponRead et){
        Utils_Dialog.dismissProgressDialog();
        CouponNoti readData = pendingReads.remove(et.taskId);
        if(readData != null){
            BN_MessageCouponReadBody body = (BN_MessageCouponReadBody) et.httpResponse;
            // Any non-zero status leaves the item unread and opens nothing.
            if(body.getApiStatus() == 0){
                CouponNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, readData.getId());//修改成已读
                // Clears the in-memory count too, so the unreadCounts value put into the next
                // screen's bundle is 0.
                readData.setUnreadCounts(0);
                jumpToPage(readData);
            }
        }
    }

    /**
     * Shows cached rows first, then asks the server if there is a network and a token. Without a
     * token the screen closes. Without a network the indicators stop and a toast appears, and the
     * cached rows stay in place.
     */
    private void sendHttpReq() {
        // Runs before TOKEN and PASSPORTID are read by the cache query and the server request
        // below.
        getUserInfo();
        initLocalData();
        if (Utils_Net.isNetWorkAvailable(context)) {
            if (!TextUtils.isEmpty(TOKEN)) {
                // 获取所有消息通知
                httpGetAllMessageNotification();
            } else {
                onBackEvent();
            }
        } else { // 无网络连接
            mRefreshLayout.setRefreshing(false);// 结束刷新
            mListView.loadFinish();// 结束加载更多
            ToastUtil.toast(context, getString(R.string.network_error));
        }
    }

    /**
     * The reply arrives as an ET_MessageNoti event and is handled below.
     */
    public void httpGetAllMessageNotification() {
        API_MessageBox.queryNormalNotice(getActivity(), new HM_Order(TOKEN, 100), new ET_MessageNoti());
    }

    /**
     * Event type that marks replies to the notification query sent by
     * httpGetAllMessageNotification.
     */
    public class ET_MessageNoti extends ET_DataBase {
    }

    /**
     * 读取本地缓存数据
     */
    private void initLocalData() {
        // Cached rows for the current PASSPORTID, shown before any server reply arrives.
        List<CouponNoti> consultList = CouponNotiManager.getInstance().queryConsultPharmacistsByPassprot(context, PASSPORTID);
        refreshListView(consultList);
    }

    /**
     * 更新ListView的状态
     */
    private void refreshListView(List<CouponNoti> consultList) {
        // Ends both the pull-to-refresh spinner and the list footer before binding, so each update
        // path leaves no indicator running.
        mRefreshLayout.setRefreshing(false);// 结束刷新
        mListView.loadFinish(getTime());// 结束加载更多,
        // 绑定数据
        adapter.setDatas(consultList);
    }

    /**
     * 更新刷新时间
     **/
    private String getTime() {
        // Formats the current time in milliseconds for the time label passed to the list.
        return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    /**
     * 初始化界面
     */
    private void initView() {
        headViewRelativeLayout.setTitle(getString(R.string.coupon_notification_list));
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        /** -------------------------- 不需要上拉刷新和下拉加载分页-------------------------- */
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(getTime());
        adapter = new AD_CouponNoti(context);
        mListView.setAdapter(adapter);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendHttpReq();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The head view was wired to this fragment in initView; its event bus subscription is
        // released together with the views.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 请求网络结果处理
     * @param mnObjs
     */
    private void handleHttpData(BN_MessageNotifycation mnObjs) {
        // The indicators stop on every reply, whatever its status.
        Utils_Dialog.dismissProgressDialog();
        mRefreshLayout.setRefreshing(false);// 结束刷新
        mListView.loadFinish(getTime());// 结束加载更多,
        // Only status 0 changes the list; any other status keeps the rows already shown.
        if (mnObjs.getApiStatus() == 0) {
            List<CouponNoti> consultList = new ArrayList<>();
            // A null or empty message list still reaches refreshListView as an empty list, which
            // clears the rows. Example: the cache shows 3 rows, the server returns no messages,
            // and the list ends up empty.
            if (mnObjs.getMessages() != null && mnObjs.getMessages().isEmpty() == false) {
                for (BN_BaseMessageVo vo : mnObjs.getMessages()) {
                    // Converts each server message into the same CouponNoti type the cache holds.
                    consultList.add(BN_BaseMessageVo.valueOf(vo));
                }
                refreshListView(consultList);
            } else {
                refreshListView(consultList);
            }
        }
    }

    public void onEventMainThread(ET_MessageNoti etNoti) {
        // A null response is ignored, and the indicators are left as they are.
        if (etNoti.httpResponse != null) {
            BN_MessageNotifycation mnObjs = (BN_MessageNotifycation) etNoti.httpResponse;
            handleHttpData(mnObjs);
        }
    }

    public void onEventMainThread(ET_MessageBox result) {
        // The ET_MessageBox reply for the normal-notice task id is handled the same way as
        // ET_MessageNoti.
        if (ET_MessageBox.TASKID_QUERY_NORMAL_NOTICE == result.taskId) {
            BN_MessageNotifycation mnObjs = (BN_MessageNotifycation) result.httpResponse;
            handleHttpData(mnObjs);
        }
    }

    // 请求数据失败的错误信息
    @Override
    public void onEventMainThread(ET_HttpError error) {
        // Only errors from the normal-notice query are handled here; other task ids pass through
        // untouched.
        if (ET_MessageBox.TASKID_QUERY_NORMAL_NOTICE == error.taskId) {
            Utils_Dialog.dismissProgressDialog();
            mRefreshLayout.setRefreshing(false);// 结束刷新
            mListView.loadFinish(getTime());// 结束加载更多,
            // The error codes come from string resources and are parsed to int for comparison. A
            // 9001 error shows the network toast only when the data was not taken from the
            // database; codes other than 9001 and 9002 give no toast.
            if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !error.isUIGetDbData) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Same reload path as the PullRefreshLayout listener.
        sendHttpReq();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Asks for confirmation before deleting the row at position; cancel only closes the dialog.
     */
    void showDeleteDialog(final CouponNoti mdata, final int position) {
        deleteMemberDialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle("确定删除吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMemberDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils_Dialog.showProgressDialog(context);
                // The position travels through EventBus to onEventMainThread(Integer), which
                // stores it in pos for the remove reply handler.
                EventBus.getDefault().post(position);
                // The server deletion uses getMessageId(); its reply is handled in
                // onEventMainThread(ET_MessageRemoveByCustomer).
                API_MessageBox.removeByCustomer(context, new HM_MessageRemoveByCustomer(mdata.getMessageId()));
                deleteMemberDialog.dismiss();
            }
        });
        deleteMemberDialog.show();
    }

    public void onEventMainThread(ET_MessageRemoveByCustomer et){
        // Only the remove task id is handled here; a non-zero status keeps both the row and pos.
        if(et.taskId == ET_MessageRemoveByCustomer.TASKID_MESSAGEREMOVEBYCUSTOMER){
            BN_RemoveByCustomerBody body = (BN_RemoveByCustomerBody) et.httpResponse;
            if(body.getApiStatus() == 0){
                // Skips the row removal when no position was stored or the list is empty.
                if(pos != null && adapter.getTs().size() > 0){
                    CouponNoti data = adapter.getTs().get(pos);
                    // Removes the cached copy by the same message id sent to the server, so
                    // initLocalData does not show the row again.
                    CouponNotiManager.getInstance().removeCouponbyid(context, PASSPORTID, data.getMessageId());
                    // intValue() selects List.remove(int); passing the Integer would call
                    // remove(Object) and look for an equal element instead of the index.
                    adapter.getTs().remove(pos.intValue());
                    adapter.notifyDataSetChanged();
                }
                // Cleared so a later reply cannot remove another row with a stale index.
                pos = null;
            }
        }
    }
    /**
     * Receives the row position posted by the delete dialog.
     */
    public void onEventMainThread(Integer position) {
        Utils_Dialog.dismissProgressDialog();
        pos = position;
    }

    /**
     * Starts as an empty item so it is never null. itemClick replaces it
     * before each read request.
     */
    CouponNoti couponNotiData = new CouponNoti();
    /**
     * Opens the screen for a notification by its type and, for types 1 and 2, by its status. Each
     * call records the click statistic first; types with no branch open nothing. Example: type 1
     * with status 1 opens the coupon detail by my-coupon id, and type 1 with any other status
     * opens the coupon list at index 0.
     */
    public void jumpToPage(CouponNoti data) {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_xx_xxtz_djlb, true);
        Intent it;
        String url;
        Bundle bundle = new Bundle();
        int type = data.getType();
        int status = data.getStatus();
        if (type == 1) { // 领取优惠券
            if (status == 1) {
                bundle.putString("mycouponid", data.getMyCouponId());
                bundle.putLong("messageId", data.getMessageId());
                bundle.putInt("unreadCounts", data.getUnreadCounts());
                it = AC_ContainFGBase.createAnotationIntent(context, FG_CouponDetail.class.getName(), "", bundle);
                startActivity(it);
            } else {
                bundle.putInt("index", 0);
                bundle.putLong("messageId", data.getMessageId());
                bundle.putInt("unreadCounts", data.getUnreadCounts());
                it = AC_ContainFGBase.createIntent(context, FG_Coupon.class.getName(), "", bundle);
                startActivity(it);
            }
        } else if (type == 2) { // 包邮券
            // Same pattern as type 1: status 1 opens the free-shipping detail with an empty pid,
            // and any other status opens the list at index 0.
            if (status == 1) {
                bundle.putInt("status", status);
                bundle.putString("proDrugId", data.getMyCouponId());
                bundle.putString("pid", "");
                bundle.putLong("messageId", data.getMessageId());
                bundle.putInt("unreadCounts", data.getUnreadCounts());
                it = AC_ContainFGBase.createAnotationIntent(context, FG_ShippingGoodsDetail.class.getName(), "", bundle);
                startActivity(it);
            } else {
                bundle.putInt("index", 0);
                bundle.putLong("messageId", data.getMessageId());
                bundle.putInt("unreadCounts", data.getUnreadCounts());
                it = AC_ContainFGBase.createIntent(context, FG_ShippingGoods.class.getName(), "", bundle);
                startActivity(it);
            }
        } else if (type == 3) { // 网络营销前端地址
            H5_PageForward.h5ForwardToStaticPageWLHHYX(context, data.getUrl(), "", false, data.getMessageId(), data.getUnreadCounts());
        } else if (type == 4 || type == 100601) { // type=100601 用来显示H5
            // Type 100601 takes the id from getId() and the other types from getMessageId(); a
            // null or zero id opens the plain static page without message tracking.
            Long messageId = null;
            if(type==100601){
                messageId = data.getId();
            }else {
                messageId = data.getMessageId();
            }
            if(messageId != null && messageId !=0){
                it = H5_PageForward.getIntenth5ForwardToStaticPageHHYX(context, data.getUrl(), "", false, messageId, "", "");
            }else {
                it = H5_PageForward.getIntenth5ForwardToStaticPage(context, data.getUrl(), "", false, "", "");
            }
            startActivity(it);
        } else if (type == 5 || type == 100603) { // 健康资讯详情
            it = H5_PageForward.getIntenth5ForwardToHealthInfoPage(context, data.getObjId(), data.getContentType(), context.getString(R.string.tab_health_info), TOKEN,true , "", "");
            startActivity(it);
        } else if (type == 6 || type == 100606) { // 网站页面url
            it = H5_PageForward.getIntenth5ForwardToStaticPage(context, data.getUrl(), "", false, "", "");
            startActivity(it);
        } else if (type == 7) { // 优惠活动领取详情
            Bundle b = new Bundle();
            b.putString("activity_id", data.getObjId());
            b.putString("group_id", data.getBranchId());
            b.putString("fromPageJPush","");
            it = AC_ContainFGBase.createAnotationIntent(context, FG_ActivityDetail.class.getName(), context.getResources().getString(R.string.promotion_title), b);
            startActivity(it);
        } else if (type == 8 || type == 100607) { // 领券列表
            Bundle b = new Bundle();
            b.putString("couponId", data.getObjId());
            b.putString("groupId", data.getBranchId());
            b.putString("fromPageJPush","");
            it = AC_ContainFGBase.createIntent(context, FG_PickCouponDetail_.class.getName(), context.getResources().getString(R.string.cash_coupon), b);
            startActivity(it);
        } else if (type == 9 || type == 100608) { // 商品详情
            // The product page depends on the city status: 2 opens the H5 product page, 3 opens
            // the native detail, and any other value opens nothing.
            Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
            if (bean.getCityStatus() == 2) {
                it =  H5_PageForward.getIntenth5ForwardToProductPage(context, context.getString(R.string.shipping_goods), "", data.getObjId(), true, "", 1, "");
                startActivity(it);
            } else if (bean.getCityStatus() == 3) {
                Bundle b = new Bundle();
                b.putString("proId", data.getObjId());
                b.putString("source", "优惠券通知页");
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                startActivity(it);
            }
        } else if (type == 10) {
            // The user token is appended to the subscription page URL as a query parameter.
            url = FinalData.domian_api + "/app/html/subscibe.html?drugGuideId=" + data.getDrugGuideId() + "&token=" + TOKEN;
            it = H5_PageForward.getIntenth5ForwardToStaticPage(context, url, data.getAttentionName(), false, "", "");
            startActivity(it);
        }
        else if(type==28 || type==100610){
            // Special-topic page, opened in the web view container by object id.
            String zhuantiurl = FinalData.BASE_URL_H5_NEW+"QWYH/web/message/html/subject.html?id="+ data.getObjId();
            it = AC_WebViewContainBase.createIntent(context, FG_WebviewPage.class.getName(), "", FG_WebviewPage.createWithTitleBundle("", zhuantiurl, false,2023,"FG_NewZXList"));
            context.startActivity(it);
        }else if(type==29 || type==100611){
            Intent it1 = FG_PostsDetail.createIntent(context, data.getObjId());
            context.startActivity(it1);
        } else if (type == 30) {
            // Food tips send a second, separate click statistic before the page opens.
            Utils_Data.clickData(context, ZhuGeIOStatistics.x_swjj, true);
            String foodTaboosiUrl = FinalData.BASE_URL_H5_NEW+"QWYH/web/news/html/taboo.html?id=" + data.getObjId();
            H5_PageForward.h5ForwardToStaticPage(context, foodTaboosiUrl, "饮食小贴士", false, "");
        } else if (type == 1005 || type == 1007) {
            //积分说明
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreList.class.getName(), getString(R.string.score_list), null);
            startActivity(intent);

        } else if (type == 1002) {
            Intent aboutIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AboutAskDrug.class.getName(), getString(R.string.fg_about_ask_drug_title), null);
            startActivity(aboutIntent);

        } else if (type == 1003) {
            //个人信息页面
            Intent itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(), getString(R.string.my_account_personal_info), null);
            startActivity(itPersonInfo);
        } else if (type == 1004) {
            //积分记录
            url = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/records.html";
            H5_PageForward.h5ForwardToH5Page(getActivity(), url, getString(R.string.score_store_record), 2015, false, "");
        }else if (type == 1001) { // 领取优惠券
            // Unlike type 1, the message id passed here comes from getId(), not getMessageId().
            bundle.putString("mycouponid", data.getMyCouponId());
            bundle.putLong("messageId", data.getId());
            bundle.putInt("unreadCounts", data.getUnreadCounts());
            it = AC_ContainFGBase.createAnotationIntent(context, FG_CouponDetail.class.getName(), "", bundle);
            startActivity(it);
        }
    }

    /**
     * Makes a new random task id for each request and records the current couponNotiData under it,
     * so each reply is matched to the item tapped for that request. Example: two quick taps give
     * two ids, and each successful reply opens its own item.
     */
    public void setMessageCouponRead(long notimessageId) {
        HM_MessageCouponRead messageCouponRead = new HM_MessageCouponRead(notimessageId);
        // Overwrites the field; the previous id stays usable only as a key in pendingReads.
        TASKID_MESSAGECOUPONREAD = UUID.randomUUID().hashCode();
        pendingReads.put(TASKID_MESSAGECOUPONREAD, couponNotiData);
        API_MessageBox.messageCouponRead(getActivity(), messageCouponRead, new ET_MessageCouponRead(TASKID_MESSAGECOUPONREAD,new BN_MessageCouponReadBody()));
    }
}
