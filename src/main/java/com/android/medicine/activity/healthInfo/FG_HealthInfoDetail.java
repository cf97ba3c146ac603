/*
 * Shows one health-info article, filling a header with image, title, source, time and counts, then
 * loading the article body from the server into a WebView. It takes the article object from the
 * fragment arguments, sends status, read-count and optional detail requests through
 * API_HealthInfo, and receives each reply on the main thread in an onEventMainThread overload.
 * Replies are matched to this screen by event-type keys built from adviceId and TAG. Each handler
 * updates the shared info object and writes it into the application's health-info map. Every way
 * of closing the screen returns the list position and the updated info to the calling activity.
 */
package com.android.medicine.activity.healthInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.healthInfo.BN_AdvicePraise;
import com.android.medicine.bean.healthInfo.BN_ChannelContentDetail;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.android.medicine.bean.healthInfo.BN_HealthInfoCollect;
import com.android.medicine.bean.healthInfo.BN_HealthInfoCollectBody;
import com.android.medicine.bean.healthInfo.BN_HealthInfoPraiseAndCollectionStatus;
import com.android.medicine.bean.healthInfo.BN_HealthInfoPraiseAndCollectionStatusBody;
import com.android.medicine.bean.healthInfo.BN_IncreaseReadNumber;
import com.android.medicine.bean.healthInfo.BN_IncreaseReadNumberBody;
import com.android.medicine.bean.httpParamModels.HM_ChannelContentListBodyData;
import com.android.medicine.bean.httpParamModels.HM_HealthInfoCollect;
import com.android.medicine.bean.httpParamModels.HM_HealthInfoPraiseAndCollectionStatus;
import com.android.medicine.bean.httpParamModels.HM_IncreaseReadNumber;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import java.util.LinkedHashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 健康资讯详情
 */
@EFragment(R.layout.fg_healthinfodetail)
public class FG_HealthInfoDetail extends FG_MedicineBase implements OnKeyDownListener {

    private FragmentActivity context;
    /**
     * Index of the item in the previous screen's list, sent back unchanged in the result bundle so
     * that screen can find the entry to update.
     */
    private int position;
    private String adviceId;
    private BN_ChannelContentListBodyData info;// 单条健康资讯对象
    /**
     * When true, loadContent first fetches the full record. handleGetBannerDetailResult sets it
     * back to false after that succeeds, so the second pass sends the read-count increment.
     */
    private boolean isFromHomeBanner;
    /**
     * Scale animation played on the praise icon only when the praise count changes. It is loaded
     * in afterViews, so it is null before the views are bound.
     */
    private Animation animation;
    /** 获取H5的基地址 */
    private final String BASE_URL = FinalData.BASE_URL_NEW + "advice/content?adviceId=";
    /**
     * Simple class name, joined to adviceId to build the event-type keys that tie EventBus replies
     * to this screen. It is set in onCreate, before any request is sent.
     */
    private String TAG;
    /** 内容已加载完成的标识 */
    private boolean isLoadComplete = false;
    /** 阅读数已增加标识 */
    private boolean isReadNumberIncreased = false;

