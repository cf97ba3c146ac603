/*
 * Sends the mall order requests: paged order queries, order operations, shop appraisals, order
 * detail, cancellation reasons and buying again. Each method builds one HM_HttpTask against
 * BASE_URL_NEW_H5 and passes it to HttpFactory's getHttpTaskInfc().doTask. Unlike the other API
 * classes here, the caller supplies the ET_MyOrder response event rather than it being created in
 * this class.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.my.myorder.ET_MyOrder;
import com.android.medicine.bean.my.myorder.hm.HM_Appraise;
import com.android.medicine.bean.my.myorder.hm.HM_OrderOperator;
import com.android.medicine.bean.my.myorder.hm.HM_QureyOrder;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 我的订单
 *
 */
public class API_MyOrder {

    /**
     * 订单查询 （待派送、待付款 ...）
     *
     * @param context
     * @param httpParam
     * @param etPresent
     */
    public static void getOrdersByPage(Context context, HM_QureyOrder httpParam, ET_MyOrder etPresent) {
        // Uses the full ten-argument HM_HttpTask constructor, which sets the parameters and
        // response event at construction. The two false flags and three trailing nulls are
        // identical in every such call in this class.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryUserOrders", httpParam, false, false, etPresent, null, null, null));

    }

    /**
     * 订单操作(取消,付款...)
     *
     * @param context
     * @param httpParam
     * @param etPresent
     */
    public static void orderOperator(Context context, HM_OrderOperator httpParam, ET_MyOrder etPresent) {
        // Order operations use a key-value POST, whereas the queries in this class use GET.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/operateUserOrder", httpParam, false, false, etPresent, null, null, null));

    }

    /**
     * 提交评价
     *
     * @param context
     * @param httpParam
     * @param etPresent
     */
    public static void postMicroMallBranchAppraise(Context context, HM_Appraise httpParam, ET_MyOrder etPresent) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/branch/appraise", httpParam, false, false, etPresent, null, null, null));

    }

    /**
     * Unlike its neighbours, this method fills the task through the three-argument constructor
     * plus field assignments, leaving the remaining fields as that constructor sets them.
     */
    public static void queryUserOrderDetail(Context context, HttpParamsModel httpParam, ET_MyOrder etPresent) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryUserOrderDetail");
        httpTaskParams.httpParams = httpParam;
        httpTaskParams.etHttpResponse = etPresent;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
    /**
     * 查询取消订单理由列表
     *
     * @param context
     * @param httpParam
     * @param etPresent
     */
    public static void queryCancelReason(Context context, HttpParamsModel httpParam, ET_MyOrder etPresent) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryReasons4Cancel", httpParam, false, false, etPresent, null, null, null);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 再次购买
     *
     * @param context
     * @param httpParam
     * @param etPresent
     */
    public static void buyAgin(Context context, HttpParamsModel httpParam, ET_MyOrder etPresent) {
        // Buying again is sent as a GET with the caller's parameters and event, not as a POST.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/autoBuyMedicine", httpParam, false, false, etPresent, null, null, null);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


}
