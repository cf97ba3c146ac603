/*
 * Static helpers for the drug catalogue that each join a path to FinalData.BASE_URL_NEW and pass
 * it to the shared HTTP interface from HttpFactory as a GET request. Each request carries a
 * parameter model and a response bean created for that call. The class keeps no state, so the
 * methods can be called in any order. Values given to a bean's constructor, such as an event type
 * or class id, belong only to that one request.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.httpParamModels.HM_ProductFactoryList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductClass;
import com.android.medicine.bean.httpParamModels.HM_QueryProductDetail;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.quickCheck.product.BN_DrugQueryProductByKeyword;
import com.android.medicine.bean.quickCheck.product.BN_DrugResponse;
import com.android.medicine.bean.quickCheck.product.BN_ProductDetailResponse;
import com.android.medicine.bean.quickCheck.product.BN_ProductFactoryResponse;
import com.android.medicine.bean.quickCheck.product.BN_ProductResponse;
import com.android.medicine.bean.quickCheck.product.httpparams.HM_DrugQueryProductByKeyword;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * @des 药品相关
 */
public class API_Product {

    /**
     * 获取顶部分类
     * @param mContext
     * @param httpModel
     * @param needHttp
     * @param url 相对于 BASE_URL_NEW 的接口路径
     * @param eventType
     */
    public static void queryProductClass(Context mContext, HM_QueryProductClass httpModel, boolean needHttp, String url, String eventType) {
        // The caller's relative path is appended to BASE_URL_NEW with no separator added, so it
        // has to fit the base exactly as written; the eventType goes into this call's
        // BN_DrugResponse.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, FinalData.BASE_URL_NEW + url, httpModel, new BN_DrugResponse(eventType), needHttp, HttpType.GET);
    }

    /**
     * 获取药品清单
     *
     * @param mContext
     * @param httpModel
     * @param needHttp
     */
    public static void queryProductList(Context mContext, HM_QueryProductList httpModel, boolean needHttp) {
        String url = FinalData.BASE_URL_NEW + "drug/queryProductByClass";
        // httpModel.classId is read here to build the response bean, so a null httpModel throws
        // NullPointerException before any request is made.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, url, httpModel, new BN_ProductResponse(httpModel.classId), needHttp, HttpType.GET);
    }

    /**
     * 获取药品详情(GET)
     *
     * @param httpModel
     */
    public static void queryProductDetail(HM_QueryProductDetail httpModel) {
        String url = FinalData.BASE_URL_NEW + "drug/queryProductDetail";
        // A null Context is passed and the boolean slot is false; that slot is the one
        // promotionQueryId fills from its isShowDialog parameter.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, url, httpModel, new BN_ProductDetailResponse(), false, HttpType.GET);
    }

    /**
     * 获取分类下的生产厂家
     * @param httpModel
     */
    public static void fetchProFactoryByClass(HM_ProductFactoryList httpModel) {
        String url = FinalData.BASE_URL_NEW + "drug/fetchProFactoryByClass";
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, url, httpModel, new BN_ProductFactoryResponse(), false, HttpType.GET);
    }

    /**
     * 模糊搜索
     * @param httpModel
     */
    public static void drugQueryProductByKeyword(HM_DrugQueryProductByKeyword httpModel){
        String  uri = FinalData.BASE_URL_NEW + "drug/queryProductByKeyword";
        // Unlike queryProductDetail and fetchProFactoryByClass, this search passes true in the
        // boolean slot, still with a null Context.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, uri, httpModel, new BN_DrugQueryProductByKeyword(), true, HttpType.GET);
    }

}
