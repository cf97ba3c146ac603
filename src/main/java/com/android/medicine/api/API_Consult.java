/*
 * Starts consultation and message-box requests. consultCreate goes through the task interface with
 * an event object. The other methods call getHttpInfc().doHttpTask directly, passing null as the
 * first argument, then the URL, the parameter model, a fresh result bean, true and a PUT or GET
 * verb. No state is shared between the methods.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.home.freeask.FG_SendAskQuestion;
import com.android.medicine.bean.consultpharmacist.BN_ConsultCreateBody;
import com.android.medicine.bean.expiredMsg.BN_ExpiredMsg;
import com.android.medicine.bean.expiredMsg.BN_RemoveExpiredMessageResult;
import com.android.medicine.bean.expiredMsg.BN_RemoveSingleExpiredMessage;
import com.android.medicine.bean.expiredMsg.httpParams.HM_QueryExpiredMessageList;
import com.android.medicine.bean.expiredMsg.httpParams.HM_RemoveExpiredMessage;
import com.android.medicine.bean.expiredMsg.httpParams.HM_RemoveExpiredMessageList;
import com.android.medicine.bean.httpParamModels.HM_ClearAllMessageInMessageBox;
import com.android.medicine.bean.messagebox.BN_SetMessageBoxAllRead;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.message.BN_ConsultMesAllReadResponse;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultMesAllRead;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Consult {

	/**
	 * 发送咨询问题
	 */
	public static void consultCreate(Context mContext, HttpParamsModel httpParamsModel) {
		// Posts the question as key-value form data; the version query string v=2.1 is part of the
		// fixed path, and the reply is tied to TASKID_SEND_QUESTION with a BN_ConsultCreateBody.
		HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW
				+ "consult/create?v=2.1");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new FG_SendAskQuestion.ET_SendAskQuestion(FG_SendAskQuestion.ET_SendAskQuestion.TASKID_SEND_QUESTION,
				new BN_ConsultCreateBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 跟新咨询详情的信息为已读状态
	 * 
	 * @param httpModel
	 */
	public static void readAllMsg(HM_ConsultMesAllRead httpModel) {

		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "consult/detail/read/all", httpModel, new BN_ConsultMesAllReadResponse(), true, HttpType.PUT);

	}

	/**
	 * 我的-消息盒子-过期消息列表接口
	 */
	public static void getExpiredMsgList(HM_QueryExpiredMessageList httpModel) {

		// Only this direct call uses GET; every other direct call in this class uses PUT, even the
		// removals.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "consult/217/customer/expired", httpModel, new BN_ExpiredMsg(), true, HttpType.GET);

	}

	/**
	 * 移除过期消息
	 */
	public static void removeExpiredMsgList(HM_RemoveExpiredMessageList httpModel) {

		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "consult/217/customer/removeAllExpired", httpModel, new BN_RemoveExpiredMessageResult(), true, HttpType.PUT);

	}

	/**
	 * 刪除單個過期消息接口
	 */
	public static void removeSingleExpired(HM_RemoveExpiredMessage httpModel, String e_Type) {
		// The caller's e_Type string is passed into the result bean's constructor, as in
		// setMessageBoxListAllRead, while readAllMsg and the two expired-list calls build their
		// beans without arguments.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "consult/217/customer/removeExpired", httpModel, new BN_RemoveSingleExpiredMessage(e_Type), true, HttpType.PUT);

	}

	/**
	 * 所有的咨询会话已读接口
	 */
	public static void setMessageBoxListAllRead(HM_ClearAllMessageInMessageBox httpModel, String e_Type) {

		// Unlike the consult/ paths above, this one sits under message/ on the same base URL, and
		// its result bean also receives the caller's e_Type.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "message/clear", httpModel, new BN_SetMessageBoxAllRead(e_Type), true, HttpType.PUT);

	}
}
