/*
 * Hosts one H5 page in a DroidGap web view and fits its header, loader and share button to the
 * integer pageType and the strings in the fragment arguments. onCreate reads the push-tracking
 * arguments. onCreateView adds version and channel parameters to the URL, builds the header for
 * the pageType and starts loading. Native events arrive through EventBus onEventMainThread
 * handlers and header callbacks, and most of them pass a numeric command string to the page script
 * through the PluginCommon plugin. Share data comes back as one delimited string that getPageInfo
 * parses, and back navigation walks web history before it posts pageType-specific events and
 * finishes the activity.
 */
package com.android.medicine.h5.ui.activity.home;

import android.content.Context;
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
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

/**
 * 网页页面
 */
public class FG_WebviewPage extends DroidGap implements View.OnClickListener{
	/**
	 * Final URL once onCreateView has added version, qwChannel and, for pageType -16, token;
	 * onClick reloads it and handleBackEvent inspects it.
	 */
	protected String url;
	/**
	 * Title from the arguments; when it is empty, setTitle and getPageInfo let the page's own
	 * title fill the header.
	 */
	protected String pageTitle;
	protected boolean showTitle;
	protected HeadViewRelativeLayout headViewRelativeLayout;
	
	private final String WEBVIEW_TAG = "webviewUrl";//网页地址
	//如果打开网页界面有分享功能的，网页界面的标题会变成H5传过来，故分享那里的标题也要随着变化
	protected String outerLinkTitle; //分享标题
	/**
	 * shareTitle through shareImageUrl, and outLinkerPageType, needShare and appendId below, are
	 * filled from the nine fields getPageInfo splits; onAvatorEvent reuses them, so a later tap
	 * can open the share board without querying the page again.
	 */
	protected String shareTitle; 
	protected String shareContent; 
	protected String shareUrl;
	protected String shareImageUrl; 
	/**
	 * Overwritten in onCreateView with the argument value, or 2999 when the key is missing; almost
	 * every branch in this class switches on it.
	 */
	protected int pageType = -1;//来自的页面类型 默认-1
	/**
	 * Static, so every instance shares it and the latest onCreateView wins; null is turned into
	 * empty there, so the equals checks in onAvatorEvent need no null test.
	 */
	public static String pageFrom = ""; //来自的页面类型 默认""
	
	public static final String PAGE_FROM_ZX_PREFECTURE1 = "page_from_zx_prefecture1"; 
	public static final String PAGE_FROM_ZX_PREFECTURE2 = "page_from_zx_prefecture2";
	public static final String PAGE_FROM_ZX_PREFECTURE3 = "page_from_zx_prefecture3";
	public static final String PAGE_FROM_ZX_PREFECTURE4 = "page_from_zx_prefecture4";
	public static final String PAGE_FROM_HEALTHINFO = "page_from_healthInfo";
	
	public static final String PAGE_FROM_MY_SHIPPINH = "page_from_my_shipping";
	public static final String PAGE_FROM_MY_COUPON = "page_from_my_coupon";
	
	
	public static final String PAGE_FROM_CHANNELLIST = "page_from_channellist";//频道tab列表过来的
	
	/**
	 * Static reference to the most recently inflated layout; instance code here reaches its own
	 * views through getView() or the fields set from it.
	 */
	public static View childView;
	
