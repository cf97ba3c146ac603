/*
 * Wraps the promotion and channel endpoints as static request starters. Each method builds an
 * HM_HttpTask from the context, an HTTP verb and a path appended to FinalData.BASE_URL_NEW. It
 * then attaches the caller's parameter model and sets etHttpResponse to an event object holding an
 * empty body bean of the type the reply is read into. The task is handed to the shared HttpFactory
 * task interface. No state is kept between calls, and the methods return nothing, so the attached
 * event object is the only link to the reply.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.home.preferential.FG_Preferential;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.home.preferential.FG_PreferentialList;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsBranch;
import com.android.medicine.bean.home.channel.BN_PinDaoList;
import com.android.medicine.bean.home.channel.HM_ChannelProductDetail;
import com.android.medicine.bean.home.channel.HM_ChannelProductList;
import com.android.medicine.bean.home.promotion.BN_PreferentialDrugActivityBody;
import com.android.medicine.bean.home.promotion.BN_PreferentialDrugTagBody;
import com.android.medicine.bean.home.promotion.BN_PreferentialListBody;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.bean.home.promotion.BN_PreferentialPhramsBody;
import com.android.medicine.bean.httpParamModels.HM_ShippingGoodsBranch;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBranchBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_ActivePromotion {

	/**
	 * 获取该城市优惠活动药品列表/药品标签分类标签
	 * 
	 * @param mContext
	 * @param httpParamsModel
	 * @param taskId
	 */
	public static void drugNearby(Context mContext, HttpParamsModel httpParamsModel, int taskId) {
		// The caller's taskId is stored inside the event because this list event class is shared
		// with the two channel methods below; here the reply is read into BN_PreferentialListBody.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/promotionProduct/nearbyWithSearch");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_PreferentialList.ET_PreferentialList(taskId, new BN_PreferentialListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 根据当前城市获取药品标签分类列表
	 * 
	 * @param mContext
	 * @param httpParamsModel
	 */
	public static void drugTagByCity(Context mContext, HttpParamsModel httpParamsModel) {
		// The tag list and filter group both reuse ET_Preferential without a task id; only the
		// body bean differs, BN_PreferentialDrugTagBody here versus BN_PreferentialPhramsBody in
		// drugFilterGroup.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/promotion/drug/tagByCity");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_Preferential.ET_Preferential(new BN_PreferentialDrugTagBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 优惠活动菜单列表接口
	 * 
	 * @param mContext
	 * @param httpParamsModel
	 */
	public static void drugFilterGroup(Context mContext, HttpParamsModel httpParamsModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/promotion/drug/filterGroup");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_Preferential.ET_Preferential(new BN_PreferentialPhramsBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取优惠活动专区列表/收索（带行政区域）
	 * 
	 * @param mContext
	 * @param httpParamsModel
	 */
	public static void drugGroup(Context mContext, HttpParamsModel httpParamsModel) {
		// Pairs the group endpoint with ET_PreferentialDrugActivity and
		// BN_PreferentialDrugActivityBody, a different event class from the list and tag methods.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/promotion/drug/group");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_PreferentialDrugActivity.ET_PreferentialDrugActivity(new BN_PreferentialDrugActivityBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 查询商家列表(支持药品名称、药品code、商家code)
	 * 
	 * @param mContext
	 * @param httpParamsModel
	 */
	public static void shippingGoodsBranchSuitable(Context mContext, HM_ShippingGoodsBranch httpParamsModel) {
		// Takes the narrower HM_ShippingGoodsBranch model rather than a generic HttpParamsModel,
		// and reports under the fixed TASKID_GETSHIPPINGGOODSBRANCHLIST id instead of a
		// caller-supplied one.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/promotion/drug/branch");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_ShippingGoodsBranch(
				ET_ShippingGoodsBranch.TASKID_GETSHIPPINGGOODSBRANCHLIST, new BN_ShippingGoodsBranchBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 鐵粉優惠頻道(鐵粉優惠促銷活動商品列表)
	 * 
	 * @param mContext
	 * @param taskId
	 */
	public static void activityChannelProductList(Context mContext, HM_ChannelProductList httpParamsModel, int taskId) {
		// Reuses the nearby-list event with the caller's taskId but reads the reply into
		// BN_PinDaoList, so the same event class arrives with different body types that only the
		// task id separates.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/channelProductList");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_PreferentialList.ET_PreferentialList(taskId, new BN_PinDaoList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 鐵粉優惠頻道(鐵粉優惠促銷活動商品詳情)
	 * 
	 * @param mContext
	 * @param taskId
	 */
	public static void activityChannelProductDetail(Context mContext, HM_ChannelProductDetail httpParamsModel,
			int taskId) {
		// Same list event class again, this time with a single BN_PreferentialListItem body for a
		// detail reply, so the taskId passed in must differ from the list calls for the two to be
		// told apart.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "activity/channelProductDetail");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_PreferentialList.ET_PreferentialList(taskId, new BN_PreferentialListItem());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
