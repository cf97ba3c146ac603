/*
 * Routes a push-notification tag to the screen that shows it, and stores a flag in shared
 * preferences. JumpFromIndexPage compares its value argument against the JPush_Constant tags in a
 * fixed if/else chain. The first match builds an Intent, mostly through AC_ContainFGBase or
 * H5_PageForward, from data in the bundle, and starts it on the given Context. A value that
 * matches no tag starts nothing. setSPKey writes the flag into the preferences file and key named
 * in JPush_Constant, so any reader of that flag must use the same two names.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.FG_Quanzi_Msg;
import com.android.medicine.activity.home.messagebox.coupon.FG_CouponNoti;
import com.android.medicine.activity.home.nearbypharmacy.FG_ActivityDetail_;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponDetail_;
import com.android.medicine.activity.my.about.FG_AboutAskDrug;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.activity.my.coupon.FG_CouponDetail_;
import com.android.medicine.activity.my.mygradescore.FG_ScoreList;
import com.android.medicine.activity.my.myorder.FG_OrderDetail;
import com.android.medicine.activity.my.myorder.FG_OrderDetail_;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoodsDetail_;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_OfficialMessage;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

/**
 * Page codes are kept as String values, so code that matches an incoming code must use equals
 * rather than ==.
 */
public class Jpush_constants_to_page {
	//优惠券列表
	public static String JPUSH_TO_PAGE_DJQ = "11";
	//优惠商品详情
	public static String JPUSH_TO_PAGE_YOUHUISP = "12";
	//咨讯条目详情
	public static String JPUSH_TO_PAGE_ZIXUN = "13";
	//专题条目详情
	public static String JPUSH_TO_PAGE_ZHUANTI = "14";
	//外链
	public static String JPUSH_TO_PAGE_WANLIANURL = "15";
	//优惠活动
	public static String JPUSH_TO_PAGE_YOUHUIHUODONG = "16";
	//视频条目详情
	public static String JPUSH_TO_PAGE_YHSYQK = "17";
	//订单详情
	public static String JPUSH_TO_PAGE_ORDER = "18";
	//论坛主题
	public static String JPUSH_TO_PAGE_FORUM = "19";
	
	//专题
	public static String JPUSH_TO_SPECIAL = "28";
	//团队帖
	public static String JPUSH_TO_TEAM_POST = "29";
	
	//健康指南
	public static String JPUSH_TO_PAGE_JKZN = "1000";
	
	//兑换券码
	public static String JPUSH_TO_PAGE_QUAN = "1001";
	
	//意见反馈
	public static String JPUSH_TO_PAGE_YJFK ="1002";
	
	//申领红码红包
	public static String JPUSH_TO_PAGE_SJHMHB = "1003";
	
	//积分商城
	public static String JPUSH_TO_PAGE_JFSC ="1004";
	
	//商品积分
	public static String JPUSH_TO_PAGE_SPJF ="1005";
	
	//商品积分 -- 2
	public static String JPUSH_TO_PAGE_SPJF2 ="1007";
	
	//交易赠送
	public static String JPUSH_TO_PAGE_JYSS ="1008";
	
	
	
	
	//-------------------------------------------------------------------
	//付款码自己
	public static String JPUSH_TO_PAGE_PAY_SLEF_INFO = "1009";
		
	//付款码别人分享
	public static String JPUSH_TO_PAGE_PAY_SHARE_INFO = "1010";
	
	//付款
	public static String JPUSH_TO_PAGE_PAY_INFO = "1011";
	
	//系统扣款
	public static String JPUSH_TO_PAGE_PAY_SYSTEM_KOU_KUAN = "1012";
	
