/*
 * Shows a web page inside the DroidGap container and links its native header, share board and
 * statistics to the page's JavaScript. One of the static create*Bundle factories builds the
 * arguments. onCreateView then adds query parameters to same-domain URLs, sets up the header for
 * the pageType, loads the URL and schedules a message that hides the loading bar after ten
 * seconds. The page sends back share data as one delimited string through getPageInfo. Header
 * buttons, EventBus events and the back action are routed by pageType, either to numbered JS calls
 * on the "PluginCommon" plugin or to events for other pages. isSpecial, root_scrollview, childView
 * and pageFrom are static, so each instance's onCreateView overwrites them for every instance.
 */
package com.android.medicine.h5.ui.activity.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.share.ET_ProductShareSpecialLogic;
import com.android.medicine.bean.share.ET_ShareSpecialLogic;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.plugin.BN_H5;
import com.android.medicine.h5.plugin.PI_Android2JS;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollViewForPro;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

/**
 * 类介绍 ：WebviewForPro的页面
 */
public class FG_WebviewPageForPro extends DroidGap implements View.OnClickListener {
    /**
     * Header view assigned in onCreateView; setTitle and setTitleWithNull check it for null, while
     * the share-button helpers use it directly.
     */
    protected HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Final URL after onCreateView adds its parameters; the no-network reload reuses it, and
     * handleBackEvent checks it for "promotionId=&".
     */
    protected String url;
    /**
     * pageTitle comes from the "title" argument; when it is non-empty, titles sent by the page
     * never replace the header text. The share fields stay null until getPageInfo fills them.
     */
    protected String pageTitle, shareUrl, shareTitle, outerLinkTitle, shareContent, shareImageUrl;
    protected boolean showTitle;
    /**
     * The -1 here is replaced in onCreateView by the "pageType" argument, or 2999 when the
     * argument is absent. The value selects the header buttons, JS calls, events and statistics
     * throughout.
     */
    protected int pageType = -1 ;
    /**
     * "Y" shows the share button for pageType 2023 and -24; for 2023, "N" also hides it again once
     * loading finishes.
     */
    public  String isShare;
    public String nid;
    /**
     * Shared by all instances; set from the arguments, then overridden when the URL contains
     * "&isSpecial=Y" or "&isSpecial=N" (a first parameter after "?" does not match).
     */
    public static String isSpecial;
    /**
     * Holds the scroll view of the most recently created instance; pull-to-load and
     * pull-to-refresh are turned off right after it is found.
     */
    public static XScrollViewForPro root_scrollview;
    /**
     * Created anew by each callPhone call; its own button listeners read this field to dismiss it.
     */
    private NiftyDialogBuilder telDialog;
    /**
     * Compared against pageFrom in onAvatorEvent to choose which share statistic to record.
     */
    public static final String PAGE_FROM_ZX_PREFECTURE1 = "page_from_zx_prefecture1";
    public static final String PAGE_FROM_ZX_PREFECTURE2 = "page_from_zx_prefecture2";
    public static final String PAGE_FROM_ZX_PREFECTURE3 = "page_from_zx_prefecture3";
    public static final String PAGE_FROM_ZX_PREFECTURE4 = "page_from_zx_prefecture4";
    public static final String PAGE_FROM_HEALTHINFO = "page_from_healthInfo";
    public static final String PAGE_FROM_MY_SHIPPINH = "page_from_my_shipping";
    public static final String PAGE_FROM_MY_COUPON = "page_from_my_coupon";
    public static final String PAGE_FROM_CHANNELLIST = "page_from_channellist";


