/*
 * Builds and sends the network requests behind the favourites screens: the four category lists in
 * arrays_url, the product, branch, article and post lists, and cancelling a favourite.
 * queryMyColletionList goes through HttpFactory's getHttpInfc().doHttpTask and uses a single index
 * to pick both its URL suffix and its response model. The other methods fill an HM_HttpTask with a
 * URL, parameters and an ET_MyCollectionList, then hand it to getHttpTaskInfc().doTask. The only
 * state shared between calls is the static URL table.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_MyCollectionList;
import com.android.medicine.bean.healthInfo.BN_ChannelContentList;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBody;
import com.android.medicine.bean.httpParamModels.HM_MyCollectionDpList;
import com.android.medicine.bean.httpParamModels.HM_MyCollectionList;
import com.android.medicine.bean.my.collection.BN_CollectionPostBody;
import com.android.medicine.bean.my.collection.BN_DiseaseCollection;
import com.android.medicine.bean.my.collection.BN_SymptomCollection;
import com.android.medicine.bean.my.collection.HM_DeleteCollection;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.pharmacies.BN_PharmacyProductListBody;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugList;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.http.MedicineLogicInfc;

/**
 * 收藏接口
 *
 */
public class API_MyCollection {

    /**
     * URL suffixes indexed by the type argument of queryMyColletionList. Position i must match
     * case i of its switch: for example, type 2 yields "favorite/diseaseCollects" with a
     * BN_DiseaseCollection model. Reordering or inserting an entry pairs an endpoint with the
     * wrong response model.
     */
    private static String[] arrays_url = {"favorite/productCollects", "favorite/spmCollects", "favorite/diseaseCollects", "favorite/adviceCollects"};

    /**
     * 我的收藏
     *
     * @param context
     * @param needHttp
     * @param httpParamModel
     * @param eventActionTag
     * @param isFirst
     * @param type
     */
    public static void queryMyColletionList(Context context, boolean needHttp, HM_MyCollectionList httpParamModel, String eventActionTag, boolean isFirst, int type) {
        MedicineLogicInfc medicineLogicInfc = HttpFactory.getInstance().getHttpInfc();
        MedicineBaseModel medicineBaseModel = null;
        // Only 0 to 3 are handled. For any other type, medicineBaseModel stays null, and
        // arrays_url[type] below throws ArrayIndexOutOfBoundsException before any request is made.
        switch (type) {
            case 0:
                medicineBaseModel = new BN_PreparedSimilarDrugList(eventActionTag);
                break;
            case 1:
                medicineBaseModel = new BN_SymptomCollection(eventActionTag);
                break;
            case 2:
                medicineBaseModel = new BN_DiseaseCollection(eventActionTag);
                break;
            case 3:
                medicineBaseModel = new BN_ChannelContentList(eventActionTag);
                break;
        }
        // On a first load the caller's context and needHttp flag are passed through. On later
        // loads the context is replaced by null and needHttp is forced to true, whatever the
        // caller passed.
        if (isFirst) {
            medicineLogicInfc.doHttpTask(context, FinalData.BASE_URL_NEW + arrays_url[type], httpParamModel, medicineBaseModel, needHttp, HttpType.GET);
        } else {
            medicineLogicInfc.doHttpTask(null, FinalData.BASE_URL_NEW + arrays_url[type], httpParamModel, medicineBaseModel, true, HttpType.GET);
        }
    }

    /**
     * 我的收藏    藥品列表
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryMyColletionSPList(Context context, HM_MyCollectionList httpParamModel) {
        // Uses the H5 base URL rather than BASE_URL_NEW. The three-argument constructor sets only
        // the method and URL, so parameters and the response wrapper are assigned afterwards,
        // before doTask runs.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/product/getCollectBranchProduct");
        httpTaskParams.httpParams = httpParamModel;
        // Every HM_HttpTask method here reuses ET_MyCollectionList, so the task id is what tells
        // this product list apart from the branch, article, post and cancel results. The empty
        // body gives the response type.
        httpTaskParams.etHttpResponse = new ET_MyCollectionList(ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_SP, new BN_PharmacyProductListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 我的收藏  店铺列表
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryMyColletionDPList(Context context, HM_MyCollectionDpList httpParamModel) {
        // Takes HM_MyCollectionDpList rather than HM_MyCollectionList, unlike the other list
        // queries, and answers with TASKID_QUERY_MYCOLLECTIONLIST_DP and a
        // BN_NearbyPharmacyNewBody.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/favorite/queryMyPlatformBranchs");
        httpTaskParams.httpParams = httpParamModel;
        httpTaskParams.etHttpResponse = new ET_MyCollectionList(ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_DP, new BN_NearbyPharmacyNewBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**
     * 我的收藏 -- 資訊
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryMyColletionZXList(Context context, HM_MyCollectionList httpParamModel) {

        // Goes to BASE_URL_NEW, the same base as the arrays_url endpoints, and reports under
        // TASKID_QUERY_MYCOLLECTIONLIST_ZX with a BN_MsgListBody.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/getCollection");
        httpTaskParams.httpParams = httpParamModel;
        httpTaskParams.etHttpResponse = new ET_MyCollectionList(ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_ZX, new BN_MsgListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 我的收藏 -- 帖子
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryMyColletionPost(Context context, HM_MyCollectionList httpParamModel) {

        // The post list reports under TASKID_QUERY_MYCOLLECTIONLIST_PSOT with a
        // BN_CollectionPostBody.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getCollectionPost");
        httpTaskParams.httpParams = httpParamModel;
        httpTaskParams.etHttpResponse = new ET_MyCollectionList(ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_PSOT, new BN_CollectionPostBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 取消收藏
     *
     * @param context
     * @param httpParamModel
     */
    public static void deleteMyColletionZX(Context context, HM_DeleteCollection httpParamModel) {

        // The only write in this class is a key-value POST to domian_h5. Its path carries its own
        // leading slash, unlike the paths appended to BASE_URL_NEW_H5. The reply is wrapped with
        // TASKID_DELETE_MYCOLLECTION_ZX and a BN_SaveLogBody.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5 + "/h5/collection/cancelCollection");
        httpTaskParams.httpParams = httpParamModel;
        httpTaskParams.etHttpResponse = new ET_MyCollectionList(ET_MyCollectionList.TASKID_DELETE_MYCOLLECTION_ZX, new BN_SaveLogBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


}
