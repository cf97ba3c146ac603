/*
 * Builds HTTP request descriptions for pharmacy, product, address and expert endpoints and passes
 * each one to the shared task executor from HttpFactory. Most methods follow one pattern: create
 * an HM_HttpTask from a request type and a URL made of a base constant plus a path, attach the
 * caller's params and a response event, set needSaveDB, then call doTask. Some methods build their
 * own response event with a fixed or caller-given task id, and some attach a database event. Three
 * methods set the save flag from current network availability. queryProductRegimen uses the
 * separate doHttpTask interface. The class has no fields, so no state carries over between calls.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_MmallProductByCode;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacyDb;
import com.android.medicine.bean.eventtypes.ET_PharmacyDrugDb;
import com.android.medicine.bean.eventtypes.ET_PharmacyHomepageDb;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.BN_OnSaleBranch;
import com.android.medicine.bean.nearbypharmacy.BN_RecommondPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyListNew;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_RecommondPharmacyList;
import com.android.medicine.bean.pharmacies.BN_PharmacyStatus;
import com.android.medicine.bean.pharmacies.BN_RegimenResponse;
import com.android.medicine.bean.pharmacies.HM_AllPharmacy;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductRegimen;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * Only static entry points with no instance state, so callers need just a Context, the params and,
 * for most methods, an event object that receives the reply.
 */
public class API_PharmacyNew {


