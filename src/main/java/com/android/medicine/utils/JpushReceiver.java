/*
 * Receives JPush broadcasts and turns custom messages into system notifications. What a tap on the
 * notification opens depends on the push payload and on a stored background flag. onReceive loads
 * that flag and the user token into instance fields, then branches on the broadcast action: it
 * saves a registration id and reports it with the device location, hands a custom message to
 * Jump2PageNoti, and only logs the other actions. Jump2PageNoti parses the JSON extra into
 * Jpush_extra_bean and routes on its ot field, or on the legacy type field when ot is empty. It
 * builds a Bundle and an Intent for the matching screen and passes them to Utils_Notification.
 * Because Jump2PageNoti reads fields that onReceive sets, it relies on onReceive having run first
 * on the same instance.
 */
package com.android.medicine.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.FG_Quanzi_Msg;
import com.android.medicine.activity.home.messagebox.coupon.FG_CouponNoti;
import com.android.medicine.activity.home.nearbypharmacy.FG_ActivityDetail;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponDetail_;
import com.android.medicine.activity.my.about.FG_AboutAskDrug;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.activity.my.mygradescore.FG_ScoreList;
import com.android.medicine.activity.my.myorder.FG_OrderDetail;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoodsDetail;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.scoremall.FG_ExchangeList;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_LocationReport;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_OfficialMessage;
import com.android.uiUtils.AC_WebViewContainBase;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

