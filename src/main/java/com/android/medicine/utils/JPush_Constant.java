/*
 * Defines the string tags that Jpush_constants_to_page.JumpFromIndexPage compares its value
 * argument against. It also holds the SharedPreferences file and key names that setSPKey writes
 * to. Each tag's value is its own name, so a tag carried as text matches directly with equals and
 * needs no lookup table.
 */
package com.android.medicine.utils;

public class JPush_Constant {
	
	/**
	 * JumpFromIndexPage tests each tag with a case-sensitive equals, so changing a value here
	 * breaks its match there.
	 */
	public static final String FROM_FG_SPJF="FROM_FG_SPJF";  //积分兑换商品信息提醒
	
	public static final String FROM_FG_QUAN="FROM_FG_QUAN";  //兑换券券码信息提醒
	
	public static final String FROM_FG_SJHMHB="FROM_FG_SJHMHB";  //申领红码红包信息信息
	
	public static final String FROM_FG_XXTZ="FROM_FG_XXTZ";//我的优惠券  优惠券通知
	
	public static final String FROM_FG_Coupon="FROM_FG_Coupon";//我的优惠券 
	
	public static final String FROM_FG_CouponDetail="FROM_FG_CouponDetail";//优惠券详情
	
	public static final String FROM_FG_PickCouponDetail="FROM_FG_PickCouponDetail";//体验券详情
	
	public static final String FROM_FG_ShippingGoods="FROM_FG_ShippingGoods";//优惠商品
	
	public static final String FROM_FG_ShippingGoodsDetail="FROM_FG_ShippingGoodsDetail";//优惠商品详情
	
	public static final String FROM_FG_PostsDetail="FROM_FG_PostsDetail";  //社区帖子详情
	
	public static final String FROM_FG_JKZN="FROM_FG_JKZN";  //健康指南，往官方消息
	
	public static final String FROM_FG_YJFK="FROM_FG_YJFK";//意见反馈
	
	public static final String FROM_FG_JFSC="FROM_FG_JFSC";//积分商城的H5的
	
	public static final String FROM_FG_JYSS="FROM_FG_JYSS";//交易赠送
	
	public static final String FROM_FG_OrderDetail="FROM_FG_OrderDetail";
	
	public static final String FROM_FG_ActivityDetail="FROM_FG_ActivityDetail";//查看活动详情
	
	public static final String FROM_FG_Quanzi_Msg="FROM_FG_Quanzi_Msg";//查看圈子帖子、總裁說
	
	public static final String FROM_ZiXunZT="FROM_ZiXunZT";//寫在資訊和欄目裏面的H5熱點
	
	//推送的参数
	public static final String FROM_WaiLianTiXin="FROM_WaiLianTiXin"; //推送信息的所有信息都有url
	
	/**
	 * This tag and the two below it carry no screen comment. JumpFromIndexPage sends ZiXun and
	 * ZhuanTi reminders to H5 pages, and this one to either an H5 or a native product page
	 * depending on city status.
	 */
	public static final String FROM_YouHuiShangPingTiXin="FROM_YouHuiShangPingTiXin"; 
	
	public static final String FROM_ZiXunTiXin="FROM_ZiXunTiXin";
	
	public static final String FROM_ZhuanTiTiXin="FROM_ZhuanTiTiXin"; 
	
	//JPush 数据是否 从后台开启进来的  条件key
	public static final String sp_isback_key="S_isback_key";
	
	//JPush 数据是否 从后台开启进来的  条件对象
	public static final String sharePJPushIFBack="jpushIFBack";
	
}
