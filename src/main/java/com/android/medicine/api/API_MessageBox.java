/*
 * Sends message-box requests for notices, coupon messages and order messages. Each method builds
 * an HM_HttpTask with an HTTP method and endpoint, attaches the parameter model and a response
 * event, and passes the task to HttpFactory's task interface. Notice paths sit under
 * FinalData.BASE_URL_NEW_H5; message and consult paths use FinalData.BASE_URL_NEW. Most response
 * events pair a fixed task-id constant with an empty body of the expected reply type, so one event
 * class can serve several endpoints. The three notice list queries also attach a database event
 * supplied by the caller.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_ConsultNoticeRemoveByCustomer;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageBoxOrder;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.eventtypes.ET_MessageRemoveByCustomer;
import com.android.medicine.bean.eventtypes.ET_MessageRemoveByType;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.bean.messagebox.BN_NoticeRemoveByCustomerBody;
import com.android.medicine.bean.messagebox.BN_RemoveByCustomerBody;
import com.android.medicine.bean.messagebox.BN_RemoveByTypeBody;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.messagebox.httpParams.HM_MessageCouponRead;
import com.android.medicine.bean.messagebox.httpParams.HM_MessageRemoveByCustomer;
import com.android.medicine.bean.messagebox.httpParams.HM_NoticeRemoveByCustomer;
import com.android.medicine.bean.messagebox.httpParams.HM_RemoveByType;
import com.android.medicine.bean.messagebox.httpParams.HM_SyncMessage;
import com.android.medicine.bean.messagebox.message.BN_MessageNotifycation;
import com.android.medicine.bean.messagebox.message.BN_NoticeIndexVo;
import com.android.medicine.bean.messagebox.message.BN_QwNoticeArrayVo;
import com.android.medicine.bean.messagebox.order.BN_OrderGetLatestBody;
import com.android.medicine.bean.messagebox.order.BN_OrderQueryBody;
import com.android.medicine.bean.messagebox.order.BN_OrderQueryUnReadBody;
import com.android.medicine.bean.messagebox.order.BN_OrderReadBody;
import com.android.medicine.bean.messagebox.order.BN_OrderRemoveByCustomerBody;
import com.android.medicine.bean.messagebox.order.HM_Order;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_MessageBox {
	// 根据消息类型来移除消息
	public static void removeByType(Context context, HM_RemoveByType httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalData.BASE_URL_NEW_H5 + "h5/notice/mbr/removeByType");
		httpTaskParams.httpParams = httpModel;
		// Labels the reply with the fixed TASKID_MESSAGEREMOVEBYTYPE. clearUnReadStatusByType
		// below builds the same event and body types for a different endpoint.
		httpTaskParams.etHttpResponse = new ET_MessageRemoveByType(ET_MessageRemoveByType.TASKID_MESSAGEREMOVEBYTYPE, new BN_RemoveByTypeBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	/**
	 * Removes coupon messages with a PUT under FinalData.BASE_URL_NEW, not under the H5 base that
	 * removeByType uses.
	 */
	public static void removeByCustomer(Context context, HM_MessageRemoveByCustomer httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalData.BASE_URL_NEW + "message/coupon/removeByCustomer");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageRemoveByCustomer(ET_MessageRemoveByCustomer.TASKID_MESSAGEREMOVEBYCUSTOMER, new BN_RemoveByCustomerBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	/**
	 * Marks coupon messages read with a key-value POST. The reply goes to an ET_MessageCouponRead
	 * built here with its fixed task id.
	 */
	public static void messageCouponRead(Context context, HM_MessageCouponRead httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "message/read");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageCouponRead(ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD, new BN_MessageCouponReadBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	/**
	 * Sends the same request as the overload above, but the response event is whatever the caller
	 * passes in. A caller can therefore use its own event type or task id for the reply.
	 */
	public static void messageCouponRead(Context context, HM_MessageCouponRead httpModel, ET_Base et) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "message/read");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = et;

		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	// 删除公告
	public static void consultNoticeRemoveByCustomer(Context context, HM_NoticeRemoveByCustomer httpModel) {
		// Deletes a notice through the consult path with a PUT, labelled with the fixed
		// TASKID_CONSULTNOTICEREMOVEBYCUSTOMER.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalData.BASE_URL_NEW + "consult/notice/removeByCustomer");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ConsultNoticeRemoveByCustomer(ET_ConsultNoticeRemoveByCustomer.TASKID_CONSULTNOTICEREMOVEBYCUSTOMER, new BN_NoticeRemoveByCustomerBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	// order
	public static void orderGetLatest(Context context, HM_Order httpModel) {
		// All five order methods use ET_MessageBoxOrder and an HM_Order model. Only the task-id
		// constant and the body class set their replies apart, because all five share the same
		// event type.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/order/getLatest");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageBoxOrder(ET_MessageBoxOrder.TASKID_ORDERGETLATEST, new BN_OrderGetLatestBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	// order
	public static void orderQuery(Context context, HM_Order httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/order/query");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageBoxOrder(ET_MessageBoxOrder.TASKID_ORDERQUERY, new BN_OrderQueryBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	// order
	public static void orderQueryUnRead(Context context, HM_Order httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/order/queryUnRead");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageBoxOrder(ET_MessageBoxOrder.TASKID_ORDERQUERYUNRED, new BN_OrderQueryUnReadBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	// order
	public static void orderRead(Context context, HM_Order httpModel) {
		// Unlike the three order GETs above, marking an order read sends a key-value POST, as
		// messageCouponRead does.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "message/order/read");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageBoxOrder(ET_MessageBoxOrder.TASKID_ORDERREAD, new BN_OrderReadBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	// order
	public static void orderRemoveByCustomer(Context context, HM_Order httpModel) {
		// Removal is a PUT, matching the other removeByCustomer endpoints in this class.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalData.BASE_URL_NEW + "message/order/removeByCustomer");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageBoxOrder(ET_MessageBoxOrder.TASKID_ORDERREMOVEBYCUSTOMER, new BN_OrderRemoveByCustomerBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	/**
	 * 消息首页
	 */
	public static void queryMbrIndex(Context context, HM_GetLatestMessageCoupon model, ET_DataBase db, int taskId) {
		// Both the task id and the database event come from the caller. needGetDBData and
		// needSaveDB are both set, as in queryQwNotices and queryNormalNotice.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/notice/mbr/index");
		httpTaskParams.httpParams = model;
		httpTaskParams.etDataBase = db;
		httpTaskParams.needGetDBData = true;
		httpTaskParams.needSaveDB = true;
		httpTaskParams.etHttpResponse = new ET_MessageBox(taskId, new BN_NoticeIndexVo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * Queries QW notices with both database flags set and the caller's database event. The reply
	 * is labelled ET_MessageBox.TASKID_QUERY_QW_NOTICE with a BN_QwNoticeArrayVo body.
	 */
	public static void queryQwNotices(Context context, HM_Order model, ET_DataBase etDataBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/notice/mbr/queryQwNotices");
		httpTaskParams.httpParams = model;
		httpTaskParams.needSaveDB = true;
		httpTaskParams.needGetDBData = true;
		httpTaskParams.etDataBase = etDataBase;
		httpTaskParams.etHttpResponse = new ET_MessageBox(ET_MessageBox.TASKID_QUERY_QW_NOTICE, new BN_QwNoticeArrayVo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * Expects the same BN_QwNoticeArrayVo body as queryQwNotices, but sends an HM_SyncMessage
	 * model and uses TASKID_POLL_QW_NOTICE. It attaches no database event or flags, so the
	 * separate task id is what tells poll replies apart from the full query's.
	 */
	public static void pollQwNotices(Context context, HM_SyncMessage model) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/notice/mbr/pollQwNotices");
		httpTaskParams.httpParams = model;
		httpTaskParams.etHttpResponse = new ET_MessageBox(ET_MessageBox.TASKID_POLL_QW_NOTICE, new BN_QwNoticeArrayVo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 平台公告
	 * 
	 * @param context
	 * @param httpModel
	 * @param db
	 */
	public static void queryNormalNotice(Context context, HM_Order httpModel, ET_DataBase db) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/notice/mbr/queryNormalNotices");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etDataBase = db;
		httpTaskParams.needGetDBData = true;
		httpTaskParams.needSaveDB = true;
		// Normal notices use BN_MessageNotifycation as the body, unlike the two QW notice methods,
		// which use BN_QwNoticeArrayVo.
		httpTaskParams.etHttpResponse = new ET_MessageBox(ET_MessageBox.TASKID_QUERY_NORMAL_NOTICE, new BN_MessageNotifycation());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 根据消息类型清除未读消息
	 *
	 * @param context
	 * @param httpModel
	 */
	public static void clearUnReadStatusByType(Context context, HM_RemoveByType httpModel, int taskId) {
		// Calls the H5 clear endpoint with a PUT. The taskId parameter lets each caller label its
		// own reply, whereas removeByType always uses its fixed constant.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalData.BASE_URL_NEW_H5 + "h5/notice/mbr/clear");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MessageRemoveByType(taskId, new BN_RemoveByTypeBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}
}