    // 推荐团队的药店列表
    public static void queryRecommendGroup(Context context,
                                           HM_RecommondPharmacyList httpParams, int taskId) {
        // The path has no leading slash, while the two domian_h5 calls further down add one, so
        // this join relies on BASE_URL_NEW_H5 supplying the separator itself.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/mmall/recommendGroup");
        httpTaskParams.httpParams = httpParams;
        // The response event is built here rather than passed in; it pairs the caller's taskId
        // with an empty BN_RecommondPharmacyNewBody. No database event or save flag is set, so the
        // task keeps whatever HM_HttpTask defaults to.
        ET_NearbyPharmacy etHttpResponse = new ET_NearbyPharmacy(taskId,
                new BN_RecommondPharmacyNewBody());
        httpTaskParams.etHttpResponse = etHttpResponse;
        // The method returns nothing, so any result reaches the caller only through the event
        // object attached to the task.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    // 查询周边药店（大数据）
    public static void queryHotPharmacyList(Context context,
                                            HM_NearbyPharmacyListNew httpParams, boolean isNeedSaveDB) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/mmall/branchs");
        httpTaskParams.httpParams = httpParams;
        // The task id is fixed to TASKID_GET_FAVORABLEPHARMACY, so every call of this overload
        // produces an event tagged the same way whatever params are sent.
        ET_NearbyPharmacy etHttpResponse = new ET_NearbyPharmacy(ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY,
                new BN_NearbyPharmacyNewBody());
        httpTaskParams.etHttpResponse = etHttpResponse;
        // A database event is attached, and the caller's isNeedSaveDB flag decides whether it is
        // used; passing false leaves the attached ET_NearbyPharmacyDb in place but sets needSaveDB
        // off.
        ET_NearbyPharmacyDb etDataBase = new ET_NearbyPharmacyDb();
        httpTaskParams.etDataBase = etDataBase;
        httpTaskParams.needSaveDB = isNeedSaveDB;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 查询周边药店（大数据）
    public static void queryHotPharmacyList(Context context,
                                            HM_NearbyPharmacyListNew httpParams, ET_Base etHttpResponse) {
        // This overload hits the same branchs path but takes the event from the caller, attaches
        // no database event and forces needSaveDB to false, so the caller's event type is not tied
        // to the nearby-pharmacy task id.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/mmall/branchs");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 查询周边全部药店
    public static void queryAllPharmacyList(Context context,
                                            HM_AllPharmacy httpParams, boolean isNeedSaveDB) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/branch/surround");
        httpTaskParams.httpParams = httpParams;
        // Uses the same empty body type as the hot-pharmacy list, BN_NearbyPharmacyNewBody, but a
        // different path and the fixed id TASKID_GET_ALLPHARMACY. The id is what separates the two
        // kinds of result on the same event type.
        ET_NearbyPharmacy etHttpResponse = new ET_NearbyPharmacy(
                ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY, new BN_NearbyPharmacyNewBody());
        httpTaskParams.etHttpResponse = etHttpResponse;
        // As in the first queryHotPharmacyList overload, the database event is always attached and
        // the caller's flag alone turns saving on or off.
        ET_NearbyPharmacyDb etDataBase = new ET_NearbyPharmacyDb();
        httpTaskParams.etDataBase = etDataBase;
        httpTaskParams.needSaveDB = isNeedSaveDB;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //查询收获地址列表
    public static void queryAddress(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Caller-supplied event, GET, no database saving; the address methods differ from one
        // another only in path and request type.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/mbr/address/addresses");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 查询可用地址列表
    public static void queryValidAddresses(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/mbr/address/queryValidAddresses");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //添加、修改地址
    public static void addAndEditAddress(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // One of only two POST_KEY_VALUE requests in this class, the other being deleteAddress;
        // every other method sends GET.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE,
                FinalData.BASE_URL_NEW_H5 + "h5/mbr/address/address/edit");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //删除地址
    public static void deleteAddress(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Same request type and address prefix as addAndEditAddress, differing only in the remove
        // path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE,
                FinalData.BASE_URL_NEW_H5 + "h5/mbr/address/address/remove");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 根据条形码获取商品ID
    public static void mmallProductByCode(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Built on domian_h5 with a leading slash in the path, unlike the BASE_URL_NEW_H5 calls,
        // so a change to either base constant must keep its own separator convention.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.domian_h5 + "/h5/mmall/product/byCode");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询商品销货门店
     *
     * @param context
     * @param httpParams
     * @param taskId
     */

    public static void mmallProductSaleBranchs(Context context, HttpParamsModel httpParams, int taskId) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.domian_h5 + "/h5/mmall/product/onSaleBranchs");
        httpTaskParams.httpParams = httpParams;
        // The event is created here from the caller's taskId with an empty BN_OnSaleBranch body,
        // so callers choose the id but not the event class.
        ET_MmallProductByCode etHttpResponse = new ET_MmallProductByCode(taskId, new BN_OnSaleBranch());
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 门店商品详情
    public static void pharmacyProductDetail(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Store-level product detail; platformProductDetail below differs only in using the
        // platform path instead of the mmall path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/mmall/product/byId");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 平台商品详情
    public static void platformProductDetail(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/platform/product/byId");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 推广分享商品详情
    public static void shareProductDetail(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Share-activity detail endpoint; it follows the plain pattern with no database step.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/act/share/getDetail");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
    // 平台商品搭配
    public static void platformProductRegimen(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Same path as queryProductRegimen below, but it goes through doTask with a caller event
        // instead of doHttpTask with a BN_RegimenResponse.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/platform/product/regimen");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询商品搭配
     *
     * @param context
     * @param httpParams
     * @param isNeedHttp
     * @param eventType
     */
    public static void queryProductRegimen(Context context, HM_PharmacyProductRegimen httpParams, boolean isNeedHttp, String eventType) {

        // Goes through getHttpInfc().doHttpTask instead of building an HM_HttpTask. The response
        // bean is created from the caller's eventType string, and isNeedHttp is passed through
        // unchanged, so its effect is decided inside doHttpTask.
        HttpFactory.getInstance().getHttpInfc()
                .doHttpTask(context, FinalData.BASE_URL_NEW_H5 + "h5/platform/product/regimen", httpParams, new BN_RegimenResponse(eventType),
                        isNeedHttp, HttpType.GET);
    }

    // 配方商品联动查询
    public static void queryFormulaProduct(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Plain pattern for the formula-product lookup: GET, caller event, needSaveDB false.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/product/queryFormulaProduct");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //门店公告
    public static void queryBranchNotice(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Store notice query; no database event, so nothing is stored whatever the network state.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryNotice");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 查询药品分类
    public static void queryClassify(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryClassify");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;

        // The database event is attached before the network check, so it is present whichever way
        // the save flag is set below.
        ET_PharmacyDrugDb et_PharmacyDrugDb = new ET_PharmacyDrugDb();
        httpTaskParams.etDataBase = et_PharmacyDrugDb;
        //判断网络
        if (Utils_Net.isNetWorkAvailable(context)) {
            // The save flag follows connectivity. With the network available, needSaveDB is false;
            // with no network, for example in airplane mode, isNetWorkAvailable returns false and
            // needSaveDB becomes true.
            httpTaskParams.needSaveDB = false;
        } else {
            httpTaskParams.needSaveDB = true;
        }

        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 按分类查询商品
    public static void queryProductByclassifyID(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryProductByclassifyID");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        // Same database event and network rule as queryClassify, with one extra flag set after the
        // check.
        ET_PharmacyDrugDb et_PharmacyDrugDb = new ET_PharmacyDrugDb();
        httpTaskParams.etDataBase = et_PharmacyDrugDb;
        //判断网络
        if (Utils_Net.isNetWorkAvailable(context)) {
            httpTaskParams.needSaveDB = false;
        } else {
            httpTaskParams.needSaveDB = true;
        }
        // Set to true regardless of network state; this is the only method here that sets
        // needSaveDBWithParams.
        httpTaskParams.needSaveDBWithParams=true;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 查询优惠套餐
    public static void queryDiscountPackage(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryDiscountPackage");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        // Same connectivity rule as queryClassify, but without needSaveDBWithParams, matching
        // queryClassify rather than queryProductByclassifyID.
        ET_PharmacyDrugDb et_PharmacyDrugDb = new ET_PharmacyDrugDb();
        httpTaskParams.etDataBase = et_PharmacyDrugDb;
        //判断网络
        if (Utils_Net.isNetWorkAvailable(context)) {
            httpTaskParams.needSaveDB = false;
        } else {
            httpTaskParams.needSaveDB = true;
        }
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 门店详情（已开通）
	public static void pharmacyDetail_Open(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
		// First of four store-detail variants (open, not open, community open, community not
		// open); they differ only in path.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/openMicroMallBranch");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = etHttpResponse;
		httpTaskParams.needSaveDB = false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}


    // 判断药店类型
    public static void pharmacyStatus(Context context, HttpParamsModel httpParams) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/branchType");
        httpTaskParams.httpParams = httpParams;
        // The caller passes no event. The reply goes into an ET_Banner built with the fixed
        // TASKID_PHARMACY_STATUS and an empty BN_PharmacyStatus, so listeners must match that
        // event type and id.
        ET_Banner et_banner = new ET_Banner(ET_Banner.TASKID_PHARMACY_STATUS, new BN_PharmacyStatus());
        httpTaskParams.etHttpResponse = et_banner;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 门店详情（未开通）
    public static void pharmacyDetail_Noopen(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // The not-yet-open counterpart of pharmacyDetail_Open, using the openNormal path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/openNormal");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 社区门店详情（已开通）
    public static void pharmacyDetail_Society_Open(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Community store, open case; same pattern as the other detail variants.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/openSociety");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 社区门店详情（未开通）
    public static void pharmacyDetail_Society_Noopen(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Community store, not-open case, using the unopenSociety path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/unopenSociety");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //查询周边门店
    public static void searchPharmacy(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Search under the mmall branchs prefix, without the fixed task id or database event that
        // queryHotPharmacyList uses.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/branchs/search");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * Queries the expert endpoint whose path is keyed by branch id; the params must carry whatever
     * that endpoint expects, since nothing is added here.
     */
    public static void queryExpert(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/expert/queryExpertByBranchId");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**
     * Uses the team path instead of the branch-based one in queryExpert, with the same plain
     * pattern.
     */
    public static void queryExperts(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/team/queryNewExpertList");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //门店首页
    public static void queryBranchHomepage(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/index/new");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;

        // Unlike the network-dependent methods, this one always attaches ET_PharmacyHomepageDb and
        // always sets needSaveDB to true, whatever the connectivity.
        ET_PharmacyHomepageDb etDataBase = new ET_PharmacyHomepageDb();
        httpTaskParams.etDataBase = etDataBase;
        httpTaskParams.needSaveDB = true;

        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //连锁品牌 店铺
    public static void queryChainPharmacyList(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Chain-brand store list; plain GET with no database step.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/chainBranchs");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //我收藏的药店
    public static void queryMyBranches(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Favorite-branch list under the member prefix; it follows the same plain pattern as the
        // address calls.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/favorite/queryMyBranchs");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    // 查询门店的认证信息
    public static void queryBranchCertifies(Context context, HttpParamsModel httpParams, ET_Base etHttpResponse) {
        // Store certification query; like most methods here, it only forwards the caller's params
        // and event, with saving off.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/queryBranchCertifies");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etHttpResponse;
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

}
