/*
 * Requests for home-page icons, banners, promotions and config info, sent by two routes. Simple
 * calls go straight to doHttpTask with a URL, a parameter model and a response bean. Other calls
 * fill an HM_HttpTask and submit it through doTask. Some of those tasks also set needSaveDB with a
 * database event, and the banner tasks add a dBquery built from the branch city name kept in the
 * "App_pharmacy" SharedPreferences. promotionQuery is the only method that branches, choosing its
 * endpoint from a numeric promotion type.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.HM_HomeQueryBanner;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerDb;
import com.android.medicine.bean.eventtypes.ET_GoPreferentialDb;
import com.android.medicine.bean.eventtypes.ET_IndexIcon;
import com.android.medicine.bean.home.BN_QueryIndexIconBody;
import com.android.medicine.bean.home.promotion.BN_PromotionDetail;
import com.android.medicine.bean.home.promotion.BN_PromotionQuery;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBranch;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionPharmacyList;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionQuery;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionQueryBranch;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionQueryId;
import com.android.medicine.bean.httpParamModels.HM_BannersQuery;
import com.android.medicine.bean.httpParamModels.HM_HomeBannersQuery;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * @des 首页图标、banner 及促销相关
 */
public class API_Promotion {




    /**
     * 查询首页的图标，
     *
     * @param mContext
     */
    public static void queryIndexIcon(Context mContext) {

        // The icon endpoint is on the H5 base, and the path repeats the "h5/" segment after it.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW_H5+ "h5/configInfo/queryIndexIcon");
        // An empty HttpParamsModel is set so the task still has a params object even though this
        // request sends no fields.
        httpTaskParams.httpParams = new HttpParamsModel();
        // The task id constant inside ET_IndexIcon marks this response, and a new
        // BN_QueryIndexIconBody receives the parsed body.
        httpTaskParams.etHttpResponse = new ET_IndexIcon(ET_IndexIcon.TASKID_QUERY_INDEX_ICONS, new BN_QueryIndexIconBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }




    /**
     * Unlike the home overload below, this overload calls configInfo/queryBanner on BASE_URL_NEW.
     * Its int type is used only in the local database query and is never sent to the server.
     */
    public static void banner(Context context, int type, HM_QueryBanner httpmodle, int taskId) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,FinalData.BASE_URL_NEW + "configInfo/queryBanner");
        // If no branch city has been stored yet, the empty default is used, and the banner DB
        // query is built with an empty city.
        String currentBranchofCityName = new Utils_SharedPreferences(context, "App_pharmacy").getString("branchCityName", "");
        // The caller's model is what goes to the server; the city name read above is used only for
        // the local DB query.
        httpTaskParams.httpParams = httpmodle;

        httpTaskParams.etHttpResponse = new ET_Banner(taskId, new BN_BannerBody());
        httpTaskParams.etDataBase = new ET_BannerDb();
        // needSaveDB together with etDataBase asks the task layer to store the banner response,
        // and dBquery describes which stored rows it belongs to.
        httpTaskParams.needSaveDB = true;
        httpTaskParams.dBquery = new HM_BannersQuery(type, "", currentBranchofCityName);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    public static void banner(Context context, HM_HomeQueryBanner httpmodle, int taskId) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/configInfo/queryIndexBanner");
        // This reads the same preference key as the other overload, so both banner queries depend
        // on one stored city value.
        String currentBranchofCityName = new Utils_SharedPreferences(context, "App_pharmacy").getString("branchCityName", "");
        httpTaskParams.httpParams = httpmodle;

        httpTaskParams.etHttpResponse = new ET_Banner(taskId, new BN_BannerBody());
        httpTaskParams.etDataBase = new ET_BannerDb();
        httpTaskParams.needSaveDB = true;
        // httpmodle.branchId is read here, so a null httpmodle throws NullPointerException before
        // doTask is reached.
        httpTaskParams.dBquery = new HM_HomeBannersQuery("", currentBranchofCityName,httpmodle.branchId);// 首页
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }



    /**
     * 查询生效的促销列表
     *
     * @param promotionType 5:不限时促销；6：限时促销
     */
    public static void promotionQuery(HM_PromotionQuery httpModel, int promotionType) {
        // 不限时促销列表
        String url = "promotion/query/newCommonPromotion";
        // Type 5 selects newCommonPromotion and type 6 selects newSlowPromotion. Any other value,
        // such as 0, keeps the initial newCommonPromotion, so it behaves the same as 5.
        if (promotionType == 5) {
            url = "promotion/query/newCommonPromotion";
        } else if (promotionType == 6) {
            url = "promotion/query/newSlowPromotion";
        }

        // A null Context and false are passed, and the response bean is built with an empty event
        // type, unlike promotionQueryBranch, which passes the caller's event type.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + url, httpModel, new BN_PromotionQuery(""), false, HttpType.GET);
    }


    /**
     * 查询指定促销
     *
     * @param httpModel
     */
    public static void promotionQueryId(HM_PromotionQueryId httpModel, boolean isShowDialog) {
        // The caller's isShowDialog goes straight into the boolean slot, which shows what that
        // slot means for the other doHttpTask calls.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "promotion/query", httpModel, new BN_PromotionDetail(), isShowDialog, HttpType.GET);
    }

    /**
     * 查询推广使用的分店
     */
    public static void promotionQueryBranch(Context context, HM_PromotionQueryBranch httpModel, boolean isShowDialog, String eventtype) {
        // This is the only promotion call here that passes a caller Context instead of null; the
        // eventtype ends up in BN_PromotionQueryBranch.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "promotion/query/branch", httpModel, new BN_PromotionQueryBranch(eventtype), isShowDialog, HttpType.GET);
    }

    /**
     * The caller provides the response bean, so the result type and any data already in it come
     * from outside, not from a new bean.
     */
    public static void queryPromotionPharmacyList(HM_PromotionPharmacyList httpModel, BN_NearbyPharmacyAll returnModel, boolean isShowDialog) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "promotion/queryPromotionBranches", httpModel, returnModel, isShowDialog, HttpType.GET);
    }



    /**
     * 获取基本信息
     * @param mContext
     * @param httpModel
     */
    public static void queryConfigInfo(Context mContext, HttpParamsModel httpModel, ET_Base etBase){
        // The caller chooses both the parameter model and the response event, so any ET_Base
        // subclass can receive the config result.
        HM_HttpTask httpTaskParams = new HM_HttpTask(mContext, HttpType.GET, FinalData.BASE_URL_NEW + "configInfo/query");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = etBase;
        // The config result is marked for saving through ET_GoPreferentialDb, but unlike the
        // banner tasks no dBquery is set.
        httpTaskParams.etDataBase = new ET_GoPreferentialDb();
        httpTaskParams.needSaveDB = true;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

}