    private final String WEBVIEW_TAG = "webviewUrl";
    /**
     * Toggled together so that exactly one shows: the web content container or the no-network
     * placeholder, which reloads when clicked.
     */
    private LinearLayout webviewContainLayout, noNetworkLayout;
    // 超时后关闭加载提示
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Utils_Dialog.dismissProgressDialog();
                    // Uses this page's own view, not the static childView of the page inflated last.
                    View view = getView();
                    // getView() is null once the view is destroyed, so a late message changes
                    // nothing.
                    if (view != null) {
                        view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * Kept as "" rather than null so its equals calls are safe before getPageInfo sets it.
     * onAvatorEvent maps it to a share type, and "1" also enables JS call 3018.
     */
    private String outLinkerPageType = "";
    /**
     * Share id taken from getPageInfo field 6 or from the latest showShare call.
     */
    private String appendId;
    /**
     * "1" hides the share button in getPageInfo; any other value shows it.
     */
    private String needShare = "0";
    /**
     * Root of the most recently inflated layout, shared by all instances.
     */
    public static View childView;
    /**
     * Normalized to "" in onCreateView so the equals checks in onAvatorEvent never see null; back
     * on pageType 2021 resets it.
     */
    public static String pageFrom = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGo(getActivity(),"in");
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        try {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            String fromPageJPush = getArguments().getString("fromPageJPush");
            nid= getArguments().getString("nid");
            if ("FROM_YouHuiShangPingTiXin".equals(fromPageJPush) ||
                    "FROM_ZiXunTiXin".equals(fromPageJPush) ||
                    "FROM_ZhuanTiTiXin".equals(fromPageJPush) ||
                    "FROM_WaiLianTiXin".equals(fromPageJPush)
                    ) {
                // Sends "push_click" for the notification id nid together with TOKEN.
                statisticsInterface(nid,"","push_click",TOKEN,true);//消息提醒点击埋点
            }
        }
    }
    /**
     * 给url拼接公共参数
     *
     * @param url
     * @return
     */
    private String formatRequestUrl(String paramKey, String paramValue, String url) {
        // 如果是同一个域名才拼上公共参数
        String host = getResources().getString(R.string.domian_api);
        String[] hostList = host.split("\\.");
        String hostCompare = hostList[hostList.length - 2] + "." + hostList[hostList.length - 1];
        if (isSameDomain(url, hostCompare)) {
            if (!url.contains(paramKey + "=")) {
                if (url.contains("?")) {
                    url += "&" + paramKey + "=" + paramValue;
                } else {
                    url += "?" + paramKey + "=" + paramValue;
                }
            }
        }
        return url;
    }

    /**
     * Returns true when the URL's host equals the domain or is a subdomain of it, ignoring case.
     * The leading "." keeps "notexample.com" from matching "example.com". A URL with no host, such
     * as a relative one, gets no parameters.
     */
    private boolean isSameDomain(String url, String domain) {
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        urlHost = urlHost.toLowerCase();
        domain = domain.toLowerCase();
        return urlHost.equals(domain) || urlHost.endsWith("." + domain);
    }

