/*
 * Wraps pharmacy server endpoints as static methods that start requests: nearby and recommended
 * pharmacy lists, pharmacy detail, products, reviews, complaints, location reports, favourites,
 * promotions, coupons, package activities and open-city checks. Requests leave by two paths from
 * HttpFactory. getHttpInfc().doHttpTask takes a context (often null here), the full URL, a
 * parameter model, a result bean, a boolean flag and the HTTP method. getHttpTaskInfc().doTask
 * takes an HM_HttpTask that carries the parameters, the response holder and, for some lists, a
 * database holder with needSaveDB. Paths under FinalData.BASE_URL_NEW_H5 always carry an extra
 * "h5/" prefix, while paths under FinalData.BASE_URL_NEW do not.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_MyInvaluate;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacyDb;
import com.android.medicine.bean.eventtypes.ET_RecommendPharmacy;
import com.android.medicine.bean.eventtypes.ET_RecommendPharmacyDb;
import com.android.medicine.bean.home.nearbypharmacy.HM_QueryReasons;
import com.android.medicine.bean.my.favorite.HM_FavoriteQueryStoreCollectList;
import com.android.medicine.bean.my.myinvaluate.BN_MyInvaluateListBody;
import com.android.medicine.bean.nearbypharmacy.BN_ActivityListAll;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.BN_EvaluateListAll;
import com.android.medicine.bean.nearbypharmacy.BN_LocationReportAll;
import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintComplaint;
import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintQueryTypes;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCommentListAll;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyDetailAll;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyPromotionBannerAll;
import com.android.medicine.bean.nearbypharmacy.BN_SellWellProductAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Evaluate;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_LocationReport;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_MbrComplaintComplaint;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyList;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyComment;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyCoupon;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyDetail;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyPromotionBanner;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PromotionProduct;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_SellWellProduct;
import com.android.medicine.bean.recommendPharmacies.BN_RecommendPharmaciesBody;
import com.android.medicine.bean.recommendPharmacies.httpParams.HM_RecommendPharmacies;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Pharmacy {

    /**
     * 加载附近药房
     * @param httpModel
     */
    public static void queryNearbyPharmacyList(Context context, HM_NearbyPharmacyList httpModel,BN_NearbyPharmacyAll returnall,boolean needHttpTask) {
        // The caller supplies the result bean, and needHttpTask is passed straight through as the
        // fifth argument of doHttpTask, where the other calls in this class pass a constant.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "branch/search/lbs", httpModel, returnall, needHttpTask, HttpType.GET);
    }

    /**
     * 获取所有药房列表
     * @param httpModel
     * @param taskId
     * @param isNeedSaveDB
     */
    public static void queryAllPharmacyList(Context context, HM_NearbyPharmacyList httpModel,int taskId,boolean isNeedSaveDB){
        // Uses the H5 list endpoint, while queryFavorablePharmacyList targets
        // branch/promotion/lbs; both fill a BN_NearbyPharmacyBody inside an ET_NearbyPharmacy.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/lbs");
        httpTaskParams.httpParams = httpModel;
        // The task id comes from the caller, so each response can be matched back to the request
        // that asked for it.
        httpTaskParams.etHttpResponse = new ET_NearbyPharmacy(taskId, new BN_NearbyPharmacyBody());
        // ET_NearbyPharmacyDb is attached as the database holder, and needSaveDB follows
        // isNeedSaveDB, so the caller decides whether the list is stored.
        httpTaskParams.etDataBase = new ET_NearbyPharmacyDb();
        httpTaskParams.needSaveDB = isNeedSaveDB;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 获取优惠药房
     * @param httpModel
     */
    public static void queryFavorablePharmacyList(Context context, HM_NearbyPharmacyList httpModel,boolean isNeedSaveDB){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/promotion/lbs");
        httpTaskParams.httpParams = httpModel;
        // The task id is fixed to TASKID_GET_FAVORABLEPHARMACY. The body and database types match
        // queryAllPharmacyList, so this id is what separates favourable-pharmacy results from the
        // general list.
        httpTaskParams.etHttpResponse = new ET_NearbyPharmacy(ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY,new BN_NearbyPharmacyBody());
        httpTaskParams.etDataBase = new ET_NearbyPharmacyDb();
        httpTaskParams.needSaveDB = isNeedSaveDB;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 获取推荐药房
     * @param needHttp
     * @param httpModel
     */
    public static void queryGoodPharmacy(Context context,boolean needHttp,HM_RecommendPharmacies httpModel){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/search/recommend");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = new ET_RecommendPharmacy(ET_RecommendPharmacy.TASKID_GET_RECOMMENDPHARMACY,new BN_RecommendPharmaciesBody());
        httpTaskParams.etDataBase = new ET_RecommendPharmacyDb();
        // needSaveDB takes the value of the needHttp argument, and doTask is called whichever way
        // that flag is set.
        httpTaskParams.needSaveDB = needHttp;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    public static void queryMyAttentionPharmacy(Context context, HM_FavoriteQueryStoreCollectList httpModel, BN_NearbyPharmacyAll returnAll) {
        // The fifth argument is fixed to true, and the caller's returnAll bean is passed as the
        // result holder.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "favorite/storeCollects", httpModel, returnAll, true, HttpType.GET);
    }

    /**
     * 药房详情
     * @param httpModel
     */
    public static void getPharmacyDetail(HM_PharmacyDetail httpModel){
        // No context is passed, and a new BN_PharmacyDetailAll is built on each call, so the
        // caller cannot supply its own result holder here.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "branch/search/byGroupId", httpModel, new BN_PharmacyDetailAll(), true, HttpType.GET);
    }

    /**
     * 热销药品获取
     *
     * @param httpModel
     * @param productAll
     */
    public static void getSellWellProducts(HM_SellWellProduct httpModel, BN_SellWellProductAll productAll) {
        // Follows the same doHttpTask pattern with a null context, passing the caller's productAll
        // bean as the result holder.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drug/sellWellProducts", httpModel, productAll, true, HttpType.GET);
    }

    /**
     * 评价列表
     * @param httpModel
     * @param returnAll
     */
    public static void getEvaluates(HM_Evaluate httpModel, BN_EvaluateListAll returnAll) {
        // The caller's returnAll bean is the holder for the evaluation list, with the fifth
        // argument set to true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "appraise/list", httpModel, returnAll, true, HttpType.GET);
    }

    /**
     * 药房评论详情
     * @param httpModel
     * @param returnAll
     */
    public static void getPharmacyCommnet(HM_PharmacyComment httpModel, BN_PharmacyCommentListAll returnAll) {
        // This is the only doHttpTask call in this class that reaches an H5 path.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW_H5 + "h5/branch/appraise/byCustomer", httpModel, returnAll,true, HttpType.GET);
    }

    /**
     * 获取用户自己的药房评价
     * @param context
     * @param httpModel
     */
    public static void getPharmacyCommnetByUser(Context context, HttpParamsModel httpModel) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/appraise/mine");
        httpTaskParams.httpParams = httpModel;
        // The task id is fixed to TASKID_GET_MYINVALUATE, and neither etDataBase nor needSaveDB is
        // set, so both keep the defaults that HM_HttpTask gives them.
        httpTaskParams.etHttpResponse = new ET_MyInvaluate(ET_MyInvaluate.TASKID_GET_MYINVALUATE, new BN_MyInvaluateListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 活动接口
     * @param httpModel
     */
    public static void getActivitys(HM_SellWellProduct httpModel){
        // Sends an HM_SellWellProduct model, the same type that getSellWellProducts sends, and
        // builds a new BN_ActivityListAll on every call.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "activity/activities", httpModel, new BN_ActivityListAll(), true, HttpType.GET);
    }

    /**
     * 投诉理由列表
     * @param httpModel
     */
    public static void mbrComplaintQueryTypes(HM_QueryReasons httpModel) {
        // A fresh BN_MbrComplaintQueryTypes serves as the holder, and the reason list is fetched
        // with a GET.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "complaint/queryReasons", httpModel, new BN_MbrComplaintQueryTypes(), true, HttpType.GET);
    }

    /**
     * 投诉
     * @param httpModel
     */
    public static void mbrComplaintComplaintById(HM_MbrComplaintComplaint httpModel){
        // Sends the complaint as POST_KEY_VALUE, unlike the GET that mbrComplaintQueryTypes uses
        // for the reason list.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "complaint/complaint", httpModel, new BN_MbrComplaintComplaint(), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 位置上报
     * @param httpModel
     */
    public static void locationReport(HM_LocationReport httpModel){
        // The fifth argument is false here, as in collect and getPharmacyPromotionBanner, while
        // the other doHttpTask calls in this class pass true or the caller's flag.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "rpt/locate", httpModel, new BN_LocationReportAll(), false, HttpType.POST_KEY_VALUE);
    }

    /**
     * 收藏
     * @param httpModel
     */
    public static void collect(HM_Collect httpModel){
        // Also sent as POST_KEY_VALUE, with a BN_CollectAll built inside the call as the result
        // holder.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "favorite/collect", httpModel, new BN_CollectAll(), false, HttpType.POST_KEY_VALUE);
    }

    /**
     * 获取药房推广横幅
     * */
    public static void getPharmacyPromotionBanner(HM_PharmacyPromotionBanner httpModel, BN_PharmacyPromotionBannerAll returnAll){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "branch/info/branchPromotion", httpModel, returnAll,false, HttpType.GET);
    }

    /**
     * 获取药房营销活动
     * */
    public static void queryMarketingActivity(Context context, HttpParamsModel httpModel, ET_Base returnAll){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/activities");
        httpTaskParams.httpParams = httpModel;
        // The caller's ET_Base is used directly as the response holder, so the caller chooses its
        // concrete type and task id. needSaveDB is set to false and no etDataBase is attached.
        httpTaskParams.etHttpResponse = returnAll;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 获取优惠券
     * @param httpModel
     * @param returnAll
     */
    public static void queryPharmacyCoupon(Context context, HM_PharmacyCoupon httpModel, ET_Base returnAll){
        // Uses the same setup as queryMarketingActivity, sent to branch/coupons with an
        // HM_PharmacyCoupon model.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/coupons");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = returnAll;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 新的接口获取优惠券
     * @param httpModel
     * @param returnAll
     */
    public static void queryPharmacyCouponNew(Context context, HM_PharmacyCoupon httpModel, ET_Base returnAll) {
        // Takes the same arguments as queryPharmacyCoupon but calls the H5 endpoint
        // h5/coupon/byBranch4New instead.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/coupon/byBranch4New");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = returnAll;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 获取特价药品信息
     * @param httpModel
     * @param et_base
     */
    public static void queryPromotionProducts(Context context, HM_PromotionProduct httpModel, ET_Base et_base){
        // The holder is the caller's et_base, and nothing is saved to the database.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "act/product/byBranch");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查看套餐活动详情
     */
    public static void queryMarketingActivityDetail(Context context, HttpParamsModel httpModel, ET_Base et_base) {
        // A package activity's detail and its products come from two separate calls, this one and
        // queryActivityProducts, each with its own holder supplied by the caller.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "package/activity/detail");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查看套餐活动包含药品
     */
    public static void queryActivityProducts(Context context, HttpParamsModel httpModel, ET_Base et_base){
        // Mirrors queryMarketingActivityDetail and differs only in the package/activity/products
        // path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "package/activity/products");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 开通城市列表
     */
    public static void searchOpenCity(Context context,HttpParamsModel httpModel, ET_Base et_base){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/search/opencity");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        // This is the only doTask call here that hard-codes needSaveDB to true, and it sets no
        // etDataBase alongside it, unlike the list methods that turn saving on.
        httpTaskParams.needSaveDB = true;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 匹配开通城市
     */
    public static void CheckOpenCity(Context context, HttpParamsModel httpModel, ET_Base et_base) {
        // Uses the check_new path beneath the opencity search that searchOpenCity calls, and it
        // does not save the response.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/search/opencity/check_new");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 城市校验
     */
    public static void cityCheck(Context context, HttpParamsModel httpModel, ET_Base et_base) {
        // Goes to h5/platform/cityCheck on the H5 base, a different base and path from the
        // branch/search endpoint that CheckOpenCity uses.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/cityCheck");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 活动类型筛选
     */
    public static void actTpCheck(Context context, HttpParamsModel httpModel, ET_Base et_base){
        // Both h5/act/screen and the next method's h5/act/getScreenActList are plain GETs with
        // holders supplied by the caller and no saving.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/act/screen");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 可选择活动类型
     */
    public static void actTpsCheck(Context context, HttpParamsModel httpModel, ET_Base et_base){
        // Like actTpCheck, the caller's et_base carries the reply, and needSaveDB is set to false.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/act/getScreenActList");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et_base;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
