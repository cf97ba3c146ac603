/*
 * Requests membership level and score data: each static method builds an HM_HttpTask for one
 * mbr/score endpoint under BASE_URL_NEW, attaches the caller's parameters and the caller's ET_Base
 * response wrapper, disables database saving, and queues it on the shared task interface. Because
 * the wrapper comes from the caller, the caller chooses the event and task id the reply is
 * delivered under.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_GradeandScore {
	/**
	 * 获取我的等级特权
	 */
	public static void getMyGradeInfo(Context context,HttpParamsModel HttpParamsModel, ET_Base etHttpResponse){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "mbr/score/queryMyLevelDetail");
		http.httpParams = HttpParamsModel;
		// The response event is passed in, not built here, so each caller supplies its own wrapper
		// for the reply.
		http.etHttpResponse = etHttpResponse;
		// needSaveDB is set false on every request in this class, and always before doTask, so the
		// queued task carries it.
		http.needSaveDB = false; 
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 * 领取等级礼包
	 */
	public static void getGradeReward(Context context,HttpParamsModel HttpParamsModel, ET_Base etHttpResponse){
		// Claiming a level reward is the only POST_KEY_VALUE request here; the other four are GET.
		HM_HttpTask http = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "mbr/score/doUpgradeTask");
		http.httpParams = HttpParamsModel;
		http.etHttpResponse = etHttpResponse;
		http.needSaveDB = false; 
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 * 获取我的积分信息
	 */
	public static void getMyScoreInfo(Context context,HttpParamsModel HttpParamsModel, ET_Base etHttpResponse){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "mbr/score/queryMyScoreDetail");
		http.httpParams = HttpParamsModel;
		http.etHttpResponse = etHttpResponse;
		http.needSaveDB = false; 
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 * 获取我的积分记录列表
	 */
	public static void getScoreList(Context context,HttpParamsModel HttpParamsModel, ET_Base etHttpResponse){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "mbr/score/queryScoreRecords");
		http.httpParams = HttpParamsModel;
		http.etHttpResponse = etHttpResponse;
		http.needSaveDB = false; 
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 * 获取我的积分任务列表
	 */
	public static void getScoreRuleDesc(Context context,HttpParamsModel HttpParamsModel, ET_Base etHttpResponse){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "mbr/score/queryTaskRules");
		http.httpParams = HttpParamsModel;
		http.etHttpResponse = etHttpResponse;
		http.needSaveDB = false; 
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
}