	private String outLinkerPageType = "";//外链的类型
	private String needShare = "0";//0 需要分享;1 不需要分享(当needShare为1时，无论appType是什么，在APP端都不显示分享图标)
	private String appendId; //分享时需要带该参数
	private NiftyDialogBuilder telDialog; //拨打电话对话框
	/**
	 * Message 1 hides the loader 10 s after onCreateView, whether or not loading finished. It
	 * reaches the layout through this page's own view, not the static childView.
	 */
	private Handler mHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Utils_Dialog.dismissProgressDialog();
				View view = getView();
				if (view != null) {
					view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Static and shared across instances; a flag found in the URL overrides the argument value.
	 */
	public static String isSpecial;//是否是特殊业务单独处理
	
	/**
	 * Read in onCreate and passed to statisticsInterface when a push click is reported.
	 */
	public String nid;//推送的nid
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGo(getActivity(), "in");
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		// The host may not be an AC_ContainFGBase; the failed cast is caught so the page still
		// opens, just without key events forwarded to onKeyDown.
		try {
			((AC_ContainFGBase)getActivity()).setOnKeyDownListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bundle bundle=getArguments();
		if(bundle != null){
			String fromPageJPush = getArguments().getString("fromPageJPush");
			nid = getArguments().getString("nid");
			// Only these four push sources are reported as push clicks; any other non-empty value
			// is still counted as a message entry in onCreateView.
			if("FROM_YouHuiShangPingTiXin".equals(fromPageJPush) || "FROM_ZiXunTiXin".equals(fromPageJPush) || "FROM_ZhuanTiTiXin".equals(fromPageJPush) || "FROM_WaiLianTiXin".equals(fromPageJPush)){
				statisticsInterface(nid,"","push_click",TOKEN,true);//统计推送点击
			}
		}
	}
	
	/**
	 * 处理url
	 */
	private String formatRequestUrl(String key,String value,String path){
		String domain = getResources().getString(R.string.domian_api);//普通请求域名
		String [] domains = domain.split("\\.");
		//只比较主域名的最后两段
		String domainCompare = domains[domains.length - 2] + "." + domains[domains.length-1];
		
		if(path.contains(domainCompare)){//域名后面拼上参数
			if(!path.contains(key + "=")){
				if(path.contains("?")){
					path = path + "&" + key + "=" + value;
				}else{
					path = path + "?" + key + "=" + value;
				}
			}
		}
		return path;
	}
	
	public String isShare;//是否有分享按钮显示
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		Bundle brunle=getArguments();
		// Arguments must be set and must hold a url; formatRequestUrl calls contains on it, so a
		// missing url fails here.
		url=brunle.getString("url");
		url = formatRequestUrl("version",getResources().getString(R.string.version_name),url);//拼接版本号
		url = formatRequestUrl("qwChannel","1",url);//拼接渠道号
		
		pageTitle = brunle.getString("title");
		showTitle = brunle.getBoolean("showTitle",true);
		boolean isShowProgressDialog = brunle.getBoolean("showProgress",false);
		// 2999 is the default when the caller passed no pageType; it hides the loader below and
		// matches no share or event branch.
		pageType = brunle.getInt("pageType",2999);
		
		isSpecial = brunle.getString("isSpecial");
		pageFrom = brunle.getString("pageFrom");
		isShare = brunle.getString("isShare");
		
		if(pageFrom==null){
			pageFrom ="";
		}
		
		//url中带的isSpecial优先
		if(url.contains("&isSpecial=Y")){
			isSpecial = "Y";
		}else if(url.contains("&isSpecial=N")){
			isSpecial = "N";
		}
		
		String fromPageJPush = getArguments().getString("fromPageJPush");
		
		// Any non-empty push source counts as a message entry; pageTypes 2004, 2003 and 2023 also
		// record the notification click with an attribute for each type.
		if(!TextUtils.isEmpty(fromPageJPush)){//消息提醒进入页面应加入统计
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_index_xxts);
			if(pageType == 2004){//优惠商品提醒
				HashMap<String, Object> map = new HashMap<>();
				map.put("优惠商品提醒", "优惠商品提醒");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.notification_click_total_num, map);
			}else if(pageType == 2003){//资讯提醒
				HashMap<String, Object> map = new HashMap<>();
				map.put("资讯提醒", "资讯提醒");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.notification_click_total_num, map);
			}else if(pageType == 2023){//外链提醒
				HashMap<String, Object> map = new HashMap<>();
				map.put("外链", "外链");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.notification_click_total_num, map);
			}
		}
		
		if(pageType == 2005){
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_zt_zwlj);
		}else if(pageType == -16){//我的会员卡抢购周周领的活动安插token
			// Added after version and qwChannel, so token is the last parameter; the log call
			// below relies on this to cut it off.
			url = url + (url.contains("?") ? "&" : "?") + "token=" +TOKEN;
		}
		
		// Stored in the static field, so other static users see the latest instance's view.
		childView = inflater.inflate(R.layout.fg_webview, null);
		
		// The loader shows for every pageType except 2999 and 2007; the 10 s message queued at the
		// end and the load-finish paths hide it again.
		if(pageType != 2999 && pageType != 2007){
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
		}else{
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
		}
		headViewRelativeLayout = (HeadViewRelativeLayout)childView.findViewById(R.id.custom_head_view);
		
		if(!showTitle){
			headViewRelativeLayout.setVisibility(View.GONE);
		}
		
		if(!NetworkUtils.isNetworkAvaiable(getActivity())){//网络不可用
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
		}
		
		headViewRelativeLayout.setTitle(pageTitle);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
		headViewRelativeLayout.setShowMessageItem(false);
		// hideShareBtn goes through runOnUiThread, which runs at once when already on the main
		// thread, so the reset happens before the pageType branches below may show the share icon
		// again.
		hideShareBtn();
		
		// 2023 and -24 show the share icon only when the arguments carried isShare Y; -18, 2005
		// and 2013 always show it.
		if(pageType == 2023){//外链分享
			headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
			if("Y".equals(isShare)){
				headViewRelativeLayout.showAvatorItem(View.VISIBLE);
			}else{
				headViewRelativeLayout.showAvatorItem(View.GONE);
			}
		}else if(pageType == -24){
			headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
			if("Y".equals(isShare)){
				headViewRelativeLayout.showAvatorItem(View.VISIBLE);
			}else{
				headViewRelativeLayout.showAvatorItem(View.GONE);
			}
		}else if(pageType == -18 || pageType == 2005 || pageType == 2013){//专题
			headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
			headViewRelativeLayout.showAvatorItem(View.VISIBLE);
		}
			
		// The custom text button leads to onCustomTextEvent, which sends 3005 for 2007 and 3007
		// for the Aa page types.
		if(pageType == 2007){
			headViewRelativeLayout.showCustomTextView(getString(R.string.jump));
		}
		else if(pageType == 2003 || pageType == 2014||pageType == 2002 || pageType == 2001||pageType == 2031){//资讯详情 收藏
			headViewRelativeLayout.showCustomTextView("Aa");
		}else if(pageType == 2016){//病情资询详情
			headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
			headViewRelativeLayout.showAvatorItem(View.VISIBLE);
		}

		noNetworkLayout = (LinearLayout)childView.findViewById(R.id.nonetwork_layout);
		webviewContainLayout = (LinearLayout)childView.findViewById(R.id.webview_contain);
		noNetworkLayout.setOnClickListener(this);

		// Without a connection the no-network layout replaces the web view container; tapping it
		// retries through onClick, and TASKID_WEBVIEW_LOAD_FINISH swaps the two back.
		if(!Utils_Net.isNetWorkAvailable(getActivity())){
			noNetworkLayout.setVisibility(View.VISIBLE);
			webviewContainLayout.setVisibility(View.GONE);
		}else{
			noNetworkLayout.setVisibility(View.GONE);
			webviewContainLayout.setVisibility(View.VISIBLE);
		}

		webviewContainLayout.addView(root);
		//token不写入日志
		Log.i(WEBVIEW_TAG, "==========================================webviewpage的Url:"+(pageType == -16 ? url.substring(0, url.lastIndexOf("token=") - 1) : url));
		super.loadUrl(url);
		// showProgress comes from the arguments and defaults to false.
		showProgress(isShowProgressDialog ? View.VISIBLE : View.GONE);
		// Paired with removeMessages in onDestroyView, so the delayed hide does not run after the
		// view is gone.
		mHandle.sendEmptyMessageDelayed(1, 10000);
		return childView;
	}

	private LinearLayout noNetworkLayout;
	private LinearLayout webviewContainLayout;

	public void onResume() {
		super.onResume();
	}

	public void onDestroyView() {
		super.onDestroyView();
		mHandle.removeMessages(1);
		headViewRelativeLayout.unregisterEventBus();
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nonetwork_layout:
			// Retries only when a connection exists; otherwise the tap does nothing. The progress
			// dialog shown here is dismissed by the load-finish or load-error event.
			if(Utils_Net.isNetWorkAvailable(getActivity())){
				Utils_Dialog.showProgressDialog(getActivity());
				loadUrl(url);
			}
			break;
		}
	}

	public void onBackEvent() {
		super.onBackEvent();
		handleBackEvent();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every call, after running the same back handling as the header back
		// button.
		super.onKeyDown(keyCode, event);
		handleBackEvent();
		return true;
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();

		PI_Android2JS pluginAndroid2JS = null;
		// These are the page types that got the Aa text button in onCreateView; only 2003 also
		// records a statistic before the command is sent.
		if(pageType == 2001 ||pageType == 2002 || pageType == 2003 || pageType == 2014 || pageType ==2031){
			//传递参数给h5
			if(pageType == 2003){//病情资讯详情
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_zxxq_tjzh,true); 
			}
			pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
			pluginAndroid2JS.invokeJsFromAndroid("3007");
		}else if(pageType == 2007){
			pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
			pluginAndroid2JS.invokeJsFromAndroid("3005");
		}
	}

	/*
	 * 获取网页信息
	 */
	@Override
	public void getPageInfo(String fragment) {
		hideProgressDialog();//隐藏加载动画

		// Expects nine fields split on _#QZJS#_, in the order the script in invokeOuterLinkShare
		// builds them: title, url, content, image, type, share state, id, open-dialog flag, head
		// title. That script puts a space before each marker and a marker after the last field;
		// split drops the trailing empty piece and trim removes the spaces, which leaves exactly
		// nine. Any other count is ignored, apart from the loader hidden above.
		if(fragment.contains("_#QZJS#_")){
			String [] fragmentArray = fragment.split("_#QZJS#_");
			//开始切割,总共9项
			if(fragmentArray.length==9){
				shareTitle = fragmentArray[0].trim();
				shareContent = fragmentArray[2].trim();
				shareUrl = fragmentArray[1].trim();
				shareImageUrl = fragmentArray[3].trim();
				outLinkerPageType = fragmentArray[4].trim();
				needShare = fragmentArray[5].trim();
				appendId = fragmentArray[6].trim();
				String canInvokePlugin = fragmentArray[7].trim();//是否打开分享弹框
				String title = fragmentArray[8].trim(); //js获取的h5页面中head部分中的文件title
				//如果加载网页有没标题，显示H5那边的标题
				if(TextUtils.isEmpty(pageTitle)){
					setTitle(TextUtils.isEmpty(title) ? shareTitle : title);
				}
				// Any value other than 1, including empty, shows the share icon.
				if(needShare.equals("1")) { //needShare=1时不显示分享图标
					hideShareBtn();
				}else{
					showShareItem();
				}
				// invokeOuterLinkShare writes its showDialog argument into this field; with true
				// the share board opens at once, unless the page gave no share URL.
				if("true".equals(canInvokePlugin)){
					if(TextUtils.isEmpty(shareUrl)){
						ToastUtil.toast(getActivity(), R.string.share_fail);
						return;
					}
					int mAppTypeIntent = -1;
					// Only type 1 is mapped here, while onAvatorEvent also maps 2 to 4, so those
					// types open with -1 on this path.
					if(outLinkerPageType.equals("1")){
						mAppTypeIntent = 9; //资讯
					}

					showShare(shareUrl,mAppTypeIntent,shareTitle,shareContent,shareImageUrl,appendId);
				}
			}
		}
	}

	/**
	 * Unlike setTitle, always replaces the header title, even with null or when the caller
	 * supplied one, and posts the change to the UI thread.
	 */
	public void setTitleWithNull(final String title){
		if(headViewRelativeLayout != null){
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					headViewRelativeLayout.setTitle(title);
				}
			});

		}
	}
	
	/**
	 * Branches are checked in order and the first match wins; several act only for pages of
	 * certain pageTypes.
	 */
	public void onEventMainThread(ET_WebviewPageSpecialLogic webviewPage){
		if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_FINISH_PAGE_FROM_COU_PRODUCT_LIST){//如果是从优惠商品列表那里点进来的
			if(pageType  == 2004){
				clearCache();
				clearHistory();
				getActivity().finish();
			}
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_PRO_COUPON_COUNT){//刷新优惠券和优惠商品
			if(pageType == 2004 ||  pageType == 2008 || pageType == -15 ){
				PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
				pluginAndroid2JS.invokeJsFromAndroid("3004");
			}
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_DETAIL){
			PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
			pluginAndroid2JS.invokeJsFromAndroid("3006");
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE){
			PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
			pluginAndroid2JS.invokeJsFromAndroid("3012");
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH){//网页加载完成时处理
			noNetworkLayout.setVisibility(View.GONE);
			webviewContainLayout.setVisibility(View.VISIBLE);
			
			// Outer-link types ask the page for its share data without opening the board; 2023
			// skips this when isShare is N and hides the icon instead.
			if(pageType == -22 || pageType == -23 || pageType == -24){
				invokeOuterLinkShare(false);
			}else if(pageType == 2023){
				if("N".equals(isShare)){
					hideShareBtn();
				}else{
					invokeOuterLinkShare(false);
				}
			}
			Utils_Dialog.dismissProgressDialog();
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE){//网页加载获取标题
			if(pageType == 2023){//外链  
				setTitle(webviewPage.getTitle());
			}
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_REFRESH_MY_COLLECTION){//我的收藏刷新列表
			PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
			pluginAndroid2JS.invokeJsFromAndroid("3013");
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE){
			Utils_Dialog.dismissProgressDialog();
		}else if(webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_BINDMOBILE_TO_GOODSDETAIL){//商品详情绑定手机号成功
			if(pageType == 2016){
				PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
				pluginAndroid2JS.invokeJsFromAndroid("2016");
			}
		}else if(webviewPage.taskId != 0){
			if(!(pageType == webviewPage.taskId)){//如果不是当前页面的刷新类型
				PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
				pluginAndroid2JS.invokeJsFromAndroid(webviewPage.taskId+"");
			}
		}
	}
	
	/**
	 * Forwards 3018 only for pages whose last parsed share data had type 1; the id is compared
	 * with the constant on ET_ShareSpecialLogic.
	 */
	public void onEventMainThread(ET_ProductShareSpecialLogic et){
		if(et.taskId == ET_ShareSpecialLogic.TASKID_SLYDER_ADVENTURES){//冒险岛
			if(("1").equals(outLinkerPageType)){
				PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
				pluginAndroid2JS.invokeJsFromAndroid("3018");
			}
		}
	}

	/**
	 * 标题栏右边按钮（分享）点击事件回调
	 */
	@Override
	public void onAvatorEvent() {
		super.onAvatorEvent();
		// An offline tap only shows a failure toast and records no statistics.
		if(Utils_Net.isNetWorkAvailable(getActivity())){
			PI_Android2JS pluginAndroid2JS = (PI_Android2JS) super.pluginManager.getPlugin("PluginCommon");
			if(pageType == -18){// 消息
				Utils_Data.clickData(getActivity(),"");
				pluginAndroid2JS.invokeJsFromAndroid("3009");
			}else if(pageType == 2005){
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_subject_zt_fx);
				pluginAndroid2JS.invokeJsFromAndroid("3008");
			}else if(pageType == 2013){//特卖商品分享
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_tk_fx);
				pluginAndroid2JS.invokeJsFromAndroid("3008");
			}else if(pageType == 2003){//病情资讯详情
				pluginAndroid2JS.invokeJsFromAndroid("3010");
			}else if(pageType == 2002){//个人资讯详情
				pluginAndroid2JS.invokeJsFromAndroid("3011");
			}else if(pageType == 2023){//外链分享
				// 2023 with no stored share URL asks the page for its share data with the dialog
				// flag set, so getPageInfo opens the board; once shareUrl is known, later taps
				// open it directly.
				if(TextUtils.isEmpty(shareUrl)){
					invokeOuterLinkShare(true);
				}else{
					int mAppTypeIntent = -1;
					if(outLinkerPageType.equals("1")){
						mAppTypeIntent = 9; //资讯
					}else if(outLinkerPageType.equals("2")){
						mAppTypeIntent = 10; //专题
					}else if(outLinkerPageType.equals("3")){
						mAppTypeIntent = 12; //外链
					}else if(outLinkerPageType.equals("4")){
						mAppTypeIntent = 5; //快知科普
					}
					showShare(shareUrl,mAppTypeIntent,shareTitle,shareContent,shareImageUrl,appendId);
				}
			}else if(pageType != -24){
				pluginAndroid2JS.invokeJsFromAndroid("3003");
			}

			// These statistics run after the command for every pageType, whichever branch ran
			// above.
			if(pageTitle.equals(getString(R.string.panicbuying_detail_title))){//限时抢购详细
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_qgsp_sgd_fx);
			}


			if(pageFrom.equals(PAGE_FROM_ZX_PREFECTURE1)){//资讯专区
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_zx_zq1_sgd_fx);
			}else if(pageFrom.equals(PAGE_FROM_ZX_PREFECTURE2)){//资讯专区
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_zx_zq2_sgd_fx);
			}else if(pageFrom.equals(PAGE_FROM_ZX_PREFECTURE3)){//资讯专区
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_zx_zq3_sgd_fx);
			}else if(pageFrom.equals(PAGE_FROM_ZX_PREFECTURE4)){//资讯专区
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_zx_zq4_sgd_fx);
			}else if(pageFrom.equals(PAGE_FROM_HEALTHINFO)){//资讯详情
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_zxxq_sgd_fx);
			}
		}else{//网络不可用
			ToastUtil.toast(getActivity(), R.string.prompt_share_failed);
		}

	}



	/**
	 * 处理返回事件
	 */
	public void handleBackEvent(){
		// Web history is walked first, one page per call; only when it is empty does the page
		// clear its cache and history, post its close event and finish the activity. Both
		// onBackEvent and onKeyDown call this.
		if(appView.canGoBack()){
			appView.goBack();//返回上一页面
		}else{
			clearCache();
			clearHistory(); 
			if(pageType == 2006){//热门话题详情
				EventBus.getDefault().post(new BN_H5());
			}else if(pageType == 2009){
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_DETAIL));
			}else if(pageType == -15){
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_prefecture_return);
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE));
			}else if(pageType == 2008){
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE));
			}else if(pageType == 2005){
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.e_subject_zt_return);
				//如果是专题界面返回，我的收藏需要刷新下
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_MY_COLLECTION));//刷新个人收藏		
			}else if(pageType == 2004 && !url.contains("promotionId=&")){//商品详情
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ypxq_fh,true);
			}else if(pageType == 2013){
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_subject_tk_return);
			}else if(pageType == 2018){
				// 2018 and 2020 first post ET_CloseActivity, which the handler below uses to
				// finish open pages of the listed types, and then the default refresh event.
				EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID_EXCHANGE_SUCCESS));
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
			}else if(pageType == 2021){
				// Resets the static pageFrom that all instances share.
				pageFrom = "";
				HashMap<String,Object> map = new HashMap<String,Object>();
				map.put("用户等级", mbrlv);
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jfsc_fh, map,true);
			}else if(pageType == 2020){
				EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID__EXCHANGERECORDS));
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
				HashMap<String,Object> map = new HashMap<String,Object>();
				map.put("用户等级", mbrlv);
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dhjl_fh, map,true);
			}
			else{
					EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
			}


			// getActivity may already be null if the fragment was detached; the exit transition
			// and finish are skipped then.
			if(getActivity() != null){
				setGo(getActivity(), "out");
				getActivity().finish();
			}
		}
	}
	
	/**
	 * Event that asks open web pages to finish, chosen by pageType in
	 * onEventMainThread(ET_CloseActivity).
	 */
	public static class ET_CloseActivity extends ET_SpecialLogic{
		/**
		 * The ids are random hash codes chosen when the class loads, so they change with each
		 * process run and only mean something within it.
		 */
		public static final int TASKID_EXCHANGE_SUCCESS = UUID.randomUUID().hashCode();//兑换成功
		public static final int TASKID__EXCHANGERECORDS =  UUID.randomUUID().hashCode();//兑换记录界面	
	
		public ET_CloseActivity(int taskid) {
			this.taskId=taskid;
		}
	}

	/**
	 * EXCHANGE_SUCCESS closes pages of type 2016, 2017 and 2018; EXCHANGERECORDS also closes 2015.
	 * Cache and history are cleared before finishing, as in handleBackEvent.
	 */
	public void onEventMainThread(ET_CloseActivity et){
		if(et.taskId == ET_CloseActivity.TASKID_EXCHANGE_SUCCESS){
			if(pageType == 2016 || pageType == 2017 || pageType == 2018){
				clearCache();
				clearHistory();
				getActivity().finish();
			}
		}else if(et.taskId == ET_CloseActivity.TASKID__EXCHANGERECORDS){
			if(pageType == 2016 || pageType == 2017 || pageType == 2018 || pageType == 2015){
				clearCache();
				clearHistory();
				getActivity().finish();	
			}
		}
		
	}

	/**
	 * 外链页面调用H5方法
	 */
	private void invokeOuterLinkShare(boolean showDialog){
		
		// Runs a script in the current page that reads the data attribute of the elements
		// data-title, data-url, data-content and data-imgUrl, plus data-type, shareState and
		// data-id from data-appType, URI-decodes each, and passes them with showDialog and the
		// document title to the invokeShareContent bridge as one string joined by markers. A
		// missing element throws inside the try, and the call then does nothing.
		appView.loadUrl("javascript:try { " +
				"var headTitle = document.getElementsByTagName(\"TITLE\")[0].text;" +
				"var title=document.getElementById('data-title');" +
				"var titleData = decodeURIComponent(title.getAttribute('data'));" +
				"var url=document.getElementById('data-url'); " +
				"var urlData = decodeURIComponent(url.getAttribute('data')); " +
				"var content=document.getElementById('data-content'); " +
				"var contentData = decodeURIComponent(content.getAttribute('data'));"+
				"var imgURL=document.getElementById('data-imgUrl');"+
				"var imgURLData = decodeURIComponent(imgURL.getAttribute('data')); "+
				"var pageType = document.getElementById('data-appType');"+
				"var dataType = decodeURIComponent(pageType.getAttribute('data-type'));"+
				"var shareState = decodeURIComponent(pageType.getAttribute('shareState'));"+
				"var pageId = decodeURIComponent(pageType.getAttribute('data-id'));"+
				"window.myInterfaceName.invokeShareContent(titleData+' _#QZJS#_'+urlData+' _#QZJS#_'+contentData+' _#QZJS#_'+imgURLData+' _#QZJS#_'+dataType+' _#QZJS#_'+shareState+' _#QZJS#_'+pageId+' _#QZJS#_'"+
				"+"+showDialog+"+' _#QZJS#_'+headTitle+' _#QZJS#_');" +
		"} catch (e) {}");
	}

	/**
	 * Changes the header only when no title came in the arguments, but records the title in
	 * outerLinkTitle whenever the header exists; does nothing before onCreateView builds the
	 * header.
	 */
	public void setTitle(final String title) {
		if(headViewRelativeLayout != null){
			if(TextUtils.isEmpty(pageTitle)){
				headViewRelativeLayout.setTitle(title);
			}
			//因为webviewUrl默认带个title，切换到另一个页面设置不了分享标题,故加上了变量outerLinkTitle记录其标题
			outerLinkTitle = title;
		}
	}

	/**
	 * Builds and shows the number dialog on the UI thread; the dialog is kept in telDialog so both
	 * buttons can dismiss it, and the confirm button then dials, with failures only printed.
	 * Skipped when the fragment is detached.
	 */
	public void callPhone(final String phoneNum){
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,
							null,
							phoneNum,
							getString(R.string.cancel),
							getString(R.string.dialog_tel), null, new View.OnClickListener() {
								public void onClick(View v) {
									telDialog.dismiss();
								}
							}, new View.OnClickListener() {
						public void onClick(View v) {
							telDialog.dismiss();
							try {
								Utils_Base.telePhoneCall(getActivity(),phoneNum);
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
	 * Posts the toast to the UI thread; skipped when the fragment is detached.
	 */
	public void showToast(final String msg){
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					ToastUtil.toast(getActivity(), msg);
				}
			});
		}
	}

	/**
	 * Hides the share icon and clears the header's extra item map; the header must already exist.
	 */
	public void hideShareBtn(){
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					headViewRelativeLayout.showAvatorItem(View.GONE);
					headViewRelativeLayout.setOtherItemMap(null);
				}
			});
		}
	}
	
	/**
	 * Changes only the header's image button drawable, on the UI thread.
	 */
	public void showShareItem(){
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);//设置分享按钮
				}
			});

		}
	}

	/**
	 * talkingdata
	 */
	public void talkingDataOrZhugeIO(Context mContext,String eventId){
		// Passes the event id to Utils_Data.clickData unchanged.
		Utils_Data.clickData(mContext, eventId);
	}
	
	/**
	 * 显示分享弹框
	 */
	public void showShare(String shareUrl2, int appTypeWaiLian,
			String shareTitle2, String shareContent2, String shareImageUrl2,
			String appendId2) {
		// Type 6 puts pageTitle in front of the share title; appendId is stored so the field
		// matches the last board opened.
		if(appTypeWaiLian == 6){
			shareTitle2 = pageTitle+shareTitle2;
		}
		appendId = appendId2;
		Utils_Share.getInstance().createShareBoardFromH5(getActivity(),appTypeWaiLian,shareUrl2,shareTitle2,shareContent2,shareImageUrl2,appendId2);	
	}
	
	/**
	 * 显示进度框
	 */
	public void showProgressDialog(){
		// Shows the inline loader of this instance's view, not a dialog; getActivity must be
		// non-null here, unlike in hideProgressDialog.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View inflaterView = getView();
				if(inflaterView != null){
					inflaterView.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);//显示网页加载动画
				}
			}
		});
	}
	
	/**
	 * 显示支付封闭期进度框
	 */
	public void showPayProgressDialog(){
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			 // hidePayProgressDialog undoes this through Utils_Dialog.dismissProgressDialog.
			 Utils_Dialog.showPayProgressDialog(getActivity(), getResources().getString(R.string.loading));
			}
		});
	}
	
	/**
	 * 隐藏支付封闭期进度框
	 */
	public void hidePayProgressDialog(){
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			 Utils_Dialog.dismissProgressDialog();
			}
		});
	}
	/**
	 * 隐藏进度框
	 */
	public void hideProgressDialog(){
		// getPageInfo calls this first; it is skipped when the fragment is detached, and a view
		// already destroyed is ignored.
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					View inflaterView = getView();
					if(inflaterView != null){
						inflaterView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);//隐藏网页加载动画
					}
				}
			});
		}
	}

	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 不需要标题
	 */
	public static Bundle createNoTitleBundle(String url,String pageFrom) {
		// Has no pageType key, so onCreateView uses 2999: no loader, no share icon, and showTitle
		// false hides the header.
		Bundle bundle = new Bundle();
		bundle.putString("title", "");
		bundle.putString("url", url);
		bundle.putBoolean("showTitle", false);
		bundle.putBoolean("showProgress", false);
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
	
	
	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 需要标题
	 */
	public static Bundle createWithTitleBundle(String title,String url,boolean showProgress,int pageType,String pageFrom) {
		// Without isShare, pageTypes 2023 and -24 keep the share icon hidden in onCreateView;
		// showTitle is absent, so it defaults to true.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
	
	/**
	 * The only overload that carries isShare, which 2023 and -24 need to show the share icon and
	 * which 2023 checks again on load finish.
	 */
	public static Bundle createWithTitleBundle(String title,String url,boolean showProgress,String isShare,int pageType,String pageFrom) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		bundle.putString("pageFrom", pageFrom);
		bundle.putString("isShare", isShare);
		return bundle;
	}
	
	
	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 需要标题
	 */
	public static Bundle createWithTitleBundle(String title,String url,boolean showProgress,int pageType,boolean isSpecial,String pageFrom) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		// The boolean is stored as Y or N, the same form the URL flag uses in onCreateView.
		bundle.putString("isSpecial", isSpecial ? "Y" : "N");
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
	
	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 需要标题
	 */
	public static Bundle createWithTitleBundle(String title,String url,boolean showProgress,int pageType,String isSpecial,String pageFrom) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		// Stored as given; a URL carrying &isSpecial= still overrides it.
		bundle.putString("isSpecial", isSpecial);
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
	
	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 需要标题
	 */
	public static Bundle createWithTitleBundleWithJPush(String title,String url,boolean showProgress,int pageType,String fromPageJPush,String pageFrom) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		// fromPageJPush makes onCreateView record a message-entry statistic; for the four push
		// sources checked in onCreate it also reports a push click, with nid null in this
		// overload.
		bundle.putString("fromPageJPush", fromPageJPush);
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
	
	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 需要标题
	 */
	public static Bundle createWithTitleBundleWithJPush(String title,String url,boolean showProgress,int pageType,String fromPageJPush,String pageFrom, String nid) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		bundle.putString("fromPageJPush", fromPageJPush);
		bundle.putString("pageFrom", pageFrom);
		// nid is reported with the push click in onCreate.
		bundle.putString("nid", nid);
		return bundle;
	}
	
	
	/**
	 * url
	 * pageFrom 从哪进去网页（来自那个页面，用于统计）
	 * 需要标题
	 */
	public static Bundle createWithTitleBundleWithFromPage(String title,String url,boolean showProgress,String pageFrom,int pageType) {
		// Same keys as createWithTitleBundle with pageType; only the parameter order differs.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);//没外链分享和积分，类型传进来，加载时不用处理各自的业务
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
	
	
	/**
	 * Has no pageType, so the page runs with the default 2999.
	 */
	public static Bundle createWithTitleBundle(String title,String url,boolean showProgress,String pageFrom) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}
}
