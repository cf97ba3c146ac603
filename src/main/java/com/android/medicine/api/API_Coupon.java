/*
 * Starts coupon queries and coupon actions as request tasks. Each method fills an HM_HttpTask with
 * verb, URL, parameter model and a response event, then passes it to the HttpFactory task
 * interface. The three list methods also attach an ET_UnusedCouponListDb event and a needSaveDB
 * flag. Coupon lists and details use FinalData.domian_h5 with paths that begin with a slash.
 * Comments and frozen-coupon removal use FinalData.BASE_URL_NEW with paths that do not.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_MyCouponDetail;
import com.android.medicine.bean.eventtypes.ET_RemoveFrozenCoupon;
import com.android.medicine.bean.eventtypes.ET_UnusedCouponList;
import com.android.medicine.bean.eventtypes.ET_UnusedCouponListDb;
import com.android.medicine.bean.my.coupon.BN_CouponBody;
import com.android.medicine.bean.my.coupon.HM_CouponList;
import com.android.medicine.bean.my.coupon.HM_MyCouponComemnt;
import com.android.medicine.bean.my.coupon.HM_MyCouponDetail;
import com.android.medicine.bean.my.coupon.HM_RemoveFrozenCoupon;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Coupon {

	/**
	 * 获取 优惠券 列表
	 * 
	 * @param mContext
	 * @param httpModel
	 */
	public static void UnusedCouponList(Context mContext, HM_CouponList httpModel, boolean isChargeListActivity) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.domian_h5
				+ "/h5/coupon/queryUnusedByCustomer");
		httpTaskParams.httpParams = httpModel;
		// All three list methods share the ET_UnusedCouponList event and BN_CouponBody; only the
		// path and the task id (unused, used, overdue) tell them apart.
		httpTaskParams.etHttpResponse = new ET_UnusedCouponList(ET_UnusedCouponList.TASKID_GETUNUSEDCOUPONLIST,
				new BN_CouponBody());
		httpTaskParams.etDataBase = new ET_UnusedCouponListDb();
		// Here database saving is requested unconditionally, whereas the used and overdue lists
		// take needSaveDB from isChargeListActivity.
		httpTaskParams.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	public static void UsedCouponList(Context mContext, HM_CouponList httpModel, boolean isChargeListActivity) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.domian_h5
				+ "/h5/coupon/queryUsedByCustomer");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_UnusedCouponList(ET_UnusedCouponList.TASKID_GETUSEDCOUPONLIST,
				new BN_CouponBody());
		httpTaskParams.etDataBase = new ET_UnusedCouponListDb();
		// When isChargeListActivity is false, the ET_UnusedCouponListDb event is still attached
		// but needSaveDB is false.
		httpTaskParams.needSaveDB = isChargeListActivity;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	public static void OverDueCouponList(Context mContext, HM_CouponList httpModel, boolean isChargeListActivity) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.domian_h5
				+ "/h5/coupon/queryOverdueByCustomer");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_UnusedCouponList(ET_UnusedCouponList.TASKID_GETOVERDUECOUPONLIST,
				new BN_CouponBody());
		httpTaskParams.etDataBase = new ET_UnusedCouponListDb();
		httpTaskParams.needSaveDB = isChargeListActivity;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/** 获取我的优惠券详情 */
	public static void MyCouponDetail(Context mContext, HM_MyCouponDetail httpModel) {
		// Uses the same event class, task id and BN_CouponBodyNew body as getMyCouponDetail below,
		// so replies from the two paths arrive under one id.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET,FinalData.domian_h5 + "/h5/coupon/getMyCoupon");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyCouponDetail(ET_MyCouponDetail.TASKID_GETMYCOUPONDETAIL,
				new BN_CouponBodyNew());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	
	/**
	 * 获取卡包详情
	 * @param mContext
	 * @param httpModel
	 */
	public static void getMyCouponDetail(Context mContext, HM_MyCouponDetail httpModel) {
		// Identical to MyCouponDetail except for the /h5/paltform/coupon path.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.domian_h5 + "/h5/paltform/coupon/getMyCoupon");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyCouponDetail(ET_MyCouponDetail.TASKID_GETMYCOUPONDETAIL,
				new BN_CouponBodyNew());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	
	}

	/**
	 * 获取我的评价接口
	 * 
	 * @param mContext
	 * @param httpModel
	 * @param et_
	 */
	public static void getMyCouponComment(Context mContext, HM_MyCouponComemnt httpModel, ET_Base et_) {

		// The caller supplies the event object, so the reply type and task id are chosen outside
		// this class, unlike every other method here, which builds its own event.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW
				+ "order/base/mycomment");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = et_;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 优惠券列表页面  用户主动删除冻结的优惠券接口
	 */
	public static void deleteFrozenCoupon(Context mContext, HM_RemoveFrozenCoupon httpModel) {
		// Sends the removal as key-value form data and reads the reply into BN_SaveLogBody under
		// TASKID_REMOVE_FROZEN_COUPON.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW
				+ "coupon/removeByCustomer");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_RemoveFrozenCoupon(ET_RemoveFrozenCoupon.TASKID_REMOVE_FROZEN_COUPON, new BN_SaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
