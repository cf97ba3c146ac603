/*
 * Reports user-operation logs, channel marks and advice reads, and fetches group ids, each by
 * building an HM_HttpTask and passing it to HttpFactory's task interface. The three reporting
 * calls POST key-value parameters, and the group-id query is a GET.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_QueryTdGroups;
import com.android.medicine.bean.eventtypes.ET_SaveLog;
import com.android.medicine.bean.eventtypes.ET_UserOperate;
import com.android.medicine.bean.healthInfo.httpparams.HM_AdviceCount;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.td.BN_TD_GroupsBody;
import com.android.medicine.bean.useroperate.BN_UserSaveLogBody;
import com.android.medicine.bean.useroperate.HM_OperateChannelMark;
import com.android.medicine.bean.useroperate.HM_UserSaveLog;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_UserOperate {

	public static void saveLog(Context context, HM_UserSaveLog httpParamsModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "rpt/operate/saveLog");
		httpTaskParams.httpParams = httpParamsModel;

		// Reports under ET_UserOperate with a BN_UserSaveLogBody, separate from API_Share.saveLog,
		// which uses ET_SaveLog.
		httpTaskParams.etHttpResponse = new ET_UserOperate(ET_UserOperate.TASKID_GETSAVELOG, new BN_UserSaveLogBody());

		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	public static void operateChannelMark(Context context, HM_OperateChannelMark httpParamsModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "rpt/operate/channel/mark");
		httpTaskParams.httpParams = httpParamsModel;

		// adviceRead also uses ET_SaveLog.TASKID_GETOPERATECHANNELMARK, so a listener on this id
		// receives results from both calls.
		httpTaskParams.etHttpResponse = new ET_SaveLog(ET_SaveLog.TASKID_GETOPERATECHANNELMARK, new BN_SaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * Marks advice as read; reuses the channel-mark task id for the response.
	 */
	public static void adviceRead(Context context, HM_AdviceCount httpParamsModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "advice/read");
		httpTaskParams.httpParams = httpParamsModel;

		httpTaskParams.etHttpResponse = new ET_SaveLog(ET_SaveLog.TASKID_GETOPERATECHANNELMARK, new BN_SaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	
	public static void queryTdGroupIds(Context context) {
		// Takes no parameter model, and httpParams is never assigned in this method.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/group/queryTdGroupIds");

		// The result is posted as an ET_QueryTdGroups with TASKID_GET_TD_GROUPS and a
		// BN_TD_GroupsBody.
		httpTaskParams.etHttpResponse = new ET_QueryTdGroups(ET_QueryTdGroups.TASKID_GET_TD_GROUPS, new BN_TD_GroupsBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