    /**
     * Reads the arguments and adds the version and channel parameters. It inflates the layout,
     * configures the header and scroll view for pageType, shows the content or the no-network
     * placeholder, and starts the load. The ten-second hide message is sent last, on every
     * creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        url = bundle.getString("url");
        url = formatRequestUrl("version", getResources().getString(R.string.version_name), url);

        url = formatRequestUrl("qwChannel", "1", url);
        pageTitle = bundle.getString("title");
        showTitle = bundle.getBoolean("showTitle", true);
        boolean showProgress = bundle.getBoolean("showProgress", false);
        // 2999 is the default for the factories that do not store a pageType; it hides the loading
        // bar and adds no header button.
        pageType = bundle.getInt("pageType", 2999);
        isSpecial = bundle.getString("isSpecial");
        pageFrom = bundle.getString("pageFrom");
        isShare = bundle.getString("isShare");
        if (pageFrom==null){
            pageFrom= "";
        }
        if(url.contains("&isSpecial=Y")){
            isSpecial = "Y";
        }else if(url.contains("&isSpecial=N")){
            isSpecial = "N";
        }


        //推送点击埋点
        String fromPageJPush = getArguments().getString("fromPageJPush");
        // Any non-empty push tag records the generic push statistic; pageTypes 2004, 2003 and 2023
        // also record a labelled notification statistic.
        if (!TextUtils.isEmpty(fromPageJPush)){
            Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_index_xxts);
            if (pageType == 2004) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("优惠商品提醒", "优惠商品提醒");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.notification_click_total_num, hashMap);
            }else if (pageType == 2003){
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("资讯提醒", "资讯提醒");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.notification_click_total_num, hashMap);
            }else if (pageType == 2023){
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("外链", "外链");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.notification_click_total_num, hashMap);
            }
        }
        if (pageType == 2005) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_zt_zwlj);
        }else if(pageType == -16){
            // Appends the token to any host without checking the domain, using "&" or "?"
            // depending on whether a query exists. For example, "x?a=1" becomes "x?a=1&token=...".
            url += (url.contains("?") ? "&" : "?") + "token="+TOKEN;
        }
        // Inflated with no parent and stored in the static childView, so later calls go to the
        // newest instance's layout.
        childView = inflater.inflate(R.layout.fg_webview_forpro, null);
        // 2999 and 2007 start with the loading bar hidden. The offline check below hides it for
        // every type, because no load will finish to hide it.
        if (pageType == 2999 || pageType == 2007) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        } else {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
        }

        headViewRelativeLayout = (HeadViewRelativeLayout) childView.findViewById(R.id.custom_head_view);
        if (!showTitle) {
            headViewRelativeLayout.setVisibility(View.GONE);
        }
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }


        headViewRelativeLayout.setTitle(pageTitle);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);
        // Posted to the UI thread, so it runs after this method returns and overrides any avatar
        // visibility set below for the same pass. The visible state is then restored by
        // getPageInfo or showShareItem.
        hideShareBtn();

        root_scrollview = (XScrollViewForPro) childView.findViewById(R.id.root_scrollview);
        root_scrollview.setPullLoadEnable(false);
        root_scrollview.setPullRefreshEnable(false);

        // Picks the header action: a share icon for 2023 and -24 (shown only when isShare is "Y"),
        // and an always-visible share icon for -18, 2005, 2013 and 2016. 2007 gets a "jump" text
        // button and the article types get an "Aa" text button; onCustomTextEvent handles both
        // text buttons.
        if(pageType == 2023){
            headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
            if("Y".equals(isShare)){
                headViewRelativeLayout.showAvatorItem(View.VISIBLE);
            }else {
                headViewRelativeLayout.showAvatorItem(View.GONE);
            }
        }else if(pageType == -24){
            headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
            if("Y".equals(isShare)){
                headViewRelativeLayout.showAvatorItem(View.VISIBLE);
            }else {
                headViewRelativeLayout.showAvatorItem(View.GONE);
            }
        }else if(pageType == -18){
            headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
            headViewRelativeLayout.showAvatorItem(View.VISIBLE);
        } else if (pageType == 2005
                || pageType == 2013) {
            headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
            headViewRelativeLayout.showAvatorItem(View.VISIBLE);
        } else if (pageType == 2007) {
            //自定义menu选项
            headViewRelativeLayout.showCustomTextView(getString(R.string.jump));
        } else if (pageType == 2003 ||
                pageType == 2014 ||
                pageType == 2002 ||
                pageType == 2001 ||
                pageType == 2031) {
            headViewRelativeLayout.showCustomTextView("Aa");
        } else if (pageType == 2016) {
            headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
            headViewRelativeLayout.showAvatorItem(View.VISIBLE);
        }

        webviewContainLayout = (LinearLayout) childView.findViewById(R.id.webview_contain);
        noNetworkLayout = (LinearLayout) childView.findViewById(R.id.nonetwork_layout);
        noNetworkLayout.setOnClickListener(this);

        // Chooses the content or the placeholder from the current network state; the
        // loading-finished event switches to the content later.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webviewContainLayout.setVisibility(View.GONE);
        }

        webviewContainLayout.addView(root);


        Log.i(WEBVIEW_TAG, "==========================================webviewpage的Url:" + url);

        // Loads even when offline, leaving the placeholder visible until the user taps it after
        // the network returns.
        super.loadUrl(url);

        showProgress(showProgress ? View.VISIBLE : View.GONE);

        // Backs up the loading bar in case no load-finished or error event arrives.
        mHandle.sendEmptyMessageDelayed(1, 10000);//10s后关闭加载提示

        return childView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending message stops the ten-second hide from running on a destroyed view;
        // the header's own EventBus registration is then released.
        mHandle.removeMessages(1);
        headViewRelativeLayout.unregisterEventBus();    //注销eventbus事件
    }

    @Override
    public void onClick(View view) {
        // Only the no-network placeholder is handled. With the network back, it shows the shared
        // progress dialog and reloads url. The load-finished or load-error event closes the
        // dialog; the ten-second message is not sent again.
        switch (view.getId()) {
            case R.id.nonetwork_layout:
                //如果网络可用，重新加载网络
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    //显示菊花
                    Utils_Dialog.showProgressDialog(getActivity());
                    loadUrl(url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The header's back button goes through the same history-first handling as the back key.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        handleBackEvent();
    }

    /**
     * Every key code routed here runs handleBackEvent and is reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        handleBackEvent();
        return true;
    }

    /**
     * The "Aa" button on pageTypes 2003, 2014, 2031, 2002 and 2001 calls JS 3007, and 2003 also
     * records a statistic. The "jump" button on 2007 calls JS 3005.
     */
    @Override
    public void onCustomTextEvent() {

        super.onCustomTextEvent();

        if (pageType == 2003 ||
                pageType == 2014 ||
                pageType == 2031 ||
                pageType == 2002 ||
                pageType == 2001) {
            if (pageType == 2003) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zxxq_tjzh, true);
            }

            ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3007");

        } else if (pageType == 2007) {
            ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3005");
        }
    }


    @Override
    public void getPageInfo(String jsonStr) {
        // The loading bar is hidden first, even when the string is then ignored.
        hideProgressDialog();
        // Expects exactly nine pieces in the order invokeOuterLinkShare emits them: title, URL,
        // content, image, type, share state, id, invoke flag and head title. Each piece ends with
        // a space before the separator, so trimming is needed, and String.split drops the empty
        // piece after the final separator. Any other count leaves all share fields unchanged.
        if (jsonStr.contains("_#QZJS#_")) {
            String[] titleAndUrlsVar = jsonStr.split("_#QZJS#_");
            if (titleAndUrlsVar.length==9) {
                shareTitle = titleAndUrlsVar[0].trim();
                shareContent = titleAndUrlsVar[2].trim();
                shareUrl = titleAndUrlsVar[1].trim();
                shareImageUrl = titleAndUrlsVar[3].trim();
                outLinkerPageType = titleAndUrlsVar[4].trim();
                needShare = titleAndUrlsVar[5].trim();
                appendId = titleAndUrlsVar[6].trim();
                String isInvokeShare = titleAndUrlsVar[7].trim();
                String headTitle = titleAndUrlsVar[8].trim();
                // A page title is applied only when no title was passed in; an empty head title
                // falls back to the share title.
                if (TextUtils.isEmpty(pageTitle)) {
                    if (TextUtils.isEmpty(headTitle)) {
                        headTitle = shareTitle;
                    }
                    setTitle(headTitle);
                }

                if ("1".equals(needShare)) {
                    hideShareBtn();
                } else {
                    showShareItem();
                }

                // "true" arrives only when invokeOuterLinkShare(true) built the string, and then
                // the share board opens at once. An outer type of "1" shares as type 9 and
                // anything else as -1; an empty share URL shows a failure toast instead.
                if ("true".equals(isInvokeShare)) {
                    if (TextUtils.isEmpty(shareUrl)) {
                        ToastUtil.toast(getActivity(), R.string.share_fail);
                    } else {
                        int shareType = -1;
                        if (outLinkerPageType.equals("1")) {
                            shareType = 9;
                        }
                        showShare(shareUrl, shareType, shareTitle, shareContent, shareImageUrl, appendId);
                    }
                }

            }
        }
    }

    /**
     * Unlike setTitle, this replaces the header text even when a title was passed in, and it posts
     * the change to the UI thread.
     */
    public void setTitleWithNull(final String title) {
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setTitle(title);
                }
            });
        }
    }

    /**
     * Dispatches by taskId. Known tasks either finish this page, call a numbered JS function, or
     * update the layout and share data. Any other non-zero taskId is passed to JS as its decimal
     * string unless it equals this page's own pageType. For example, another page leaving with
     * pageType 2018 calls JS "2018" here, while a 2018 page ignores its own event.
     */
    public void onEventMainThread(ET_WebviewPageSpecialLogic specialLogic) {

        if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_FINISH_PAGE_FROM_COU_PRODUCT_LIST) {
            // Only the 2004 page finishes, after clearing the web cache and history.
            if (pageType == 2004) {
                clearCache();
                clearHistory();
                getActivity().finish();
            }
        } else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_PRO_COUPON_COUNT) {
            //刷新优惠券数
            if (pageType == 2004 ||
                    pageType == 2008 ||
                    pageType == -15) {
                ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3004");
            }
        } else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_DETAIL) {
            ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3006");
        }else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE) {
            ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3012");
        }else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH) {
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
            // After loading, pageTypes -22, -23 and -24, and 2023 unless isShare is "N", read the
            // share data from the page without opening the board. getPageInfo then decides whether
            // the button shows.
            if (pageType == -22
                    || pageType == -23
                    || pageType == -24) {
                invokeOuterLinkShare(false);
            }else if(pageType == 2023){
                if("N".equals(isShare)) {
                    hideShareBtn();
                }else{
                    invokeOuterLinkShare(false);
                }
            }
            Utils_Dialog.dismissProgressDialog();
        } else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE) {
            if (pageType == 2023) {
                setTitle(specialLogic.getTitle());
            }
        } else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_MY_COLLECTION) {
            ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3013");
        } else if (specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE) {
            Utils_Dialog.dismissProgressDialog();
        } else if(specialLogic.taskId == ET_WebviewPageSpecialLogic.TASKID_BINDMOBILE_TO_GOODSDETAIL){//绑定手机号
            // Only the 2016 page tells its JS that a mobile number was bound.
            if(pageType==2016){
                PI_Android2JS pi_android2JS = (PI_Android2JS) pluginManager.getPlugin("PluginCommon");
                pi_android2JS.invokeJsFromAndroid("2016");
            }
        } else if (specialLogic.taskId != 0 && pageType != specialLogic.taskId) {
            PI_Android2JS pi_android2JS = (PI_Android2JS) pluginManager.getPlugin("PluginCommon");
            String methodName = specialLogic.taskId + "";
            pi_android2JS.invokeJsFromAndroid(methodName);
        }

    }
    /**
     * The share event reaches JS 3018 only on pages whose outer type was reported as "1".
     */
    public void onEventMainThread(ET_ProductShareSpecialLogic eventMessage){
        if (eventMessage.taskId== ET_ShareSpecialLogic.TASKID_SLYDER_ADVENTURES){
            if ("1".equals(outLinkerPageType)) {
                ((PI_Android2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3018");
            }
        }
    }

    /**
     * Share button. When offline, it only shows a toast. When online, it routes by pageType to JS
     * 3009, 3008, 3010 or 3011, or to the native share for 2023. -24 calls nothing, and every
     * other type calls JS 3003. The title and pageFrom statistics are then recorded whatever
     * branch ran.
     */
    @Override
    public void onAvatorEvent() {
        super.onAvatorEvent();

        if(Utils_Net.isNetWorkAvailable(getActivity())) {
            PI_Android2JS pi_android2JS = (PI_Android2JS) pluginManager.getPlugin("PluginCommon");

            if (pageType == -18) {
                Utils_Data.clickData(getActivity(), "");
                pi_android2JS.invokeJsFromAndroid("3009");
            } else if (pageType == 2005) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_zt_fx);
                pi_android2JS.invokeJsFromAndroid("3008");
            } else if (pageType == 2013) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_tk_fx);
                pi_android2JS.invokeJsFromAndroid("3008");
            } else if (pageType == 2003) {
                pi_android2JS.invokeJsFromAndroid("3010");
            } else if (pageType == 2002) {
                pi_android2JS.invokeJsFromAndroid("3011");
            } else if (pageType == 2023) {
                // With no share data yet, the page is read with invoke=true, so getPageInfo opens
                // the board once the data arrives.
                if (TextUtils.isEmpty(shareUrl)) {
                    invokeOuterLinkShare(true);
                } else {
                    // Maps outer type "1" to 9, "2" to 10, "3" to 12 and "4" to 5; for example,
                    // "3" shares as type 12, and any other value stays -1.
                    int shareType = -1;
                    if (outLinkerPageType.equals("1")) {
                        shareType = 9;
                    } else if (outLinkerPageType.equals("2")) {
                        shareType = 10;
                    } else if (outLinkerPageType.equals("3")) {
                        shareType = 12;
                    } else if (outLinkerPageType.equals("4")) {
                        shareType = 5;
                    }
                    showShare(shareUrl, shareType, shareTitle, shareContent, shareImageUrl, appendId);
                }

            } else if (pageType != -24) {
                pi_android2JS.invokeJsFromAndroid("3003");
            }

            if (pageTitle.equals(getString(R.string
                    .panicbuying_detail_title))) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_qgsp_sgd_fx);
            }

            if (pageFrom.equals(PAGE_FROM_ZX_PREFECTURE1)){
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_zx_zq1_sgd_fx);
            }else if (pageFrom.equals(PAGE_FROM_ZX_PREFECTURE2)){
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_zx_zq2_sgd_fx);
            }else if (pageFrom.equals(PAGE_FROM_ZX_PREFECTURE3)){
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_zx_zq3_sgd_fx);
            }else if (pageFrom.equals(PAGE_FROM_ZX_PREFECTURE4)){
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_zx_zq4_sgd_fx);
            }else if (pageFrom.equals(PAGE_FROM_HEALTHINFO)){
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_zxxq_sgd_fx);
            }

        }else {
            ToastUtil.toast(getActivity(), R.string.prompt_share_failed);
        }
    }

    /**
     * Goes back in web history while possible. Only when no history is left does it clear the
     * cache and history, post a pageType-specific event for other pages, and finish with the "out"
     * transition. Default types post their own pageType, which other pages pass to JS through the
     * last branch of the event handler.
     */
    public void handleBackEvent() {
        if (appView.canGoBack()) {
            appView.goBack();
        } else {
            clearCache();
            clearHistory();
            if (pageType == 2006) {
                EventBus.getDefault().post(new BN_H5());
            } else if (pageType == 2009) {
                // 2009 makes listening pages call JS 3006; -15 and 2008 lead to 3012, and 2005 to
                // 3013.
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_DETAIL));
            } else if (pageType == -15) {

                Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_prefecture_return);

                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE));
            } else if (pageType == 2008) {
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE));
            } else if (pageType == 2005) {
                //专题返回
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_zt_return);
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_MY_COLLECTION));

            } else if (pageType == 2004 && !url.contains("promotionId=&")) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ypxq_fh, true);
            } else if (pageType == 2013) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_tk_return);
            } else if (pageType == 2018) {
                // Closes pages of types 2016, 2017 and 2018, which includes this page, and also
                // relays its own pageType.
                EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID_EXCHANGE_SUCCESS));
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
            } else if (pageType == 2021){
                pageFrom = "";
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("用户等级", mbrlv);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jfsc_fh, hashMap, true);
            } else if (pageType == 2020){
                // Closes pages of types 2015 to 2018 before relaying its own pageType and
                // recording the statistic.
                EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID__EXCHANGERECORDS));
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("用户等级", mbrlv);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dhjl_fh, hashMap, true);
            }
            else {
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
            }

            // When the fragment is already detached, no transition is set and nothing is finished.
            if(getActivity() != null) {
                setGo(getActivity(),"out");
                getActivity().finish();
            }
        }
    }

    /**
     * Finishes pages whose pageType is in the list for that event, clearing the web cache and
     * history first.
     */
    public void onEventMainThread(ET_CloseActivity eventMessage) {

        if (eventMessage.taskId == ET_CloseActivity.TASKID_EXCHANGE_SUCCESS) {
            if (pageType == 2016 ||
                    pageType == 2017
                    || pageType == 2018) {
                clearCache();
                clearHistory();
                getActivity().finish();
            }

        } else if (eventMessage.taskId == ET_CloseActivity.TASKID__EXCHANGERECORDS) {
            if (pageType == 2016 ||
                    pageType == 2017
                    || pageType == 2018
                    || pageType == 2015) {
                clearCache();
                clearHistory();
                getActivity().finish();
            }
        }

    }

    /**
     * Event used only to close pages of certain pageTypes. Its two task ids come from random UUID
     * hashes when the class loads, so they change on every process start and have meaning only
     * inside the running process.
     */
    public static class ET_CloseActivity extends ET_SpecialLogic {
        // 关闭该界面，结束当前activity
        public static final int TASKID_EXCHANGE_SUCCESS = UUID.randomUUID().hashCode();
        public static final int TASKID__EXCHANGERECORDS = UUID.randomUUID().hashCode();
        public ET_CloseActivity(int taskId) {
            this.taskId = taskId;
        }
    }


    private void invokeOuterLinkShare(boolean invoke) {
        // Runs script in the page that reads the TITLE tag and the data-title, data-url,
        // data-content, data-imgUrl and data-appType elements and URL-decodes their attributes. It
        // joins them with " _#QZJS#_" and passes the result to
        // window.myInterfaceName.invokeShareContent. The boolean is written into the script as a
        // literal and becomes field 7. If any element is missing the script throws inside its try,
        // and nothing is sent.
        appView.loadUrl("javascript:try { var headTitle = document.getElementsByTagName(\"TITLE\")[0].text;var title=document" +
                ".getElementById('data-title'" +
                ");var titleData = decodeURIComponent(title.getAttribute('data'));" +
                "var url=document.getElementById('data-url'); var urlData = " +
                "decodeURIComponent(url.getAttribute('data')); " +
                "var content=document.getElementById('data-content'); var contentData " +
                "= decodeURIComponent(content.getAttribute('data'));" +
                "var imgURL=document.getElementById('data-imgUrl');var imgURLData = decodeURIComponent(imgURL.getAttribute('data')); " +
                "var pageType = document.getElementById('data-appType');var dataType = decodeURIComponent(pageType.getAttribute('data-type'));" +
                "var shareState = decodeURIComponent(pageType.getAttribute('shareState'));" +
                "var pageId = decodeURIComponent(pageType.getAttribute('data-id'));" +
                "window.myInterfaceName.invokeShareContent(titleData+' _#QZJS#_'+urlData+' _#QZJS#_'+contentData+' _#QZJS#_'+imgURLData+' _#QZJS#_'+dataType+' _#QZJS#_'+shareState+' _#QZJS#_'+pageId+' _#QZJS#_'+" +
                "" + invoke + "+' _#QZJS#_'+headTitle+' _#QZJS#_');} " +
                "catch (e) {}");
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(final String title) {
        // Header text changes only when no title was passed in; outerLinkTitle is stored whenever
        // the header exists.
        if (headViewRelativeLayout != null) {
            if (TextUtils.isEmpty(pageTitle)) {
                headViewRelativeLayout.setTitle(title);
            }
            outerLinkTitle = title;
        }
    }


    /**
     * Builds and shows the call dialog on the UI thread, and does nothing when detached. Cancel
     * only dismisses; confirm dismisses, then dials, and any dialing error is only printed.
     */
    public void callPhone(final String phoneNum) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,
                            null, phoneNum, getString(R.string.cancel), getString(R.string
                                    .dialog_tel), null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    telDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    try {
                                        Utils_Base.telePhoneCall(getActivity(), phoneNum);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    telDialog.show();
                }
            });

        }
    }

    /**
     * Posts the toast to the UI thread, and does nothing once the fragment is detached.
     */
    public void showToast(final String prompt) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.toast(getActivity(), prompt);
                }
            });

        }
    }

    /**
     * Hides the share button and clears the header's extra items; posted to the UI thread and
     * skipped when detached.
     */
    public void hideShareBtn() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    headViewRelativeLayout.showAvatorItem(View.GONE);
                    headViewRelativeLayout.setOtherItemMap(null);
                }
            });

        }
    }

    /**
     * Sets only the share icon on the UI thread; it does not change the button's visibility.
     */
    public void showShareItem() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
                }
            });

        }
    }


    /**
     * Wrapper that records the statistic with the given context.
     */
    public void talkingDataOrZhugeIO(Context context, String event) {
        Utils_Data.clickData(context, event);
    }


    /**
     * Type 6 puts the passed-in page title before the share title. For example, "Deals" and
     * "Vitamin C" give "DealsVitamin C". The share opens with the url argument, not the page URL
     * field, and the id becomes appendId.
     */
    public void showShare(String url, int shareType, String title, String content,
                          String imgUrl, String id) {
        String shareTitle = title;
        if (shareType == 6) {
            shareTitle = pageTitle + title;
        }

        appendId = id;
        Utils_Share.getInstance().createShareBoardFromH5(getActivity(), shareType, url,
                shareTitle, content, imgUrl, id); //通用
    }

    /**
     * Shows the in-layout loading bar on the UI thread, if the view still exists.
     */
    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the shared pay dialog with the loading text. hidePayProgressDialog, the ten-second
     * message and the load events close the same shared dialog.
     */
    public void showPayProgressDialog() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils_Dialog.showPayProgressDialog(getActivity(), getResources().getString(R.string
                        .loading));
            }
        });
    }

    public void hidePayProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils_Dialog.dismissProgressDialog();
            }
        });
    }

    /**
     * Hides the loading bar on the UI thread; skipped when detached or when the view is gone.
     */
    public void hideProgressDialog() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = getView();
                    if (view != null) {
                        view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Stores no pageType, so the page opens as 2999; showTitle false hides the header.
     */
    public static Bundle createNoTitleBundle(String url,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", false);
        bundle.putBoolean("showProgress", false);
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }

    /**
     * Stores no showTitle, so onCreateView shows the header by default.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress,
                                               int pageType,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }
    /**
     * Adds isShare, which decides the share button for pageTypes 2023 and -24.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress,String isShare,
                                               int pageType,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom",pageFrom);
        bundle.putString("isShare",isShare);
        return bundle;
    }
    /**
     * Stores the flag as "Y" or "N"; an isSpecial parameter in the URL can still override it.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType,
                                               boolean isSpecial,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("isSpecial", isSpecial ? "Y" : "N");
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }

    /***
     * 字符串类型，可以传空值
     * @param title
     * @param url
     * @param showProgress
     * @param pageType
     * @param isSpecial
     * @param pageFrom
     * @return
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType,
                                               String isSpecial,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("isSpecial", isSpecial);
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }



    /**
     * Any non-empty fromPageJPush records push statistics in onCreateView; only the four tags
     * checked in onCreate also send a push_click.
     */
    public static Bundle createWithTitleBundleWithJPush(String title, String url, boolean showProgress,
                                                        int pageType,String fromPageJPush,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("fromPageJPush",fromPageJPush);
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }
    /**
     * nid becomes the id in the push_click statistic sent by onCreate.
     */
    public static Bundle createWithTitleBundleWithJPush(String title, String url, boolean showProgress,
                                                        int pageType,String fromPageJPush,String pageFrom,String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("fromPageJPush",fromPageJPush);
        bundle.putString("pageFrom",pageFrom);
        bundle.putString("nid",nid);
        return bundle;
    }

    /**
     * Same arguments as the five-argument title bundle, with pageFrom placed before pageType.
     */
    public static Bundle createWithTitleBundleWithFromPage(String title, String url, boolean showProgress,
                                                           String pageFrom,  int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }

    /**
     * Stores no pageType, so the page opens as 2999 with the header shown.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean isShowProgress,
                                               String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", isShowProgress);
        bundle.putString("pageFrom",pageFrom);
        return bundle;
    }
}