/**
 * JPush 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * User token that onReceive reads from the qzspInfo preferences on every call, and an empty
     * string when none is stored. Jump2PageNoti passes it to the H5 health-info page builders.
     */
    String TOKEN;
    /**
     * Copied from the jpushIFBack preferences on every onReceive, defaulting to false. In
     * Jump2PageNoti, false means the notification opens the target screen directly. True means it
     * opens the main activity named in the assets, with a Bundle describing the target attached.
     */
    boolean isBackground;
    /**
     * Context captured in onReceive, or the application context when the broadcast supplies null.
     * Several branches of Jump2PageNoti read resources or build intents from this field instead of
     * from the context parameter.
     */
    Context ctx;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras may be null; printBundle copes with that by logging no keys.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // ctx is assigned before the null check and again inside it, so by the end of this block
        // it matches the context used for the rest of the call.
        ctx = context;
        if (context == null) {
            // Falls back to the application-wide context, so the preference and resource reads
            // below still have a context to work with.
            context = MedicineApplication.getContext();
            ctx = context;
        }
        // Both preference reads happen before any dispatch, so the fields are current when
        // Jump2PageNoti runs. A flag that was never written reads as false, which selects the
        // direct-to-screen intents.
        SharedPreferences sharedPreferencesIF = context.getSharedPreferences("jpushIFBack",
                Context.MODE_PRIVATE);
        isBackground = sharedPreferencesIF.getBoolean("S_isback_key", false);
        // Utils_SharedPreferences over the qzspInfo file. A missing S_USER_TOKEN leaves TOKEN as
        // an empty string rather than null.
        Utils_SharedPreferences tool = new Utils_SharedPreferences(context, "qzspInfo");
        TOKEN = tool.getString("S_USER_TOKEN", "");

        // Only the registration-id and custom-message actions do work beyond logging. The
        // notification, rich push and connection actions are only logged, and any other action
        // falls through to the final branch.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // The id is kept in the jpushInfo file under S_REGISTRATION_ID. commit writes
            // synchronously, so the value is stored before the location report below is sent.
            SharedPreferences sharedPreferencesREG = context.getSharedPreferences("jpushInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = sharedPreferencesREG.edit();
            mEditor.putString("S_REGISTRATION_ID", regId);
            mEditor.commit();
            // The report pairs the device id from FG_MedicineBase and the city name from the
            // current request location with the new registration id. It goes to the server through
            // API_Pharmacy.locationReport.
            Util_LocationBean locationBean = Util_Location.getHttpReqLocation(context);
            HM_LocationReport hm = new HM_LocationReport(FG_MedicineBase.getDeviceId(context), locationBean.getCityName(), regId);
            API_Pharmacy.locationReport(hm);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Custom messages are the only broadcasts from which this receiver builds and posts
            // its own notification.
            Jump2PageNoti(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

            // JPush stores EXTRA_NOTIFICATION_ID as an int, so it is read with getInt; the value
            // is only logged.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection state is read from the Intent rather than the Bundle, and defaults to
            // false when absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // A null Bundle produces an empty string, so the log line in onReceive still prints.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Each value is read with the getter matching its stored type: the notification id
                // as an int and the connection flag as a boolean. Every other key is read as a
                // String, and Bundle returns null for a value stored under another type.
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
        }
        // Each entry starts with a newline. For example, keys a and b give "\nkey:a,
        // value:x\nkey:b, value:y".
        return sb.toString();
    }

    /**
     * Turns one custom-message Bundle into a notification. EXTRA_MESSAGE becomes the notification
     * body in most cases, and EXTRA_TITLE is used only by the payment ot values. EXTRA_EXTRA holds
     * the JSON payload that decides the target. Most cases fill a Bundle b with ids, nid, an
     * optional messageId and a fromPageJPush tag. The intent is then picked from isBackground: a
     * direct screen intent when it is false, or the main activity carrying b when it is true.
     */
    public void Jump2PageNoti(Context context, Bundle bundle) {
        // The EventBus event is posted before the payload is parsed, so subscribers are told of
        // the message even when the early return below ends the call.
        EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息message= " + message);
        // EXTRA_EXTRA is the routing payload. Gson maps its JSON fields onto Jpush_extra_bean, and
        // the getters below read them.
        String EXTRA_EXTRA = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG,
                "[MyReceiver] Jump2Page  onReceive - EXTRA_EXTRA= " + EXTRA_EXTRA);

        Gson gson = new Gson();

        Jpush_extra_bean jpush_extra_bean = gson.fromJson(EXTRA_EXTRA, Jpush_extra_bean.class);

        // objId, url and nid feed the legacy type routing. The new ot routing reads oId instead of
        // objId, and most of its cases take further fields straight from the bean.
        String objId = jpush_extra_bean.getObjId();
        String type = jpush_extra_bean.getType();
        String url = jpush_extra_bean.getUrl();
        String nid = jpush_extra_bean.getNid();
        String oId = jpush_extra_bean.getOid();
        String ot = jpush_extra_bean.getOt();

        // With neither type nor ot present there is nothing to route on, so no notification is
        // posted.
        if (type == null && ot == null) {
            return;
        }

        // An empty ot selects the legacy routing keyed on type, and a non-empty ot selects the
        // routing in the final else. For example, a payload {type: T} with no ot reaches this
        // branch, while {ot: O} skips it even if type is also set.
        if (TextUtils.isEmpty(ot)) {
            if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_DJQ)) {
                // The main activity class name comes from an asset value read through
                // Utils_ReadAssertFile. It is needed only in the background case, where
                // Class.forName loads it.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                // 通过点击通知栏打开 优惠券详情
                Bundle b = new Bundle();
                // couponId, nid and groupId go into b for the background route. The foreground
                // route also passes b to the coupon fragment as its arguments.
                b.putString("couponId", objId);
                b.putString("nid", nid);
                b.putString("groupId", jpush_extra_bean.getGroupId());
                b.putString("fromPageJPush", "FROM_FG_PickCouponDetail");
                // nd becomes messageId only when it is non-empty, and Long.parseLong needs it to
                // be a decimal long: "105" becomes 105L. When nd is empty the key is absent from b
                // rather than set to zero.
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }

                try {
                    Intent intent2;
                    // Foreground case: open FG_PickCouponDetail_ through
                    // AC_ContainFGBase.createIntent, with the cash_coupon string as title and b as
                    // arguments.
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createIntent(context,
                                FG_PickCouponDetail_.class.getName(),
                                ctx.getResources().getString(
                                        R.string.cash_coupon), b);
                    } else {
                        // Background case: target the main activity with b attached, so it can
                        // read fromPageJPush and the ids to decide what to show.
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    // showNotification sits inside the try. If Class.forName throws, the stack
                    // trace is printed and no notification is posted for this message.
                    Utils_Notification.getInstance(context)
                            .showNotification(Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2),
                                    message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_YOUHUISP)) {
                // Legacy product-offer branch. b carries objId, nid, the FROM_YouHuiShangPingTiXin
                // tag and an optional messageId for the background route.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                Bundle b = new Bundle();
                b.putString("objId", objId);
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_YouHuiShangPingTiXin");

                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }

                // Initialised to null because only the status 2 and status 3 cases below assign it
                // in the foreground path.
                Intent intent2 = null;

                try {
                    if (!isBackground) {

                        // In the foreground, the target depends on the city status of the current
                        // request location. Status 2 opens an H5 product page through
                        // H5_PageForward. Status 3 opens FG_Production_Detail with b plus proId
                        // and a source label.
                        Util_LocationBean bean = Util_Location.getHttpReqLocation(context);
                        if (bean.getCityStatus() == 2) {//直营
                            intent2 = H5_PageForward.getIntenth5ForwardToProductPage(
                                    context,
                                    context.getString(R.string.shipping_goods),
                                    "", jpush_extra_bean.getObjId(), true,
                                    "FROM_YouHuiShangPingTiXin", 1, nid);

                            // The H5 intent is built without b, so messageId is put on the intent
                            // itself when nd is present.
                            Bundle bundle1 = intent2.getExtras();
                            if (!TextUtils.isEmpty(
                                    jpush_extra_bean.getNd())) {
                                intent2.putExtra("messageId", Long.parseLong(
                                        jpush_extra_bean.getNd()));
                            }

                        } else if (bean.getCityStatus() == 3) {//大包
                            // proId and source are added to b only for this status, just before b
                            // becomes the fragment arguments.
                            b.putString("proId", objId);
                            b.putString("source", "优惠券通知页");
                            intent2 = AC_ContainFGBase.createAnotationIntent(
                                    context,
                                    FG_Production_Detail.class.getName(), "",
                                    b);
                        }

                        // The foreground notification uses whichever intent the status check
                        // produced, with the coupon_notification2 title and the pushed message.
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } else {
                        // Background fallback as in the other cases: the main activity with b,
                        // posted only if Class.forName succeeds.
                        Intent intent21 = new Intent(context,
                                Class.forName(mainName));
                        intent21.putExtras(b);
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent21);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_ZIXUN)) {
                // Legacy information branch. b adds contentType, which the main activity route
                // needs alongside objId.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                Bundle b = new Bundle();
                b.putString("objId", objId);
                b.putString("nid", nid);
                b.putString("contentType", jpush_extra_bean.getContentType());
                b.putString("fromPageJPush", "FROM_ZiXunTiXin");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        // The health-info builder receives objId, contentType, the tab title, the
                        // TOKEN loaded in onReceive, a true flag, the source tag and nid.
                        Intent intent2 = H5_PageForward.getIntenth5ForwardToHealthInfoPage(context, jpush_extra_bean.getObjId(), jpush_extra_bean.getContentType(),
                                context.getString(R.string.tab_health_info)
                                , TOKEN, true, "FROM_ZiXunTiXin", nid
                        );
                        // As in the product branch, messageId is added directly to the H5 intent
                        // because b is attached only in the background case.
                        Bundle bundle1 = intent2.getExtras();
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            intent2.putExtra("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } else {
                        // Background route for information pushes, using the same notification tag
                        // and title as the foreground one.
                        Intent intent2 = new Intent(context,
                                Class.forName(mainName));
                        intent2.putExtras(b);
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    }

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_ZHUANTI)) {
                // Legacy topic branch keyed by the url from the payload. b passes the url under
                // the key url for the background route.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                Bundle b = new Bundle();
                b.putString("url", url);
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_ZhuanTiTiXin");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    Intent intent2;
                    if (!isBackground) {
                        // Unlike the external-link branch below, no host is prepended, so the url
                        // is used exactly as sent.
                        intent2 = H5_PageForward.getIntenth5ForwardToStaticPage(
                                context, url, "", false, "FROM_ZhuanTiTiXin",
                                nid);
                        // messageId goes onto the H5 intent itself, since b is not attached to it.
                        Bundle bundle1 = intent2.getExtras();
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            intent2.putExtra("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    // A single showNotification call serves both routes because intent2 is
                    // assigned in each branch of the if above.
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_WANLIANURL)) {
                // Legacy external-link branch. The url from the payload may need a host before it
                // is used.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                // 链接不带域名时补上分享域名
                if (!url.contains("http")) {
                    url = FinalData.BASE_URL_SHARE_NEW + url;
                }
                Log.d("Jpush", "点击外链  是否有域名判断后  url= " + url);
                Bundle b = new Bundle();
                b.putString("url", url);
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_WaiLianTiXin");
                // nd is held in a local so the foreground code below can test b for messageId
                // instead of parsing nd again.
                String messageId = jpush_extra_bean.getNd();
                if (!TextUtils.isEmpty(messageId)) {
                    b.putLong("messageId", Long.parseLong(
                            messageId));
                }
                try {
                    if (!isBackground) {

                        Intent intent2;
                        // The HHYX variant of the static-page builder is used only when b already
                        // holds a parsed messageId, which it receives as a long. Otherwise the
                        // plain builder gets the same url, an empty title, false, the tag and nid.
                        if (b.containsKey("messageId")) {
                            long messageID = b.getLong("messageId");
                            Log.v("JpushReceiver", "Jump2PageNoti messageID= " + messageID);
                            intent2 = H5_PageForward.getIntenth5ForwardToStaticPageHHYX(context, url, "", false, messageID, "FROM_WaiLianTiXin", nid);
                        } else {
                            intent2 = H5_PageForward.getIntenth5ForwardToStaticPage(
                                    context, url, "", false, "FROM_WaiLianTiXin",
                                    nid);
                        }

                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } else {
                        // Background route keeps the prefixed url in b, so the main activity
                        // receives the same address the foreground page would have opened.
                        Intent intent2 = new Intent(context,
                                Class.forName(mainName));
                        intent2.putExtras(b);

                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_YOUHUIHUODONG)) {
                // Legacy promotion branch. objId travels as activity_id and the bean's branchId as
                // group_id, the keys FG_ActivityDetail is given in both routes.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                Bundle b = new Bundle();
                b.putString("activity_id", objId);
                b.putString("nid", nid);
                b.putString("group_id", jpush_extra_bean.getBranchId());
                b.putString("fromPageJPush", "FROM_FG_ActivityDetail");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    Intent intent2;
                    if (!isBackground) {
                        // createAnotationIntent opens FG_ActivityDetail in its container with the
                        // promotion_title string and b as arguments.
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_ActivityDetail.class.getName(), ctx
                                        .getResources().getString(
                                                R.string.promotion_title), b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification.getInstance(context)
                            .showNotification(Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2),
                                    message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_YHSYQK)) {

                // This branch splits on the bean's t and s fields. t "1" leads to coupon screens
                // and t "2" to shipping-goods screens. Within each, s "1" picks the detail screen
                // and any other s the list screen. Any other t posts no notification.
                String YHtype = jpush_extra_bean.getT();
                String status = jpush_extra_bean.getS();
                jpush_extra_bean.getNd();
                if (YHtype.equals("1")) {//优惠券
                    if (status.equals("1")) {//领取详情
                        String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                        Bundle b = new Bundle();
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            b.putLong("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        // The coupon id comes from the bean's od field, not objId, and is stored
                        // as mycouponid.
                        b.putString("mycouponid", jpush_extra_bean.getOd());
                        b.putString("nid", nid);
                        b.putString("fromPageJPush", "FROM_FG_CouponDetail");

                        try {
                            Intent intent2;
                            if (!isBackground) {
                                // Coupon detail opens through createAnotationIntent with the
                                // coupon string as its title.
                                intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                        FG_CouponDetail.class.getName(), ctx
                                                .getResources().getString(R.string.coupon),
                                        b);
                            } else {
                                intent2 = new Intent(context, Class.forName(mainName));
                                intent2.putExtras(b);
                            }
                            Utils_Notification
                                    .getInstance(context)
                                    .showNotification(
                                            Utils_Notification.tag_coupon,
                                            context.getString(R.string.coupon_notification2), message,
                                            intent2);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {//领券中心我的优惠券

                        String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                        Bundle b = new Bundle();
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            b.putLong("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        b.putString("nid", nid);
                        // index is fixed at 0 for FG_Coupon, and this list intent is built with
                        // createIntent rather than createAnotationIntent.
                        b.putInt("index", 0);
                        b.putString("fromPageJPush", "FROM_FG_Coupon");

                        try {
                            Intent intent2;
                            if (!isBackground) {
                                intent2 = AC_ContainFGBase.createIntent(context,
                                        FG_Coupon.class.getName(),
                                        ctx.getResources().getString(R.string.coupon),
                                        b);
                            } else {
                                intent2 = new Intent(context, Class.forName(mainName));
                                intent2.putExtras(b);
                            }
                            // Same coupon tag and title as the detail case, so both variants are
                            // posted the same way.
                            Utils_Notification
                                    .getInstance(context)
                                    .showNotification(
                                            Utils_Notification.tag_coupon,
                                            context.getString(R.string.coupon_notification2), message,
                                            intent2);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }


                    }
                } else if (YHtype.equals("2")) {//商品
                    if (status.equals("1")) {//领取详情
                        String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                        Bundle b = new Bundle();
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            b.putLong("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        // For goods, od is passed as proDrugId and pid is set to an empty string.
                        b.putString("proDrugId", jpush_extra_bean.getOd());
                        b.putString("pid", "");
                        b.putString("nid", nid);
                        b.putString("fromPageJPush", "FROM_FG_ShippingGoodsDetail");

                        try {
                            Intent intent2;
                            if (!isBackground) {
                                // Goods detail opens through createAnotationIntent titled with the
                                // shipping_goods string.
                                intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                        FG_ShippingGoodsDetail.class.getName(), ctx
                                                .getResources().getString(R.string.shipping_goods),
                                        b);
                            } else {
                                intent2 = new Intent(context, Class.forName(mainName));
                                intent2.putExtras(b);
                            }
                            Utils_Notification
                                    .getInstance(context)
                                    .showNotification(
                                            Utils_Notification.tag_coupon,
                                            context.getString(R.string.coupon_notification2), message,
                                            intent2);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }


                    } else {//送货列表

                        String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                        Bundle b = new Bundle();
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            b.putLong("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        // The goods list opens through createIntent with index fixed at 0, the
                        // same shape as the coupon list case.
                        b.putInt("index", 0);
                        b.putString("nid", nid);
                        b.putString("fromPageJPush", "FROM_FG_ShippingGoods");

                        try {
                            Intent intent2;
                            if (!isBackground) {
                                intent2 = AC_ContainFGBase.createIntent(context,
                                        FG_ShippingGoods.class.getName(),
                                        ctx.getResources().getString(R.string.shipping_goods),
                                        b);
                            } else {
                                intent2 = new Intent(context, Class.forName(mainName));
                                intent2.putExtras(b);
                            }
                            Utils_Notification
                                    .getInstance(context)
                                    .showNotification(
                                            Utils_Notification.tag_coupon,
                                            context.getString(R.string.coupon_notification2), message,
                                            intent2);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_ORDER)) {
                // Order branch. It reads orderId from the bean and fixes fromTab to JPushOrder.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                Bundle b = new Bundle();
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                b.putString("orderId", jpush_extra_bean.getOrderId());
                b.putString("fromTab", "JPushOrder");
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_FG_OrderDetail");


                try {
                    Intent intent2;
                    if (!isBackground) {
                        // Order detail opens through createAnotationIntent titled with
                        // fg_order_detail_title.
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_OrderDetail.class.getName(), ctx
                                        .getResources().getString(R.string.fg_order_detail_title),
                                b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    // Orders are posted under tag_order instead of tag_coupon.
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_order,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_FORUM)) {
                // Forum message branch. tab_value is fixed at 1 for FG_Quanzi_Msg.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                Bundle b = new Bundle();
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                b.putInt("tab_value", 1);
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_FG_Quanzi_Msg");
                try {
                    Intent intent2;
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_Quanzi_Msg.class.getName(), ctx
                                        .getResources().getString(R.string.message_quanzi),
                                b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    // Forum notifications use tag_quanzi.
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_quanzi,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_SPECIAL)) {
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                // 资讯专题
                Bundle b = new Bundle();
                // b keeps objId for the background route; the foreground route builds its own URL
                // from the same id.
                b.putString("objId", objId);
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_ZiXunZT");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }

                try {
                    Intent intent2;
                    if (!isBackground) {
                        // The foreground URL is BASE_URL_H5_NEW followed by a fixed subject-page
                        // path, with objId as the id query parameter. For example, objId "9" gives
                        // ...subject.html?id=9. The remaining createWithTitleBundle arguments are
                        // passed through as written.
                        String zhuantiurl = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/subject.html?id=" + objId;
                        intent2 = AC_WebViewContainBase.createIntent(context,
                                FG_WebviewPage.class.getName(), "",
                                FG_WebviewPage.createWithTitleBundle("", zhuantiurl, false,
                                        2023, "FG_NewZXList", nid));
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    // Special-topic pushes are posted under tag_zixun_zt.
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(Utils_Notification.tag_zixun_zt,
                                    context.getString(R.string.coupon_notification2),
                                    message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals(Jpush_constants_to_page.JPUSH_TO_TEAM_POST)) {

                // Team post branch. It is tagged tag_team_post, and FG_PostsDetail.createIntent
                // builds the foreground intent from ctx, objId and nid.
                String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");

                Bundle b = new Bundle();
                b.putString("objId", objId);
                b.putString("nid", nid);
                b.putString("fromPageJPush", "FROM_FG_PostsDetail");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }

                try {
                    Intent intent2;
                    if (!isBackground) {

                        intent2 = FG_PostsDetail.createIntent(ctx,
                                objId, nid);
                        Bundle bundle1 = intent2.getExtras();
                        // The messageId from nd is appended to the intent returned by
                        // FG_PostsDetail.createIntent, since b is not passed to it.
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            intent2
                                    .putExtra(
                                            "messageId",
                                            Long.parseLong(jpush_extra_bean
                                                    .getNd()));
                        }
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_team_post,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //新Jpush转换逻辑

            String mainName = Utils_ReadAssertFile.getValue(context, "app_main_activity");

            // In the ot routing, nid is put into b once for every case. Ids come from the bean's
            // oid field (oId) rather than objId, and intent2 is shared by the branches below.
            Bundle b = new Bundle();
            b.putString("nid", nid);
            Intent intent2 = null;
            // Five ot values share this branch. Its foreground intent opens FG_CouponNoti without
            // b. It differs from the other cases in two ways: the notification title is the push's
            // EXTRA_TITLE, and the tag is tag_qwys.
            if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_PAY_DA_KUAN) || ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_PAY_INFO)
                    || ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_PAY_SHARE_INFO) || ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_PAY_SLEF_INFO)
                    || ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_PAY_SYSTEM_KOU_KUAN)) {
                //我的界面点击消息提醒通知栏进入
                b.putString("fromPageJPush", "FROM_FG_XXTZ");
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_CouponNoti.class.getName(), context.getString(R.string.coupon_notification));
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    // title may be null when the push carried no EXTRA_TITLE; it is passed to
                    // showNotification as received.
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_qwys,
                                    title, message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_JKZN)) {
                b.putString("fromPageJPush", "FROM_FG_JKZN");
                try {
                    if (!isBackground) {
                        // The foreground target is named by a string class name and gets a null
                        // Bundle; AC_OfficialMessage.class is passed as the container.
                        intent2 = AC_OfficialMessage.createIntent(context,
                                "com.android.medicine.activity.home.message.FG_HealthyChat_", context.getString(R.string.jkzn), null, AC_OfficialMessage.class);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }

                    // This case ignores the pushed message: the notification title and text both
                    // come from string resources, still under tag_qwys.
                    Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_qwys, context.getString(R.string.jkzn), context.getString(R.string.new_nitification_content_msgoffice3), intent2);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_QUAN)) {
                // Coupon detail keyed by oId as mycouponid. unreadCounts and messageId are added
                // in both routes before the intent is built, so the background Bundle carries them
                // too.
                b.putString("mycouponid", jpush_extra_bean.getOid());
                b.putString("fromPageJPush", "FROM_FG_QUAN");
                try {
                    if (!isBackground) {
                        b.putInt("unreadCounts", jpush_extra_bean.getUnreadCounts());
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            b.putLong("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        // The coupon detail container is given an empty title here, unlike the
                        // legacy coupon detail case.
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_CouponDetail.class.getName(), "", b);
                    } else {
                        b.putInt("unreadCounts", jpush_extra_bean.getUnreadCounts());
                        if (!TextUtils.isEmpty(
                                jpush_extra_bean.getNd())) {
                            b.putLong("messageId", Long.parseLong(
                                    jpush_extra_bean.getNd()));
                        }
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_YJFK)) {

                // Opens FG_AboutAskDrug with oId under objId in the foreground, titled with
                // fg_about_ask_drug_title.
                b.putString("objId", oId);
                b.putString("fromPageJPush", "FROM_FG_YJFK");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_AboutAskDrug.class.getName(),
                                context.getString(R.string.fg_about_ask_drug_title), b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_SJHMHB)) {
                // Opens FG_PersonInfo with oId under objId, titled with my_account_personal_info;
                // messageId handling matches the neighbouring cases.
                b.putString("objId", oId);
                b.putString("fromPageJPush", "FROM_FG_SJHMHB");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_PersonInfo.class.getName(),
                                context.getString(R.string.my_account_personal_info), b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_coupon, context.getString(R.string.coupon_notification2), message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_JFSC)) {
                // The records page URL is BASE_URL_H5_NEW plus a fixed path. It is stored in b as
                // url, together with oId as mycouponid. Only the background route carries b,
                // because the foreground FG_ExchangeList intent is created without arguments.
                String jumpUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/records.html";
                b.putString("mycouponid", oId);
                b.putString("fromPageJPush", "FROM_FG_JFSC");
                b.putString("url", jumpUrl);
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_ExchangeList.class.getName(),
                                "");
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification
                            .getInstance(context)
                            .showNotification(
                                    Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_SPJF) || ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_SPJF2)) {
                // Both SPJF ot values open FG_ScoreList, titled with score_list, with oId as
                // mycouponid.
                b.putString("mycouponid", oId);
                b.putString("fromPageJPush", "FROM_FG_SPJF");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_ScoreList.class.getName(), context.getString(R.string.score_list), b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification.getInstance(context).
                            showNotification(Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_SJYHHD)) {
                // The same promotion target as the legacy branch, with oId as activity_id and
                // branchId as group_id.
                b.putString("activity_id", oId);
                b.putString("group_id", jpush_extra_bean.getBranchId());
                b.putString("fromPageJPush", "FROM_FG_ActivityDetail");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                FG_ActivityDetail.class.getName(), ctx
                                        .getResources().getString(R.string.promotion_title),
                                b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification.getInstance(context)
                            .showNotification(Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message,
                                    intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_WLJ)) {
                // This case ignores isBackground and targets the main activity in both states. b
                // carries nid and activity_id but no fromPageJPush tag.
                b.putString("activity_id", oId);
                try {
                    intent2 = new Intent(context, Class.forName(mainName));
                    intent2.putExtras(b);
                    Utils_Notification.getInstance(context).
                            showNotification(Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_YHQ)) {
                // Counterpart of the legacy coupon branch, using oId as couponId. nid is already
                // in b from the shared setup above.
                b.putString("couponId", oId);
                b.putString("groupId", jpush_extra_bean.getGroupId());
                b.putString("fromPageJPush", "FROM_FG_PickCouponDetail");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        intent2 = AC_ContainFGBase.createIntent(context,
                                FG_PickCouponDetail_.class.getName(),
                                ctx.getResources().getString(
                                        R.string.cash_coupon), b);
                    } else {
                        intent2 = new Intent(context, Class.forName(mainName));
                        intent2.putExtras(b);
                    }
                    Utils_Notification.getInstance(context).
                            showNotification(Utils_Notification.tag_coupon,
                                    context.getString(R.string.coupon_notification2), message, intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_YHSP)) {
                b.putString("objId", oId);
                b.putString("fromPageJPush", "FROM_YouHuiShangPingTiXin");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        // The foreground choice by city status follows the legacy branch, except
                        // that messageId goes to the product-page builder as an argument. nd "7"
                        // passes 7L, and an empty nd passes 0L.
                        Util_LocationBean bean = Util_Location.getHttpReqLocation(context);
                        if (bean.getCityStatus() == 2) {//直营
                            intent2 = H5_PageForward.getIntenth5ForwardToProductPage(
                                    context,
                                    context.getString(R.string.shipping_goods),
                                    "", oId, true,
                                    "FROM_YouHuiShangPingTiXin", 1, nid, !TextUtils.isEmpty(
                                            jpush_extra_bean.getNd()) ? Long.parseLong(
                                            jpush_extra_bean.getNd()) : 0L);
                        } else if (bean.getCityStatus() == 3) {//大包
                            // proId and source join b only in the status 3 case, where b becomes
                            // the FG_Production_Detail arguments.
                            b.putString("proId", oId);
                            b.putString("source", "优惠券通知页");
                            intent2 = AC_ContainFGBase.createAnotationIntent(
                                    context,
                                    FG_Production_Detail.class.getName(), "",
                                    b);
                        }
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } else {
                        // Background route for this case, built in a separate local but posted the
                        // same way.
                        Intent intent21 = new Intent(context,
                                Class.forName(mainName));
                        intent21.putExtras(b);
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent21);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_ZX)) {
                // Information page keyed by oId and contentType. The foreground H5 intent gets
                // TOKEN and nid but no messageId, which only b carries for the background route.
                b.putString("objId", oId);
                b.putString("contentType", jpush_extra_bean
                        .getContentType());
                b.putString("fromPageJPush", "FROM_ZiXunTiXin");
                if (!TextUtils.isEmpty(
                        jpush_extra_bean.getNd())) {
                    b.putLong("messageId", Long.parseLong(
                            jpush_extra_bean.getNd()));
                }
                try {
                    if (!isBackground) {
                        Intent intent21 = H5_PageForward.getIntenth5ForwardToHealthInfoPage(context,
                                oId, jpush_extra_bean
                                        .getContentType(),
                                context.getString(
                                        R.string.tab_health_info),
                                TOKEN, true,
                                "FROM_ZiXunTiXin", nid);

                        Utils_Notification.getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent21);
                    } else {
                        Intent intent21 = new Intent(context,
                                Class.forName(mainName));
                        intent21.putExtras(b);
                        Utils_Notification.getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent21);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // The remaining ot values are tested here. An ot that matches none of them posts
                // no notification.
                if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_ZT)) {
                    // The topic target takes the bean's href as its url and passes it unchanged to
                    // the static-page builder.
                    b.putString("url", jpush_extra_bean.getHref());
                    b.putString("fromPageJPush", "FROM_ZhuanTiTiXin");
                    if (!TextUtils.isEmpty(
                            jpush_extra_bean.getNd())) {
                        b.putLong("messageId", Long.parseLong(
                                jpush_extra_bean.getNd()));
                    }
                    try {
                        if (!isBackground) {
                            intent2 = H5_PageForward
                                    .getIntenth5ForwardToStaticPage(context,
                                            jpush_extra_bean.getHref(), "", false, "FROM_ZhuanTiTiXin", nid);
                        } else {
                            intent2 = new Intent(context,
                                    Class.forName(mainName));
                            intent2.putExtras(b);
                        }
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_WL)) {

                    String contentUrl = jpush_extra_bean.getUrl();
                    // Unlike the legacy link branch, an empty url is also prefixed, leaving just
                    // BASE_URL_SHARE_NEW. A url containing "http" is kept as sent.
                    if (TextUtils.isEmpty(contentUrl) || !contentUrl.contains("http")) {
                        contentUrl = FinalData.BASE_URL_SHARE_NEW + contentUrl;
                    }
                    Log.d("Jpush", "点击外链  是否有域名判断后  url= " + contentUrl);
                    b.putString("url", contentUrl);
                    b.putString("fromPageJPush", "FROM_WaiLianTiXin");
                    if (!TextUtils.isEmpty(
                            jpush_extra_bean.getNd())) {
                        b.putLong("messageId", Long.parseLong(
                                jpush_extra_bean.getNd()));
                    }
                    try {
                        if (!isBackground) {

                            // Same choice as the legacy link branch: the HHYX builder when
                            // messageId was parsed into b, otherwise the plain static-page
                            // builder.
                            if (b.containsKey("messageId")) {
                                long messageID = b.getLong("messageId");
                                Log.v("JpushReceiver", "Jump2PageNoti messageID= " + messageID);
                                intent2 = H5_PageForward.getIntenth5ForwardToStaticPageHHYX(context, contentUrl, "", false, messageID, "FROM_WaiLianTiXin", nid);
                            } else {
                                intent2 = H5_PageForward.getIntenth5ForwardToStaticPage(
                                        context, contentUrl, "", false, "FROM_WaiLianTiXin",
                                        nid);
                            }
                        } else {
                            intent2 = new Intent(context,
                                    Class.forName(mainName));
                            intent2.putExtras(b);
                        }
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_ZXZT)) {
                    b.putString("objId", oId);
                    b.putString("fromPageJPush", "FROM_ZiXunZT");
                    if (!TextUtils.isEmpty(
                            jpush_extra_bean.getNd())) {
                        b.putLong("messageId", Long.parseLong(
                                jpush_extra_bean.getNd()));
                    }
                    try {
                        if (!isBackground) {

                            // The subject-page URL is built from oId in the same way as the legacy
                            // special branch. The notification uses tag_zixun_zt.
                            String zhuantiurl = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/subject.html?id=" + oId;
                            intent2 = AC_WebViewContainBase.createIntent(context,
                                    FG_WebviewPage.class.getName(), "",
                                    FG_WebviewPage.createWithTitleBundle("", zhuantiurl, false,
                                            2023, "FG_NewZXList", nid));
                        } else {
                            intent2 = new Intent(context,
                                    Class.forName(mainName));
                            intent2.putExtras(b);
                        }
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_zixun_zt,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_QT)) {

                    b.putString("objId", oId);
                    b.putString("fromPageJPush", "FROM_FG_PostsDetail");
                    if (!TextUtils.isEmpty(
                            jpush_extra_bean.getNd())) {
                        b.putLong("messageId", Long.parseLong(
                                jpush_extra_bean.getNd()));
                    }
                    try {
                        if (!isBackground) {

                            // Post detail comes from FG_PostsDetail.createIntent with oId and nid.
                            // messageId is appended to that intent when nd is present.
                            intent2 = FG_PostsDetail.createIntent(ctx,
                                    oId, nid);
                            Bundle bundle1 = intent2.getExtras();
                            if (!TextUtils.isEmpty(
                                    jpush_extra_bean.getNd())) {
                                intent2
                                        .putExtra(
                                                "messageId",
                                                Long.parseLong(jpush_extra_bean
                                                        .getNd()));
                            }
                        } else {
                            intent2 = new Intent(context,
                                    Class.forName(mainName));
                            intent2.putExtras(b);
                        }
                        // Post pushes in this routing share tag_team_post with the legacy
                        // team-post branch.
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_team_post,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (ot.equals(Jpush_constants_to_page.JPUSH_TO_PAGE_JYSS)) {
                    b.putString("objId", oId);
                    b.putString("fromPageJPush", "FROM_FG_JYSS");
                    if (!TextUtils.isEmpty(
                            jpush_extra_bean.getNd())) {
                        b.putLong("messageId", Long.parseLong(
                                jpush_extra_bean.getNd()));
                    }
                    try {
                        if (!isBackground) {
                            // Opens FG_CouponNoti with b in the foreground. The five payment ot
                            // values above open it without arguments.
                            intent2 = AC_ContainFGBase.createAnotationIntent(context,
                                    FG_CouponNoti.class.getName(), context.getString(R.string.coupon_notification), b);
                        } else {
                            intent2 = new Intent(context, Class.forName(mainName));
                            intent2.putExtras(b);
                        }
                        Utils_Notification
                                .getInstance(context)
                                .showNotification(
                                        Utils_Notification.tag_coupon,
                                        context.getString(R.string.coupon_notification2), message,
                                        intent2);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
