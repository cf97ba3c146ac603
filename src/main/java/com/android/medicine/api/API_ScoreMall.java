/*
 * Points-mall requests, each built as an HM_HttpTask against a path under h5/ on
 * FinalData.BASE_URL_NEW_H5 and submitted through HttpFactory's task interface. Every method sets
 * the caller's parameter model, turns off database saving, and attaches the caller's ET_Base,
 * which therefore receives the response. exchangeMallPro alone uses POST_KEY_VALUE, and the other
 * six methods use GET. No state is shared between calls, and no call depends on another having run
 * first.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.scoremall.HM_ExchangeList;
import com.android.medicine.bean.scoremall.HM_MallOrderDetaile;
import com.android.medicine.bean.scoremall.HM_ScoreMallBanner;
import com.android.medicine.bean.scoremall.HM_ScoreMallProDetaile;
import com.android.medicine.bean.scoremall.HM_ScoreMallProExchange;
import com.android.medicine.bean.scoremall.HM_ScoreMallPros;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * @des 积分商城
 */
public class API_ScoreMall {

    /**********************积分商城首页商品列表**********************/
    public static void queryMemberDetail(Context mContext, HM_ScoreMallPros httpModel, ET_Base et) {

        // Despite the method name, the request goes to h5/mall/queryProducts, the mall product
        // list.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mall/queryProducts");
        httpTaskParams.httpParams = httpModel;
        // Without database saving, nothing is cached, so the caller's event is the only place the
        // result arrives.
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**********************获取积分商城banner**********************/
    public static void getBanner(final Context mContext, HM_ScoreMallBanner httpModel, ET_Base et) {

        // This banner request uses the H5 configInfo path and does not cache, unlike
        // API_Promotion.banner, which calls configInfo/queryBanner on BASE_URL_NEW and saves to
        // the database.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/configInfo/queryBanner");
        httpTaskParams.httpParams=httpModel;
        httpTaskParams.needSaveDB=false;
        httpTaskParams.etHttpResponse=et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**********************商品详情**********************/
    public static void getProDetaile(final Context mContext, HM_ScoreMallProDetaile httpModel, ET_Base et) {

        // HM_ScoreMallProDetaile is sent as the query for h5/mall/getProductById.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mall/getProductById");
        httpTaskParams.httpParams=httpModel;
        httpTaskParams.needSaveDB=false;
        httpTaskParams.etHttpResponse=et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
    /**********************校验手机号**********************/
    public static void checkMobile(final Context mContext, HM_Token httpModel, ET_Base et) {

        // An HM_Token is the whole parameter model for the mobile check, so this request sends no
        // other fields.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mall/checkMobile");
        httpTaskParams.httpParams=httpModel;
        httpTaskParams.needSaveDB=false;
        httpTaskParams.etHttpResponse=et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**********************积分商城兑换**********************/
    public static void exchangeMallPro(final Context mContext, HM_ScoreMallProExchange httpModel, ET_Base et) {

        // This is the only POST in the class; the exchange request is sent as key-value form data,
        // not query parameters.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext,HttpType.POST_KEY_VALUE,FinalData.BASE_URL_NEW_H5+"h5/mall/order/exchange");
        httpTaskParams.httpParams=httpModel;
        httpTaskParams.needSaveDB=false;
        httpTaskParams.etHttpResponse=et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**********************兑换列表**********************/
    public static void getExchangeList(final Context mContext, HM_ExchangeList httpModel, ET_Base et) {

        // The exchange list comes from h5/mall/order/byCustomer, using the paging or filter fields
        // held in HM_ExchangeList.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mall/order/byCustomer");
        httpTaskParams.httpParams=httpModel;
        httpTaskParams.needSaveDB=false;
        httpTaskParams.etHttpResponse=et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**********************积分商城兑换详情**********************/
    public static void getMallOrderDetaile(final Context mContext, HM_MallOrderDetaile httpModel, ET_Base et) {

        // One exchange order is fetched from h5/mall/order/byId, with the fields in
        // HM_MallOrderDetaile as the query.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mall/order/byId");
        httpTaskParams.httpParams=httpModel;
        httpTaskParams.needSaveDB=false;
        httpTaskParams.etHttpResponse=et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

}
