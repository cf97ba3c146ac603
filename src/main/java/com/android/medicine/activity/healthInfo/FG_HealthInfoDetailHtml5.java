/*
 * Shows one health-info article in a WebView, loading a server page whose URL is built from the
 * article's adviceId and the current TOKEN. onCreate reads the launch arguments and registers for
 * key events, and afterViews sets up the header share button, switches between the content and
 * offline layouts, and starts the page load. For home-banner entries it also requests the article
 * detail, and the tagged BN_ChannelContentDetail reply replaces info, which sharing reads. A
 * BN_RefreshPage event reloads the page with from=1. The back key and the header back action both
 * post BN_RefreshHealth and finish the activity.
 */
package com.android.medicine.activity.healthInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.healthInfo.BN_ChannelContentDetail;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.android.medicine.bean.healthInfo.BN_RefreshHealth;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.httpParamModels.HM_ChannelContentListBodyData;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_healthinfodetail_h5)
public class FG_HealthInfoDetailHtml5 extends FG_MedicineBase implements OnKeyDownListener {

    /**
     * Besides logging, TAG is the suffix of the event type "adviceId_TAG", which tags detail
     * requests and filters their replies.
     */
    private String TAG = getClass().getSimpleName();

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.ll_healthy_infomation)
    LinearLayout ll_frame;

    @ViewById(R.id.layout_offline)
    LinearLayout ll_offline;

    /**
     * Cast to AC_ContainFGBase in onCreate, so the host activity must be of that type or onCreate
     * throws ClassCastException.
     */
    private FragmentActivity context;

    private String url;
    private String adviceId;

    private String channelId; // 推荐频道Id
    /**
     * Not used by this fragment except to be sent back unchanged in the refresh event.
     */
    private int position;

    /**
     * Starts as the "info" argument and may be replaced by the banner detail reply; its icon URL,
     * title and introduction gate sharing.
     */
    private BN_ChannelContentListBodyData info;

    private boolean isFromHomeBanner;

    public FG_HealthInfoDetailHtml5() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar(); // 隐藏ActionBar
        setNeedEventBus(true); // 注册EventBus

        Bundle mBundle = getArguments();
        // If "position" is absent, getInt returns 0.
        position = mBundle.getInt("position");
        info = (BN_ChannelContentListBodyData) mBundle.getSerializable("info");
        isFromHomeBanner = mBundle.getBoolean("isFromHomeBanner", false);
        channelId = mBundle.getString("channelId");
        // info must be in the arguments, otherwise this line throws a NullPointerException.
        adviceId = info.getAdviceId();
        ((AC_ContainFGBase) context).setOnKeyDownListener(this);
    }

    @SuppressLint("JavascriptInterface")
    @AfterViews
    public void afterViews() {
        // The key is the string resource id written as a decimal string, and onMessageForward
        // compares the tapped item against the same resource id.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share), R.drawable.icon_share_healthinfo_detail); // 分享
        headViewRelativeLayout.setOtherItemMap(otherItemMap);
        headViewRelativeLayout.setTitle(getString(R.string.tab_health_info));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);

        // Network state is checked once here; if offline, only a tap on the offline layout
        // retries.
        boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
        ll_frame.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
        ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE); //初始化 网络连接提示信息
        // 左后一位 0 ： 正常加载  1：刷新加载
        url = FinalData.baseUrl + "html/message.html?id=" + adviceId + "&token=" + TOKEN+"&from=0";
        // The URL is built even when offline so that onClick can load it later.
        if (isNetWorkAvaliable) { // 网络可用
            Utils_Dialog.showProgressDialog(getActivity());
            if (isFromHomeBanner) { //来自首页banner
                // The reply arrives asynchronously as a BN_ChannelContentDetail event tagged with
                // the same "adviceId_TAG" string.
                API_HealthInfo.queryChannelContentListBodyData(new HM_ChannelContentListBodyData(adviceId), adviceId + "_" + TAG);
            }
            // Registered before the load so the page's script can call tokenLose on the object
            // named myInterfaceName.
            webView.addJavascriptInterface(new WebAppInterface(getActivity()), "myInterfaceName");
            initWebView(webView, url);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    /**
     * EventBus 接收到刷新通知，刷新页面数据
     *
     * @param refreshHealthDetail
     */
    public void onEventMainThread(BN_RefreshPage refreshHealthDetail) {
        // Runs before the URL is rebuilt so the reload uses the TOKEN value current after this
        // call.
        getUserInfo();
        // 左后一位 0 ： 正常加载  1：刷新加载
        url = FinalData.baseUrl + "html/message.html?id=" + adviceId + "&token=" + TOKEN+"&from=1";
        if (isFromHomeBanner) { //来自首页banner
            API_HealthInfo.queryChannelContentListBodyData(new HM_ChannelContentListBodyData(adviceId), adviceId + "_" + TAG);
        }
        // Unlike afterViews, this reload does not check the network or show a progress dialog.
        initWebView(webView, url);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // The header back action and the back key both go through goBackWithResult, so the
        // previous page is notified either way.
        goBackWithResult();
    }

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        // Only the share item is handled, and when offline the tap does nothing.
        if (itemTextId == R.string.item_viewflow_share) {
            if (Utils_Net.isNetWorkAvailable(context)) {
                // If any of the three fields is empty, a failure toast is shown instead of opening
                // the share sheet.
                if (TextUtils.isEmpty(info.getIconUrl()) || TextUtils.isEmpty(info.getTitle()) || TextUtils.isEmpty(info.getIntroduction())) {
                    ToastUtil.toast(context, R.string.prompt_share_failed);
                } else {
                    Utils_Share.getInstance().startShare(new Utils_Share.Builder(context, Utils_Share.ShareType.HEALTHINFO, adviceId, info.getTitle())
                            .setSubTitle(info.getIntroduction())
                            .setImageUrl(info.getIconUrl())
                    );
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view holds its own EventBus registration, released here together with the
        // view.
        headViewRelativeLayout.unregisterEventBus();
    }

    private void goBackWithResult() {
        // 通知前一页面刷新数据
        BN_RefreshHealth refreshHealth = new BN_RefreshHealth();
        refreshHealth.setAdviceId(adviceId);
        refreshHealth.setChannel(channelId);
        // position is sent as text, so 3 becomes "3".
        refreshHealth.setPosition("" + position);
        EventBus.getDefault().post(refreshHealth);
        // Finishes the whole host activity rather than popping just this fragment.
        getActivity().finish();
    }

    /**
     * 拦截返回键事件
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackWithResult();
        }
    }

    /**
     * 内部类，用于获取token失败后跳转到登录框
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Called from the web page when the token is no longer valid
         */
        @JavascriptInterface
        public void tokenLose() {
            // The page calls this method when the token is rejected, which opens the login page.
            forwardToLoginPage();
        }

    }

    /**
     * 网络不可用，点击刷新页面
     */
    @Click(R.id.layout_offline)
    public void onClick() {
        // Retries the setup from afterViews using the URL built there with from=0; if still
        // offline, nothing changes.
        if (Utils_Net.isNetWorkAvailable(getActivity())) { //网络可用
            Utils_Dialog.showProgressDialog(getActivity());
            ll_frame.setVisibility(View.VISIBLE);
            ll_offline.setVisibility(View.GONE);
            if (isFromHomeBanner) { //来自首页banner
                API_HealthInfo.queryChannelContentListBodyData(new HM_ChannelContentListBodyData(adviceId), adviceId + "_" + TAG);
            }
            webView.addJavascriptInterface(new WebAppInterface(getActivity()), "myInterfaceName");
            initWebView(webView, url);
        }
    }

    /**
     * 获取banner详情
     * @param channelContentDetail 详情
     */
    public void onEventMainThread(BN_ChannelContentDetail channelContentDetail) {
        String eventType = channelContentDetail.getEventType();
        // Replies for other adviceIds or other screens, and any with an empty event type, are
        // ignored.
        if (!TextUtils.isEmpty(eventType) && eventType.equals(adviceId + "_" + TAG)) {
            DebugLog.i("获取到banner详情");

            // A non-zero result code is dropped silently, and info stays as it was.
            if (channelContentDetail.getResultCode() == 0) { // 服务器应答正常
                handleGetBannerDetailResult(channelContentDetail.getBody());
            }
        }
    }
    /**
     * 获取详情处理
     */
    private void handleGetBannerDetailResult(BN_ChannelContentListBodyData body) {
        // Only apiStatus 0 replaces info; otherwise the server message is logged and the argument
        // copy is kept.
        if (body.getApiStatus() == 0) { //  服务器处理正常
            info = body;
        } else { //服务器处理异常
            DebugLog.d(TAG, body.getApiMessage());
        }
    }
}
