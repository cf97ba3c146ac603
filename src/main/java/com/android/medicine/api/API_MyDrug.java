/*
 * Issues the medicine-box requests: listing, searching by tag or keyword, reading details, usage
 * and same-name drugs, saving, retagging and deleting entries. Each method makes one doHttpTask
 * call through HttpFactory.getInstance().getHttpInfc() with a fixed URL under BASE_URL_NEW, an
 * HTTP method and a fresh response bean. The exception is boxUpdateBoxProductTag, which takes its
 * response bean from the caller. Only boxQueryMyBox lets the caller choose needHttp; every other
 * method passes true, and all but the two list methods pass a null context.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.my.mydrug.BN_BoxDeleteBoxProduct;
import com.android.medicine.bean.my.mydrug.BN_BoxDetail;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryAllTags;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryMyBox;
import com.android.medicine.bean.my.mydrug.BN_BoxSaveOrUpdateMyBox;
import com.android.medicine.bean.my.mydrug.BN_BoxSimilarDrugs;
import com.android.medicine.bean.my.mydrug.BN_BoxUpdateBoxProductTag;
import com.android.medicine.bean.my.mydrug.BN_DrugGetProductUsage;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 我的药箱
 *
 */
public class API_MyDrug {
    /**
     * Same "box/list" endpoint as queryMyDrugList, but with the no-argument BN_BoxQueryMyBox and
     * the caller's needHttp flag.
     */
    public static void boxQueryMyBox(Context context, HttpParamsModel httpParamsModel, boolean needHttp) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "box/list", httpParamsModel, new BN_BoxQueryMyBox(), needHttp, HttpType.GET);
    }

    /**
     * 查询我的药品盒列表
     *
     * @param httpParamsModel
     */
    public static void queryMyDrugList(Context context, HttpParamsModel httpParamsModel) {
        // The "0" given to BN_BoxQueryMyBox sets this list result apart from keyword search ("1")
        // and tag search ("2"), which build the same response type.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "box/list", httpParamsModel, new BN_BoxQueryMyBox("0"), true, HttpType.GET);
    }

    /**
     * 添加标签
     *
     * @param httpParamsModel
     * @param body
     */
    public static void boxUpdateBoxProductTag(HttpParamsModel httpParamsModel, BN_BoxUpdateBoxProductTag body) {
        // The response object comes from the caller instead of being created here, and the update
        // is sent as a PUT.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "box/update/tag", httpParamsModel, body, true, HttpType.PUT);
    }

    /**
     * 删除我的药盒的药品
     *
     * @param httpParamsModel
     */
    public static void boxDeleteBoxProduct(HttpParamsModel httpParamsModel) {
        // Deletion is also sent as a PUT, not a DELETE.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "box/delete", httpParamsModel, new BN_BoxDeleteBoxProduct(), true, HttpType.PUT);
    }

    public static void queryAllDrugTags(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/queryTags", httpParamsModel, new BN_BoxQueryAllTags(), true, HttpType.GET);
    }

    /**
     * Tag search uses a "familyMedicine/" path rather than a "box/" one, with BN_BoxQueryMyBox
     * built as "2".
     */
    public static void queryMyDrugByTag(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/searchByTag", httpParamsModel, new BN_BoxQueryMyBox("2"), true, HttpType.GET);
    }

    public static void queryMyDrugByKeyword(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/byKeyword", httpParamsModel, new BN_BoxQueryMyBox("1"), true, HttpType.GET);
    }

    /**
     * Usage lookup sits under "drug/" rather than "box/", still on BASE_URL_NEW.
     */
    public static void drugGetProductUsage(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drug/getProductUsage", httpParamsModel, new BN_DrugGetProductUsage(), true, HttpType.GET);
    }

    /**
     * 新增或保存
     *
     * @param httpParamsModel
     */
    public static void boxSaveOrUpdateMyBox(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "box/saveOrUpdate", httpParamsModel, new BN_BoxSaveOrUpdateMyBox(), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 单个药品详情
     *
     * @param httpParamsModel
     */
    public static void boxDetail(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "box/detail", httpParamsModel, new BN_BoxDetail(), true, HttpType.GET);
    }

    /**
     * 同通用名药品
     *
     * @param httpParamsModel
     */
    public static void boxSimilarDrugs(HttpParamsModel httpParamsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "box/similarDrugs", httpParamsModel, new BN_BoxSimilarDrugs(), true, HttpType.GET);
    }

}
