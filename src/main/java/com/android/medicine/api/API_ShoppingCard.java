/*
 * Static helpers, one per shopping-cart or order endpoint, that each queue one HTTP request. Each
 * helper builds an HM_HttpTask with an HTTP method and a path under FinalData.BASE_URL_NEW_H5,
 * attaches the caller's parameter model and response event, and hands the task to the task
 * interface from HttpFactory. The result comes back through that event, not a return value, so
 * callers must listen for the event they pass in. Queries use GET. Submit, sync and check use
 * POST_KEY_VALUE.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_AdviceOpen;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.shoppingcar.HM_AdviceOpen;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;

public class API_ShoppingCard {

    /**
     * 收货地址
     * @param context
     * @param httpModel
     * @param base
     */
    public static void queryAddress(Context context,HttpParamsModel httpModel,ET_Base base){
        // Fetches an address with a GET request; the caller's model supplies the query parameters.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mbr/address/byId");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = base;
        // needSaveDB is false for every request here except adviceOpen, so these responses are not
        // written to the local database.
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
    /**
     * 确认订单(h5)
     * */
    public static void confirmOrder(Context context,HttpParamsModel httpModel,ET_Base base){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/preview");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 提交订单
     * @param context
     * @param httpModel
     * @param base
     */
    public static void completeOrder(Context context,HttpParamsModel httpModel,ET_Base base){
        // POST_KEY_VALUE sends the model's fields as key-value form data to the submit endpoint
        // rather than as a query string.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.POST_KEY_VALUE,FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/submit");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
    /**
     * 购物车列表
     * @param context
     * @param httpModel
     * @param etShoppingCardList
     */
    public static void queryShoppingCardList(Context context,HttpParamsModel httpModel,ET_Base etShoppingCardList){
        // The URL is built locally here only for readability; the request is a plain GET like
        // queryAddress.
        String urls=FinalData.BASE_URL_NEW_H5+"h5/mmall/cart";
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.GET,urls);
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etShoppingCardList;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 同步购物车
     * @param context
     * @param httpModel
     * @param etsynShoppingCard
     */
    public static void syncShoppingCard(Context context,HttpParamsModel httpModel,ET_Base etsynShoppingCard){
        String urls=FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/sync";
        // Sync and check both post to the cart/new paths, so each call sends the caller's model as
        // form data.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.POST_KEY_VALUE,urls);
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etsynShoppingCard;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 检查购物车
     * @param context
     * @param httpModel
     * @param etCheckShoppingCard
     */
    public static void checkShoppingCard(Context context,HttpParamsModel httpModel,ET_Base etCheckShoppingCard){
        String urls=FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/check";
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.POST_KEY_VALUE,urls);
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etCheckShoppingCard;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /** 数据开关*/
    public static void adviceOpen (Context context, HM_AdviceOpen httpModel) {
        String url = FinalData.BASE_URL_NEW_H5+ "h5/mmall/advice";
        // Unlike the other helpers, the caller passes no event, so the response can only be
        // observed through ET_AdviceOpen with task id TASKID_ADVICE_OPEN.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.GET, url);
        httpTaskParams.httpParams = httpModel;
        // needSaveDB is not set here, so it keeps whatever default HM_HttpTask gives it.
        httpTaskParams.etHttpResponse = new ET_AdviceOpen(ET_AdviceOpen.TASKID_ADVICE_OPEN,new BN_SaveLogBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询品牌列表
     * @param context
     * @param httpModel
     * @param etQueryBrands
     */
    public static void queryBranchs(Context context,HttpParamsModel httpModel,ET_Base etQueryBrands){

        // The caller's etQueryBrands event receives the list result for the queryBranchs path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mmall/act/queryBranchs");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etQueryBrands;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /*提交成功展示接口*/
    public static void querysubmitSuccessInfo(Context context,HttpParamsModel httpModel,ET_Base etQuerysubmitSuccess){
        // The only request here under the maicromall order path; it uses GET with the caller's
        // model as parameters.
        String urls=FinalData.BASE_URL_NEW_H5+"h5/maicromall/order/getOrderResult";
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, MedicineLogicInfc.HttpType.GET,urls);
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etQuerysubmitSuccess;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
