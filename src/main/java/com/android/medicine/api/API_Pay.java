/*
 * Builds GET requests to three payment endpoints under FinalData.BASE_URL_NEW_H5 and hands each
 * one to the shared HTTP task interface from HttpFactory. Each method puts the caller's parameter
 * model into an HM_HttpTask. It also attaches an ET_Pay response holder that pairs a task id with
 * an empty body bean of the expected result type.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_Pay;
import com.android.medicine.bean.my.pay.BN_AlipayResultBody;
import com.android.medicine.bean.my.pay.BN_GenerateAlipayInfoBody;
import com.android.medicine.bean.my.pay.httpParams.HM_AlipayInfoResult;
import com.android.medicine.bean.my.pay.httpParams.HM_GenerateAlipayInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Pay {

    @Deprecated
    public static void generateAliPayInfo(Context context, HM_GenerateAlipayInfo httpParams)
    {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/pay/generateAliPayInfo");
        httpTaskParams.httpParams = httpParams;
        // The task id is fixed here, so every call returns its response under
        // ET_Pay.TASKID_PAY_INFO_RESULT, whoever made it.
        httpTaskParams.etHttpResponse = new ET_Pay(ET_Pay.TASKID_PAY_INFO_RESULT, new BN_GenerateAlipayInfoBody()); // 生成订单支付
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void getAliPayResult(Context context, HM_AlipayInfoResult httpParams, final int taskId)
    {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/pay/getAliPayResult");
        httpTaskParams.httpParams = httpParams;
        // Unlike generateAliPayInfo, the task id comes from the caller, so each result query can
        // carry its own id.
        httpTaskParams.etHttpResponse = new ET_Pay(taskId, new BN_AlipayResultBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void getWXPayResult(Context context, HM_AlipayInfoResult httpParams, final int taskId)
    {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/pay/getWXPayResult");
        httpTaskParams.httpParams = httpParams;
        // The WeChat result is parsed into the same BN_AlipayResultBody type that the Alipay
        // result query uses.
        httpTaskParams.etHttpResponse = new ET_Pay(taskId, new BN_AlipayResultBody()); // 微信支付结果
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