    /**
     * Holds the app-wide map keyed by adviceId; each status or count change writes info back into
     * it.
     */
    private MedicineApplication application;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    // ll_frame:改变父布局的显示隐藏状态来显示隐藏其他控件；ll_offline：离线状态布局
    @ViewById(R.id.ll_healthy_infomation)
    LinearLayout ll_frame;
    @ViewById(R.id.layout_offline)
    LinearLayout ll_offline;
    @ViewById(R.id.iv_healthinfodetail_banner)
    SketchImageView iv_banner;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_read_count)
    TextView tv_readCount;
    @ViewById(R.id.tv_paise_count)
    TextView tv_praiseCount;
    @ViewById(R.id.tv_source)
    TextView tv_source;
    @ViewById(R.id.tv_publish_time)
    TextView tv_publishTime;
    @ViewById(R.id.webView)
    WebView webView;
    
    @ViewById(R.id.ll_praise)
    LinearLayout ll_praise;
    @ViewById(R.id.iv_praise)
    ImageView iv_praise;
    @ViewById(R.id.ll_collection)
    LinearLayout ll_collection;
    @ViewById(R.id.iv_collection)
    ImageView iv_collection;
    @ViewById(R.id.tv_collection_count)
    TextView tv_collection;

    @ViewById(R.id.rl_product_detail)
    RelativeLayout rl_productDetail;

    @ViewById(R.id.iv_read_count)
    ImageView iv_readCount;

    @ViewById(R.id.sc_content)
    ScrollView sc_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags start false, so a newly created fragment loads its content and may count a
        // read again.
        isLoadComplete = false;
        isReadNumberIncreased = false;

        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
        setNeedEventBus(true);//注册EventBus
        Bundle mBundle = getArguments();
        // getArguments is dereferenced directly, so the fragment must be created with a bundle
        // carrying "info". A missing bundle or info throws a NullPointerException here or on the
        // adviceId line.
        position = mBundle.getInt("position");
        info = (BN_ChannelContentListBodyData) mBundle.getSerializable("info");
        isFromHomeBanner = mBundle.getBoolean("isFromHomeBanner", false);
        adviceId = info.getAdviceId();
        TAG = getClass().getSimpleName();
        ((AC_ContainFGBase)context).setOnKeyDownListener(this);
    }

    /**
     * 点击返回响应事件
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        goBackWithResult();
    }

    @AfterViews
    void afterViews() {
        // LinkedHashMap keeps the header's extra items in insertion order. The key is the share
        // string resource id as text; onMessageForward compares against the same id to start
        // sharing.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share), R.drawable.icon_share_healthinfo_detail);

        headViewRelativeLayout.setOtherItemMap(otherItemMap);
        headViewRelativeLayout.setTitle(getString(R.string.tab_health_info));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);

        application = (MedicineApplication) getActivity().getApplication();
        // Registers the incoming object under its adviceId before any request returns, so the map
        // holds this article while it loads.
        application.getHealthInfoObjects().put(info.getAdviceId(), info);

        animation = AnimationUtils.loadAnimation(context , R.anim.praise_scale);
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
        // isLoadComplete is only set in onPageFinished while logged in. Until then each resume
        // reruns loadContent, querying status again and reloading the page.
        if (!isLoadComplete) { // 内容尚未加载完成时才加载
            loadContent();
        }
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        // The content and offline layouts are toggled as a pair. The offline layout holds the
        // reload button, whose click calls onResume to retry.
        boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
        ll_frame.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
        ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
        if (isNetWorkAvaliable) {
            // The dialog is dismissed in onPageFinished, or when the banner detail request fails.
            Utils_Dialog.showProgressDialog(context);
        	// 请求点赞和收藏的状态
    		API_HealthInfo.queryPraiseAndCollectionStatus(new HM_HealthInfoPraiseAndCollectionStatus(TOKEN, adviceId), adviceId);
            // isReadNumberIncreased turns true only when the server accepts the increment, so a
            // failed attempt is retried on the next load. Banner items skip it until their full
            // record arrives and the banner flag is cleared.
            if (!isReadNumberIncreased && !isFromHomeBanner) { // 已增加阅读数后就不再增加
		        // 请求阅读数+1接口
		        API_HealthInfo.increaseReadNumber(new HM_IncreaseReadNumber(adviceId), adviceId + "_" + TAG);
            }
            if (isFromHomeBanner) { // 来自首页的Banner
        		// 首页Banner对象不一定包含完整的资讯对象，因此先要根据adviceId查询，然后再填充UI数据
            	API_HealthInfo.queryChannelContentListBodyData(new HM_ChannelContentListBodyData(adviceId), adviceId + "_" + TAG);
            } else { // 来自资讯列表
        		// 根据前一个页面传递过来的数据对象填充UI
        		inflaterUI();
            }
        }
    }

    /**
     * 点击重新加载按钮操作
     */
    @Click(R.id.btn_reload)
    void onOfflineLayoutClick() {
        // Reuses the resume path so a retry behaves like returning to the screen, including the
        // isLoadComplete check.
        onResume();
    }

    private void inflaterUI() {

        /** 布局完成后只需回调一次，用于按宽度调整图片高度 */
        ViewTreeObserver vto = iv_banner.getViewTreeObserver();
        // The width is zero until layout, so the height is set inside a global-layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Removed first so the callback runs only once, even though the new layout params
                // cause another layout pass.
                iv_banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                /*
                 * 当布局加载完成了，获取宽度
                 */
                int width = iv_banner.getWidth();
                /** 按图片宽高比1080:398设置高度 */
                int height = width * 398 / 1080;
                /** 我们设置高度 LayoutParams 里面高宽以像素为单位 */
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, height);

                // Example: a width of 720 px gives 720 * 398 / 1080 = 265 px, because integer
                // division drops the .33.
                iv_banner.setLayoutParams(mParams);
            }
        });

        // 加载图片
        ImageLoader.getInstance().displayImage(info.getImgUrl(), iv_banner, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        // 来源
        String source = info.getSource();
        tv_title.setText(info.getTitle());// 填充标题
        if (TextUtils.isEmpty(source)) { // 来源为空
            tv_source.setVisibility(View.GONE);
        } else {
            tv_source.setVisibility(View.VISIBLE);
            // The resource text holds the literal word "source" as a placeholder, which replace
            // swaps for the publisher name. An empty or null source hides the view instead.
            tv_source.setText(getString(R.string.publisher_source).replace("source", source));
        }
        tv_publishTime.setText(info.getPublishTime());// 发布时间
        // Counts start from the passed object. The read count is raised locally in
        // handleIncreaseReadNumberResult and the praise count in handlePraiseOperationResult.
        tv_readCount.setText(String.valueOf(info.getReadNum()));// 阅读数
        tv_praiseCount.setText(String.valueOf(info.getPariseNum()));// 点赞数
        
        // 加载html文档
        initWebView();
    }

    /** 初始化WebView对象 */
    @SuppressLint("JavascriptInterface")
	private void initWebView() {
        // 设置WebView属性，能够执行Javascript脚本
        String url = BASE_URL + info.getAdviceId();
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the script injected in onPageFinished, which hands the page
        // body to WebViewHandler.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//设置字体大小
        // Exposed to page scripts as window.handler; its htmlContent method stores the body in
        // info.
        webView.addJavascriptInterface(new WebViewHandler(), "handler");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边。
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every link inside this WebView. The handler bridge is added
                // only when the next URL shares host and scheme with FinalData.BASE_URL_NEW, and
                // it is removed before any other site loads.
                if (isContentUrl(url)) {
                    view.addJavascriptInterface(new WebViewHandler(), "handler");
                } else {
                    view.removeJavascriptInterface("handler");
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成后，获取HTML文档并保存在info对象中
                if (isContentUrl(url)) {
                    // Runs only for content-site pages. It passes document.body.innerHTML to
                    // WebViewHandler.htmlContent, so info carries the rendered HTML back in the
                    // result bundle.
                    view.loadUrl("javascript:window.handler.htmlContent(document.body.innerHTML);");
                }

                super.onPageFinished(view, url);
                Utils_Dialog.dismissProgressDialog();
                // Resets the outer ScrollView to the top once the page content is in place.
                sc_content.scrollTo(0, 0);
                getUserInfo();// 获取token
                // Only loads finished while logged in are marked complete, so a logged-out session
                // reloads on the next resume.
                if(FG_MedicineBase.ISLOGIN){
                    isLoadComplete = true;
                }
            }
        });
        //加载地址
        if(!TextUtils.isEmpty(url)) {
        	// url starts with the non-empty BASE_URL, so this check always passes and the page is
        	// always loaded.
        	webView.loadUrl(url);
		}
    }

    /** 判断地址是否属于资讯内容所在的站点 */
    private boolean isContentUrl(String url) {
        // Null or empty URLs count as off-site.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(FinalData.BASE_URL_NEW);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        // Host and scheme must both match, ignoring case. For example, the same host over a
        // different scheme returns false. If the base URL has no host, every URL counts as
        // off-site.
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme());
    }

    /** 点赞按键点击操作 */
    @Click(R.id.ll_praise)
    void pressPraiseBtn() {
        getUserInfo();// 获取token
        // Without a token the user is sent to login and no request goes out.
        if(!TextUtils.isEmpty(TOKEN)) {
        	//获取当前是点赞还是取消点赞状态
        	String status = info.getPraiseStatus();
        	// An empty status, or any value other than "0" or "1", makes the tap do nothing.
        	if(!TextUtils.isEmpty(status)) {
        		// 0:当前为否，改为1:点赞操作
        		if(status.equals("0")){
        			// These keys join adviceId and TAG with no underscore. The BN_AdvicePraise
        			// handler matches that prefix and then looks for "increase" or "decrease".
        			API_HealthInfo.increasePraiseNum(new HM_HealthInfoPraiseAndCollectionStatus(TOKEN, adviceId), adviceId + TAG + "_increase");
    			} else if(status.equals("1")) {
    				API_HealthInfo.decreasePraiseNum(new HM_HealthInfoPraiseAndCollectionStatus(TOKEN, adviceId), adviceId + TAG + "_decrease");
    			}
        	}
        } else {
        	toLogin();
        }
    }

    /** 收藏按键点击操作 */
    @Click(R.id.ll_collection)
    void pressCollectBtn() {
        getUserInfo();// 获取token
        if(!TextUtils.isEmpty(TOKEN)) {
        	//获取收藏状态
        	String status = info.getCollectStatus();
        	if(!TextUtils.isEmpty(status)) {
        		//0:当前为否，改为1:收藏操作
        		if(status.equals("0")) {
        			//收藏操作
        			API_HealthInfo.collectionAction(new HM_HealthInfoCollect(TOKEN, adviceId, 5, "2"), adviceId + "_" + TAG + "_collect");
        		} else if(status.equals("1")) {
        			//取消收藏
        			API_HealthInfo.collectionAction(new HM_HealthInfoCollect(TOKEN, adviceId, 5, "3"), adviceId + "_" + TAG + "_cancel");
        		}
        	}
        } else {
        	toLogin();
        }
    }

    public void onEventMainThread(BN_HealthInfoCollect healthInfoCollect) {
    	String eventType = healthInfoCollect.getEventType();
        // Uses contains rather than equals because the key has a suffix after adviceId_TAG. A
        // non-zero result code is dropped without any message.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(adviceId + "_" + TAG)) {
        	if(healthInfoCollect.getResultCode() == 0) {
        		DebugLog.i("获取到收藏操作结果");
        		handleCollectOperationResult(healthInfoCollect.getBody(), eventType);
        	}
        }
    }

    public void onEventMainThread(BN_IncreaseReadNumber increaseReadNumber) {
    	String eventType = increaseReadNumber.getEventType();
        // Same key as the banner detail request; the two replies are kept apart by their event
        // class.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(adviceId + "_" + TAG)) {
        	if(increaseReadNumber.getResultCode() == 0) {
        		DebugLog.i("获取到阅读数+1结果");
        		handleIncreaseReadNumberResult(increaseReadNumber.getBody());
        	}
        }
    }

    public void onEventMainThread(BN_AdvicePraise advicePraise) {
    	String eventType = advicePraise.getEventType();
        // Matches the praise keys, which join adviceId and TAG directly.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(adviceId + TAG)) {
    		DebugLog.i("获取到点赞操作结果");
        	if(advicePraise.getResultCode() == 0) {
        		handlePraiseOperationResult(advicePraise.getBody(), eventType);
        	}
        }
    }

    public void onEventMainThread(BN_HealthInfoPraiseAndCollectionStatus healthInfoPraiseAndCollectionStatus) {
    	DebugLog.i("获取到点赞和收藏状态");
    	// Equality with the bare adviceId pairs this reply with the status request sent in
    	// loadContent.
    	if(healthInfoPraiseAndCollectionStatus.getResultCode() == 0 && healthInfoPraiseAndCollectionStatus.getEventType().equals(adviceId)) {
    		handleQueryPraiseAndCollectionStatus(healthInfoPraiseAndCollectionStatus.getBody());
    	}
    }

    /**
     * 处理查询当前健康资讯点赞和收藏的状态的返回
     * @param body 返回结果实体
     */
    private void handleQueryPraiseAndCollectionStatus(BN_HealthInfoPraiseAndCollectionStatusBody body) {
    	int status = body.getApiStatus();
    	// On 0 both statuses are copied into info and the icons refresh without animation. 1001002
    	// and 1001003 are ignored silently, and other codes show the server message.
    	if(status == 0) {
    		info.setPraiseStatus(body.getPariseVal());
    		info.setCollectStatus(body.getFavoriteVal());
    		modifyPraiseAndCollectionUI(info, false);
    	} else if(status != 1001002 && status != 1001003) {// 其他错误信息
    		ToastUtil.toast(context, body.getApiMessage());
    	}
    }

    /**
     * 处理收藏返回结果
     * @param body 返回结果实体
     */
    private void handleCollectOperationResult(BN_HealthInfoCollectBody body, String eventType) {
    	// A null body is ignored.
    	if(body != null) {
    		int status = body.getApiStatus();
    		if(status == 0) {
    			// 修改收藏状态
    			if(eventType.contains("collect")) {
                    info.setCollectStatus("1");
    			} else if(eventType.contains("cancel")) {
                    info.setCollectStatus("0");
    			}
        		modifyPraiseAndCollectionUI(info, false);
    		} else {
    			ToastUtil.toast(context, body.getApiMessage());
    		}
    	}
    }

    /**
     * 处理阅读数+1后返回的结果
     * @param body 响应结果实体
     */
    private void handleIncreaseReadNumberResult(BN_IncreaseReadNumberBody body) {
    	int status = body.getApiStatus();
    	if(status == 0) {
    		// Set only on success, so loadContent will not count this view again while the
    		// fragment lives.
    		isReadNumberIncreased = true;
    		info.setReadNum(info.getReadNum() + 1);
    		tv_readCount.setText(String.valueOf(info.getReadNum()));
            // Writes the raised count into the shared map.
            application.getHealthInfoObjects().put(info.getAdviceId(), info);
    	} else if(status != 1001002 && status != 1001003) {// 其他错误信息
    		ToastUtil.toast(context, body.getApiMessage());
    	}
    }

    /**
     * 处理点赞的响应结果
     * @param body 响应结果实体
     */
    private void handlePraiseOperationResult(MedicineBaseModelBody body, String eventType) {
    	int apiStatus = body.getApiStatus();
    	if(apiStatus == 0) {
    		// Example: count 12 with status "0". A tap sends increase, and success sets status "1"
    		// and count 13. Tapping again sends decrease and brings it back to 12.
    		if(eventType.contains("increase")) {//点赞
                info.setPraiseStatus("1");
                info.setPariseNum(info.getPariseNum() + 1);
    		} else if (eventType.contains("decrease")) {// 取消点赞
                info.setPraiseStatus("0");
                info.setPariseNum(info.getPariseNum() - 1);
    		}
    		// Passing true animates the icon and rewrites the count text; status-only updates pass
    		// false.
    		modifyPraiseAndCollectionUI(info, true);
    	} else {
    		ToastUtil.toast(context, body.getApiMessage());
    	}
    }

    /**
     * 根据收藏、点赞状态设置对应的UI资源
     * @param data 健康资讯数据对象
     * @param isChangePraiseNum 是否处于改变点赞数操作中的标识
     */
    private void modifyPraiseAndCollectionUI(BN_ChannelContentListBodyData data, boolean isChangePraiseNum) {
        // 设置点赞的图标
        iv_praise.setImageResource(data.getPraiseStatus().equals("0") ? R.drawable.praise : R.drawable.praised);
        if(isChangePraiseNum){
            iv_praise.startAnimation(animation);
            tv_praiseCount.setText(String.valueOf(info.getPariseNum()));// 设置点赞数的值
        }
        // 设置收藏的图标
        iv_collection.setImageResource(data.getCollectStatus().equals("0") ? R.drawable.collect : R.drawable.collected);
        // Any status other than "0" shows the active icon and cancel text. Both status getters are
        // dereferenced, so they must be non-null by this point.
        tv_collection.setText(data.getCollectStatus().equals("0") ? 
        		R.string.fg_healthinfodetail_text_collect : R.string.fg_healthinfodetail_text_cancel_collect);
        // Status, praise and collection changes all pass through here, so the shared map gets the
        // latest copy after each change.
        application.getHealthInfoObjects().put(data.getAdviceId(), data);
    }

    private void goBackWithResult() {
        //返回前通知上一个页面更新界面
        //包装数据
        Bundle mBundle = new Bundle();
        // The result carries the list position and the possibly updated info so the caller can
        // refresh that row.
        mBundle.putInt("position", position);
        mBundle.putSerializable("resultInfo", info);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        // This runs on back press, from the key listener and from onDestroyView, so the result is
        // set whichever path closes the screen.
        getActivity().setResult(Activity.RESULT_OK, intent);//当前activity关闭时，上个activity的onFragmentActivityResult方法会执行
        getActivity().finish();
    }

    @Override
    public void onKeyDown(int keycode, KeyEvent e) {
        // Other keys are ignored.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            goBackWithResult();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The result is also set when the view is torn down, and then the header's EventBus
        // registration is removed.
        goBackWithResult();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The items are told apart by their order value: 1 goes home and 2 shares, as
        // onOptionsItemSelected checks.
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, R.string.item_viewflow_home);
        // 首页
        subMenu.add(Menu.NONE, Menu.NONE, 1, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);
        // 分享
        subMenu.add(Menu.NONE, Menu.NONE, 2, R.string.item_viewflow_share).setIcon(R.drawable.icon_share);


        // Menu
        MenuItem menuItem = subMenu.getItem();
        menuItem.setIcon(R.drawable.more);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Order 1 clears the shared map before going home. Order 2 opens sharing with adviceId and
        // title. Other orders fall through to the base class.
        switch (item.getOrder()) {
            case 1:
                application.getHealthInfoObjects().clear();
                skipHome();
                break;

            case 2:// 分享
                Utils_Share.getInstance().startShare(new Utils_Share.Builder(context, Utils_Share.ShareType.HEALTHINFO, adviceId, info.getTitle()));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取到健康资讯
     */
    public void onEventMainThread(BN_ChannelContentDetail channelContentDetail){
        String eventType = channelContentDetail.getEventType();
        // Uses equals, unlike the other keyed handlers. A non-zero result only dismisses the
        // dialog.
        if (!TextUtils.isEmpty(eventType) && eventType.equals(adviceId + "_" + TAG)) {
            DebugLog.i("获取到banner详情");
            if (channelContentDetail.getResultCode() == 0) {
                handleGetBannerDetailResult(channelContentDetail.getBody());
            } else {
                Utils_Dialog.dismissProgressDialog();
            }
        }
    }
    /**
     * 处理获取banner详情
     */
    private void handleGetBannerDetailResult(BN_ChannelContentListBodyData body) {
        int apiStatus = body.getApiStatus();
        if (apiStatus == 0) {
            // The fetched object replaces info and the flag is cleared. The second loadContent
            // then fills the UI directly and sends the read increment.
            info = body;
            isFromHomeBanner = false;
            loadContent();
        } else {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    @Override
    public void onMessageForward(int resStringId) {
        super.onMessageForward(resStringId);
        // The header's share item, registered in afterViews under this resource id.
        if (resStringId == R.string.item_viewflow_share) {// 分享
            Utils_Share.getInstance().startShare(new Utils_Share.Builder(context, Utils_Share.ShareType.HEALTHINFO, adviceId, info.getTitle()));
        }
    }

    /**
     * 提供应用中H5页面中调用的方法对象
     */
    class WebViewHandler {
        @JavascriptInterface
        public void htmlContent(String htmlContent) {
            // Called from page JavaScript on a WebView background thread, not the main thread; it
            // only stores the string on info.
            info.setHtmlContent(htmlContent);
        }
    }
}
