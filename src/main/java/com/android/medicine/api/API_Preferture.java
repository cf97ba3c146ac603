/*
 * Sends the question-and-answer column requests behind the preferential page: loading the column
 * configuration and saving two kinds of reply. Each method fills an HM_HttpTask with a GET URL
 * under FinalData.BASE_URL_NEW, the caller's model and a response event, then sends it through
 * HttpFactory. Only the configuration request attaches a database event and sets needSaveDB, and
 * it uses the event types nested in FG_MedicineAskData.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.home.FG_MedicineAskData;
import com.android.medicine.bean.eventtypes.ET_Preferture;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigBody;
import com.android.medicine.bean.home.specialtopic.HM_Prefecture;
import com.android.medicine.bean.home.specialtopic.HM_SpecialTopic;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 特惠界面的问答栏目
 *
 */
public class API_Preferture {
	/**
	 * 更新问答栏目
	 * 
	 * @param mContext
	 * @param httpmodle
	 * @return void　　
	 */
	public static void queryForumArea(Context mContext, HM_Prefecture httpmodle) {
		HM_HttpTask param = new HM_HttpTask(mContext, HttpType.GET,
				FinalData.BASE_URL_NEW + "configInfo/queryTemplete");
		param.httpParams = httpmodle;
		param.etDataBase = new FG_MedicineAskData.ET_ConfigDB();
		param.needSaveDB = true;
		// The response body is a BN_HomeNewConfigBody from the home configuration beans, wrapped
		// in FG_MedicineAskData's ET_Config event.
		param.etHttpResponse = new FG_MedicineAskData.ET_Config(new BN_HomeNewConfigBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(param);

	}

	/**
	 * 保存用户对请我答问贴的回帖
	 * 
	 * @param mContext
	 * @param httpmodle
	 * @return void
	 */
	public static void saveZXComment(Context mContext, HM_SpecialTopic httpmodle) {
		HM_HttpTask param = new HM_HttpTask(mContext, HttpType.GET,
				FinalData.BASE_URL_NEW + "message/saveComment");
		param.httpParams = httpmodle;
		// Both save calls use ET_Preferture with a MedicineBaseModelBody and differ only in path
		// and task id; this one uses TASKID_GET_ZX_COMMENT.
		param.etHttpResponse = new ET_Preferture(
				ET_Preferture.TASKID_GET_ZX_COMMENT,
				new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
	}

	/**
	 * 保存用户回答其他帖
	 * 
	 * @param mContext
	 * @param httpmodle
	 * @return void
	 */
	public static void saveComment(Context mContext, HM_SpecialTopic httpmodle) {
		HM_HttpTask param = new HM_HttpTask(mContext, HttpType.GET,
				FinalData.BASE_URL_NEW + "subject/saveComment");
		param.httpParams = httpmodle;
		// This reply reports under TASKID_QUERYFORUMAREA through the same ET_Preferture event
		// class.
		param.etHttpResponse = new ET_Preferture(
				ET_Preferture.TASKID_QUERYFORUMAREA,
				new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
	}

}
