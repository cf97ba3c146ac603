/*
 * Scan-driven lookups that turn barcodes and QR codes into product or promotion data, plus the
 * checks and codes that follow in the promotion flow. Most methods call doHttpTask with a null
 * Context, true in the boolean slot and a new response bean. Only queryPromotionCode and
 * createVerifyCode use POST_KEY_VALUE; the others use GET. The last two methods instead submit an
 * HM_HttpTask through doTask with a caller-supplied ET_Base and no database saving, and they use
 * different H5 bases.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.home.scan.BN_CreateVerifyCodeResponse;
import com.android.medicine.bean.home.scan.BN_GetOrderResponse;
import com.android.medicine.bean.home.scan.BN_OrderCheckResponse;
import com.android.medicine.bean.httpParamModels.HM_CreateVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_GetOrderCode;
import com.android.medicine.bean.httpParamModels.HM_OrderCheck;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.httpParamModels.HM_QueryPromotion;
import com.android.medicine.bean.httpParamModels.HM_QueryQrcode;
import com.android.medicine.bean.quickCheck.product.BN_ProductResponse;
import com.android.medicine.bean.quickCheck.product.BN_PromotionResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * @des 扫码相关
 */
public class API_Scan {

    /**
     * 查询活动条形码生成的订单
     */
    public static void queryPromotionCode(HM_GetOrderCode paramsModel) {
        // This is sent as a POST form request, not a GET, and the order result arrives in
        // BN_GetOrderResponse.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "promotion/account", paramsModel, new BN_GetOrderResponse(), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 条形码查询商品信息
     */
    public static void queryProductByBarCode(HM_QueryProductByBarCode paramsModel) {
        // BN_ProductResponse is built with no argument here, while queryProductList builds it with
        // a class id.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drug/queryProductByBarCode", paramsModel, new BN_ProductResponse(), true, HttpType.GET);
    }

    /**
     * 扫描一码两品后台，向APP获取信息(为促销码活动)
     */
    public static void queryPromotionByProId(HM_QueryPromotion paramsModel, String eventtype) {
        // promotion/scan and promotion/2qrcode both build BN_PromotionResponse, so the only
        // per-call difference in the bean is the eventtype the caller passes.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "promotion/scan", paramsModel, new BN_PromotionResponse(eventtype), true, HttpType.GET);
    }

    /**
     * 促销有效性检查
     */
    public static void orderCheck(HM_OrderCheck paramsModel) {
        // This path and buildPromotion below share a numeric path segment that the other promotion
        // endpoints here do not have.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "215/promotion/check", paramsModel, new BN_OrderCheckResponse(), true, HttpType.GET);
    }

    /**
     * 生成促销核销码
     */
    public static void createVerifyCode(HM_CreateVerifyCode paramsModel, String eventtype) {
        // Like queryPromotionCode, this call uses POST_KEY_VALUE, and the eventtype goes into
        // BN_CreateVerifyCodeResponse.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "215/promotion/buildPromotion", paramsModel, new BN_CreateVerifyCodeResponse(eventtype), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 扫码获取商品信息
     */
    public static void promotionQrcode(HM_QueryQrcode paramsModel, String eventtype) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "promotion/2qrcode", paramsModel, new BN_PromotionResponse(eventtype), true, HttpType.GET);
    }

    /**
     * 扫码获取自建 商品信息
     */
    public static void searchProductByBarCode(Context mContext, HttpParamsModel httpModel, ET_Base etBase){
        // This uses FinalData.domian_h5 with a path that starts with a slash, while
        // searchPlatformProductByBarCode uses BASE_URL_NEW_H5 with no leading slash.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.domian_h5 + "/h5/indexSearch/search/byBarcode");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etBase;
        // With needSaveDB false and no etDataBase, the result goes only to the caller's etBase.
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 扫描获取平台商品信息
     *
     * @param mContext
     * @param httpModel
     * @param etBase
     */
    public static void searchPlatformProductByBarCode(Context mContext, HttpParamsModel httpModel, ET_Base etBase) {
        // This is the same request shape as searchProductByBarCode, except for the base URL and
        // the platform path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/search/byBarcode");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etBase;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

}
