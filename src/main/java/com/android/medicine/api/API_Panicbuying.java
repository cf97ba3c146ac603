/*
 * Loads flash-sale activity data and submits a grab. The two read methods choose between an
 * endpoint on domian_h5 and one under BASE_URL_NEW by checking the city status from Util_Location,
 * while the grab always posts under BASE_URL_NEW. The caller supplies the response event. Only
 * getPanicbuyingInfo also takes an ET_DataBase and enables needSaveDB.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Panicbuying {
    public static void getPanicbuyingInfo(Context context, HttpParamsModel httpModel, ET_Base etHttpResponse, ET_DataBase etDataBase) {
        HM_HttpTask httpTaskParams;
        // The city status is read on every call, so the endpoint follows its current value. A
        // status of exactly 3 selects the domian_h5 URL, and any other value selects the
        // BASE_URL_NEW one.
        if (Util_Location.getHttpReqLocation(context).getCityStatus() == 3) {//已开通
            httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/act/rush");
        } else {
            httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "grab/activity/activity");
        }
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.etDataBase = etDataBase;
        // Only this request both receives an ET_DataBase and sets needSaveDB to true; the other
        // two methods set it to false.
        httpTaskParams.needSaveDB = true;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

    }

    public static void getPanicbuyingProductList(Context context, HttpParamsModel httpModel, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams;
        if (Util_Location.getHttpReqLocation(context).getCityStatus() == 3) {//已开通
            httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/act/rush/products");
        } else {
            httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "grab/activity/activityList");
        }
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * There is no city-status check here: the grab uses BASE_URL_NEW even when the read methods
     * use domian_h5.
     */
    public static void panicbuyingOperation(Context context, HttpParamsModel httpModel, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "grab/activity/grab");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


}
