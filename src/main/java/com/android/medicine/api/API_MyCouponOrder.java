/*
 * Requests the customer's promotion orders with a GET to "promotion/order/query/customer", with
 * the reply going into a BN_OrderQueryCustomer. The two overloads differ only in who supplies the
 * context and the needHttp flag.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.my.order.BN_OrderQueryCustomer;
import com.android.medicine.bean.my.order.httpParams.HM_OrderQueryCustomer;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 我的 -- 优惠券服务类
 *
 */
public class API_MyCouponOrder {
    /**
     * 优惠券订单
     *
     * @param context
     * @param medicineHttpModel
     * @param needHttp
     */
    public static void promotionOrderQueryCustomer(Context context, HM_OrderQueryCustomer medicineHttpModel, boolean needHttp) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "promotion/order/query/customer", medicineHttpModel, new BN_OrderQueryCustomer(), needHttp, HttpType.GET);
    }

    /**
     * Variant without a context: it passes null in its place and fixes needHttp at true.
     */
    public static void promotionOrderQueryCustomer(HM_OrderQueryCustomer medicineHttpModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "promotion/order/query/customer", medicineHttpModel, new BN_OrderQueryCustomer(), true, HttpType.GET);
    }

}
