/*
 * Sends the member-centre requests. queryMemberCard goes through HttpFactory's plain HTTP
 * interface, using a URL, a loading flag and an event-type string supplied by the caller. The
 * other methods each build a GET HM_HttpTask for a benefit or centre path under
 * FinalData.BASE_URL_NEW_H5 and hand it to the task interface with the caller's response event.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_MemberCenterDb;
import com.android.medicine.bean.membercenter.BN_CardDetauleResponse;
import com.android.medicine.bean.membercenter.httpparam.HM_MemberCardDeataile;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_MemberCenter {
	/**
	 *查看会员卡详单
	 */
	public static void queryMemberCard(Context context, String url, HM_MemberCardDeataile httpModel, boolean loading, String eventType) {
		// Unlike the other methods, the full URL comes from the caller. The eventType string goes
		// to the BN_CardDetauleResponse constructor instead of into an ET_Base object, and loading
		// is passed straight through.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, url, httpModel, new BN_CardDetauleResponse(eventType), loading, HttpType.GET);

	}

	/**
	 *查看会员中心 享受的优惠
	 *
	 */

	public static void queryMemberCenter(Context mContext, HttpParamsModel HttpParamsModel, ET_Base et) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/center");
		httpTaskParams.httpParams = HttpParamsModel;
		httpTaskParams.etHttpResponse = et;
		// The centre summary is the only request here that attaches a database event and sets
		// needSaveDB. The three benefit queries below set neither.
		httpTaskParams.etDataBase = new ET_MemberCenterDb();
		httpTaskParams.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 *查看生日优惠
	 *
	 */
	public static void queryMemberCenterSryl(Context mContext, HttpParamsModel HttpParamsModel, ET_Base et) {
		// The birthday, full and card benefit methods are built the same way and differ only in
		// the last path segment.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/benefit/birthday");
		httpTaskParams.httpParams = HttpParamsModel;
		httpTaskParams.etHttpResponse = et;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 *查看完善优惠
	 *
	 */
	public static void queryMemberCenterWsyl(Context mContext, HttpParamsModel HttpParamsModel, ET_Base et) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/benefit/full");
		httpTaskParams.httpParams = HttpParamsModel;
		httpTaskParams.etHttpResponse = et;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 *查看会员卡优惠
	 *
	 */
	public static void queryMemberCenterHyqy(Context mContext, HttpParamsModel HttpParamsModel, ET_Base et) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/benefit/card");
		httpTaskParams.httpParams = HttpParamsModel;
		httpTaskParams.etHttpResponse = et;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}


}
