/*
 * Requests the user's promotion drug list, the detail of a single entry, and deletions through the
 * HttpFactory task interface. Only the list call also writes to the database, with the cache keyed
 * by the status in its parameter model. The detail and delete calls just post their own response
 * events.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoodsPage;
import com.android.medicine.bean.eventtypes.ET_DeleteShippingGoods;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsDetail;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsListDb;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsDetailBody;
import com.android.medicine.bean.my.shippinggoods.HM_RemoveFrozenShippingGoods;
import com.android.medicine.bean.my.shippinggoods.HM_ShippingGoodsDetail;
import com.android.medicine.bean.my.shippinggoods.HM_ShippingGoodsList;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_ShippingGoods {

	/** Loads the list for the given status; the response is cached in the database per status. */
	public static void ShippingGoodsList(Context context, HM_ShippingGoodsList httpParamsModelPost, ET_Base et_Base) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "activity/promotion/my/drug");
		httpTaskParams.httpParams = httpParamsModelPost;
		// Unlike the other calls, the response event comes from the caller, so the caller decides
		// which event class and task id the list result is posted under.
		httpTaskParams.etHttpResponse = et_Base;
		httpTaskParams.etDataBase = new ET_ShippingGoodsListDb();
		// The query is built from httpParamsModelPost.status, so httpParamsModelPost must not be
		// null. A null here throws a NullPointerException before doTask is reached.
		httpTaskParams.dBquery = new FG_ShippingGoodsPage.HM_ShippingGoodsPagerDBQuery(httpParamsModelPost.status);
		httpTaskParams.needSaveDB = true;

		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	public static void ShippingGoodsDetail(Context context, HM_ShippingGoodsDetail httpParamsModelPost) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "activity/promotion/my/drugDetail");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etHttpResponse = new ET_ShippingGoodsDetail(ET_ShippingGoodsDetail.TASKID_GETSHIPPINGGOODSDETAIL, new BN_ShippingGoodsDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	public static void deleteShippingGoods(Context context, HM_RemoveFrozenShippingGoods httpParamsModelPost) {
		// Sent as POST_KEY_VALUE. The reply body type is BN_SaveLogBody from the share package,
		// carried in an ET_DeleteShippingGoods.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "activity/promotion/my/deleteDrug");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etHttpResponse = new ET_DeleteShippingGoods(ET_DeleteShippingGoods.TASKID_DELETESHIPINGGOODS, new BN_SaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

}