	//到款
	public static String JPUSH_TO_PAGE_PAY_DA_KUAN = "1013";
	//-------------------------------------------------------------------
	
	
	//外链
	public static String JPUSH_TO_PAGE_WL = "100601";
	//商家活动
	public static String JPUSH_TO_PAGE_SJYHHD = "100602";
	//咨讯
	public static String JPUSH_TO_PAGE_ZX = "100603";
	//专题
	public static String JPUSH_TO_PAGE_ZT = "100606";
	//优惠券
	public static String JPUSH_TO_PAGE_YHQ = "100607";
	//优惠商品
	public static String JPUSH_TO_PAGE_YHSP = "100608";
	//外链_内容载体
	public static String JPUSH_TO_PAGE_WLJ = "100609";
	//资讯专题
	public static String JPUSH_TO_PAGE_ZXZT = "100610";
	//其他
	public static String JPUSH_TO_PAGE_QT = "100611";
	
	
	/*-----(后台添加的存在SharePreference的key)-----start*/
	public static void setSPKey(Context context,boolean IF_back){
		// Opening the same file name in MODE_PRIVATE returns the preferences that any reader of
		// this flag also sees, and the file stays private to the app.
		SharedPreferences PJPushIFBak = context
				.getSharedPreferences(JPush_Constant.sharePJPushIFBack,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor PJPushfment = PJPushIFBak.edit();
		// This overwrites any earlier value, so only the flag from the last call survives.
		PJPushfment.putBoolean(JPush_Constant.sp_isback_key, IF_back);
		// commit writes to storage synchronously before returning, so a read right after this call
		// sees the new flag.
		PJPushfment.commit();
	}
	
	/*-----(后台添加的存在SharePreference的key)-----end*/
	
	
	
	//跳转
	public static void JumpFromIndexPage(Context ct,String index_page_tag,
			String value,Bundle bundle){//只有跳转参数不一样 跳转页面本身是一样的
			

			
			// Each tag is tested by calling equals on the constant, so a null value matches
			// nothing and falls through without starting a screen. Branches that call bundle.get
			// need a non-null bundle, while the others only pass it along.
			if(JPush_Constant.FROM_FG_XXTZ.equals(value)){
				// XXTZ and JYSS both open this coupon-notice screen, and neither forwards the
				// bundle.
				Intent cnp = AC_ContainFGBase.createAnotationIntent(ct, FG_CouponNoti.class.getName(), ct.getString(R.string.coupon_notification));
				ct.startActivity(cnp);
			}else if(JPush_Constant.FROM_FG_PickCouponDetail.equals(value)){
				// The whole push bundle becomes the fragment's arguments, so its keys must be the
				// ones that fragment reads.
				Intent intent = AC_ContainFGBase.createIntent(ct,FG_PickCouponDetail_.class.getName(), ct.getString(R.string.cash_coupon) , bundle);
				ct.startActivity(intent);
			}else if(JPush_Constant.FROM_YouHuiShangPingTiXin.equals(value)){
				 
				// The city status of the request location picks the product page. Status 2 opens
				// the H5 product page with objId and nid, status 3 opens native
				// FG_Production_Detail with the whole bundle, and any other status opens nothing.
				Util_LocationBean util_LocationBean =	Util_Location.getHttpReqLocation(ct);
				if(util_LocationBean.getCityStatus()==2){
					String objid = bundle.getString("objId");
					String nid = bundle.getString("nid");
					// The NEW_TASK and CLEAR_TOP flag pair is handed to H5_PageForward together
					// with the source tag. The other H5 branches below pass the same pair.
					H5_PageForward.h5ForwardToProductPageWithFlag(ct,ct.getString(R.string.shipping_goods), "",objid,
							true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,JPush_Constant.FROM_YouHuiShangPingTiXin,"",1,nid);
	
				}else if(util_LocationBean.getCityStatus()==3){
					Intent intent2 = AC_ContainFGBase.createAnotationIntent(ct,	FG_Production_Detail.class.getName(), "", bundle);
					ct.startActivity(intent2);
				}
			}else if(JPush_Constant.FROM_ZiXunTiXin.equals(value)){
				// objId and contentType are read from the push bundle. index_page_tag is forwarded
				// only in this branch.
				String objid = bundle.getString("objId");
				String contentype = bundle.getString("contentType");
				
				H5_PageForward.h5ForwardToHealthInfoPageWithFlag(ct,objid, contentype,
				        ct.getString(R.string.tab_health_info), index_page_tag,
						true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,JPush_Constant.FROM_ZiXunTiXin,bundle.getString("nid"));
			}
			
			else if(JPush_Constant.FROM_ZhuanTiTiXin.equals(value)){
				// The page address comes straight from the bundle's url entry, together with nid
				// and this branch's own source tag.
				final String url = bundle.getString("url");
				H5_PageForward.h5ForwardToStaticPageWithFlagWL(ct, url, "",
						false,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,JPush_Constant.FROM_ZhuanTiTiXin,bundle.getString("nid"));
				
			}
	
			else if(JPush_Constant.FROM_WaiLianTiXin.equals(value)){
				String url = bundle.getString("url");
				// containsKey, not a value check, picks the variant. getLong would return 0 for a
				// missing key, so messageId is read and forwarded only once its presence is
				// confirmed.
				boolean containParams = bundle.containsKey("messageId");
				if(containParams){
					long messageId = bundle.getLong("messageId");
					H5_PageForward
							.h5ForwardToStaticPageWithFlagWLHHYX(ct, url, "",
									false, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
									messageId,JPush_Constant.FROM_WaiLianTiXin,bundle.getString("nid"));
				}else{
					H5_PageForward.h5ForwardToStaticPageWithFlagWL(ct, url, "",
							false,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,JPush_Constant.FROM_WaiLianTiXin,bundle.getString("nid"));
				}
	
			}else if(JPush_Constant.FROM_FG_ActivityDetail.equals(value)){//最新限时活动详情
				// These fragment branches forward the bundle unchanged, so the push data must
				// carry the keys each target fragment expects.
				Intent intent2 = AC_ContainFGBase.createIntent(ct, FG_ActivityDetail_.class.getName(), ct.getString(R.string.promotion_title),bundle);
				ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_CouponDetail.equals(value)){//优惠券详情
				Intent intent2 = AC_ContainFGBase.createIntent(ct, FG_CouponDetail_.class.getName(), ct.getString(R.string.coupon), bundle);
				ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_Coupon.equals(value)){//我的优惠券
				Intent intent = AC_ContainFGBase.createIntent(ct, FG_Coupon.class.getName(), ct.getString(R.string.coupon), bundle);
				ct.startActivity(intent);
			}
			
			else if(JPush_Constant.FROM_FG_ShippingGoodsDetail.equals(value)){// 优惠商品详情
				Intent intent2 = AC_ContainFGBase.createIntent(ct, FG_ShippingGoodsDetail_.class.getName(), ct.getString(R.string.shipping_goods), bundle);
				ct.startActivity(intent2);
			}
			
			else if(JPush_Constant.FROM_FG_ShippingGoods.equals(value)){//常用优惠商品
				Intent intent2 = AC_ContainFGBase.createIntent(ct, FG_ShippingGoods.class.getName(), ct.getString(R.string.shipping_goods), bundle);
				ct.startActivity(intent2);
			}
			
			else if(JPush_Constant.FROM_FG_OrderDetail.equals(value)){
				// Only orderId is taken from the push data. FG_OrderDetail.createBundle builds a
				// fresh bundle from it and a fixed source tag, so any other extras are dropped.
				String orderId = bundle.getString("orderId");
				  Intent intent2 = AC_ContainFGBase.createIntent(ct, FG_OrderDetail_.class.getName(), ct.getString(R.string.fg_order_detail_title),
						  FG_OrderDetail.createBundle(orderId, "JPushOrderACMain"));
				  ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_Quanzi_Msg.equals(value)){
				// getInt returns 0 when tab_value is absent, and only that one int is copied into
				// the new bundle.
				int  tab_value= bundle.getInt("tab_value");
				Bundle bundleC = new Bundle();
				bundleC.putInt("tab_value", tab_value);
				Intent intent2 = AC_ContainFGBase.createAnotationIntent(ct, FG_Quanzi_Msg.class.getName(),"", bundleC);
				ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_ZiXunZT.equals(value)){
				  String objid = bundle.getString("objId");
					// The subject page URL is the H5 base plus objId appended as is for the id
					// query value. For example, objId 42 gives …subject.html?id=42.
					String zhuantiurl = FinalData.BASE_URL_H5_NEW
							+ "QWYH/web/message/html/subject.html?id="+objid;
					Intent intent2 = AC_WebViewContainBase.createIntent(ct, FG_WebviewPage.class.getName(), "",
							 FG_WebviewPage.createWithTitleBundleWithJPush("", zhuantiurl, false, 2023,"FG_NewZXList",bundle.getString("nid")));  
				  ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_PostsDetail.equals(value)){
				String objid = bundle.getString("objId");
				Intent intent2 = FG_PostsDetail.createIntent(ct, objid,bundle.getString("nid"));
				ct.startActivity(intent2);
			}
			else if(JPush_Constant.FROM_FG_JKZN.equals(value)){
				
				// The target fragment is named by a string rather than a class literal, so
				// renaming that class is not caught at compile time. A null bundle is passed as
				// its arguments.
				Intent intent2 = AC_OfficialMessage.createIntent(ct, "com.android.medicine.activity.home.message.FG_HealthyChat_",
						ct.getString(R.string.jkzn),null,AC_OfficialMessage.class);
				ct.startActivity(intent2);
			}
			else if(JPush_Constant.FROM_FG_QUAN.equals(value)){
				// QUAN opens FG_CouponDetail through the annotation intent with an empty title and
				// the whole bundle.
				Intent intent2 = AC_ContainFGBase.createAnotationIntent(	ct,FG_CouponDetail.class.getName(),"", bundle);
				ct.startActivity(intent2);
		
			}else if(JPush_Constant.FROM_FG_YJFK.equals(value)){
				Intent intent2 = AC_ContainFGBase.createAnotationIntent(	ct,FG_AboutAskDrug.class.getName(), ct.getString(R.string.fg_about_ask_drug_title), bundle);
				ct.startActivity(intent2);
		
			}else if(JPush_Constant.FROM_FG_SJHMHB.equals(value)){
				Intent intent2 = AC_ContainFGBase.createAnotationIntent(ct,FG_PersonInfo.class.getName(), ct.getString(R.string.my_account_personal_info), bundle);
				ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_JFSC.equals(value)){

				
				// nid is the only bundle value used here, and the records page address is fixed.
				String nid = bundle.getString("nid");
				
				 String jumpUrl = FinalData.BASE_URL_H5_NEW+ "QWYH/web/integral_mall/html/records.html";
					Intent intent2 = H5_PageForward.getIntenth5ForwardToStaticPage(ct, jumpUrl,
							ct.getString(R.string.score_store_record), false, "",nid);
				ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_SPJF.equals(value)){//商品积分列表
				// The full bundle is passed on as the arguments of the score list screen.
				Intent intent2 = AC_ContainFGBase.createAnotationIntent(ct,FG_ScoreList.class.getName(), ct.getString(R.string.score_list), bundle);
				ct.startActivity(intent2);
			}else if(JPush_Constant.FROM_FG_JYSS.equals(value)){
				Intent cnp = AC_ContainFGBase.createAnotationIntent(ct, FG_CouponNoti.class.getName(), ct.getString(R.string.coupon_notification));
				ct.startActivity(cnp);
			}
			
			

	}
	
	
	
}
