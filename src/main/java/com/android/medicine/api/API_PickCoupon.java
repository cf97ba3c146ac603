/*
 * Builds and sends coupon HTTP requests: listing coupons by area or by user conditions, picking
 * coupons and viewing their details, checking whether a coupon or its code was used, and finding
 * the products and branches a coupon applies to. The class also posts and reads merchant
 * evaluations. Each method creates an HM_HttpTask with a context, an HttpType and a full URL,
 * attaches the caller's parameter model as httpParams, and attaches a response event. That event
 * is usually built here from a task id constant and an empty body object, but a few methods take
 * it from the caller. The task then goes to HttpFactory's task interface. The methods share no
 * state, need no call order and return nothing, so results travel only through the event objects.
 * Most URLs start from FinalData.domian_h5, while the order-check and evaluation calls start from
 * FinalData.BASE_URL_NEW.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.home.promotion.BN_PreferentialPhramsBody;
import com.android.medicine.bean.httpParamModels.HM_CouponBranchSuitableInCity;
import com.android.medicine.bean.httpParamModels.HM_CouponCondidions;
import com.android.medicine.bean.httpParamModels.HM_CouponFilterGroup;
import com.android.medicine.bean.httpParamModels.HM_CouponGetOnlineCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponOrderCheck;
import com.android.medicine.bean.httpParamModels.HM_CouponPick;
import com.android.medicine.bean.httpParamModels.HM_CouponProductSuitable;
import com.android.medicine.bean.httpParamModels.HM_CouponQueryOnline;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.httpParamModels.HM_GetCouponByGroup;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponByGroupBody;
import com.android.medicine.bean.pickcoupon.BN_CouponCondidionsBody;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.BN_CouponProductSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponQueryOnlineByCustomerBody;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.BN_GetOrderBaseCommentBody;
import com.android.medicine.bean.pickcoupon.BN_OrderBaseCommentBody;
import com.android.medicine.bean.pickcoupon.ET_CouponBranchSuitableDB;
import com.android.medicine.bean.pickcoupon.ET_CouponEvaluate;
import com.android.medicine.bean.pickcoupon.ET_CouponProductSuitable;
import com.android.medicine.bean.pickcoupon.ET_CouponQueryOnlineByCustomer;
import com.android.medicine.bean.pickcoupon.ET_CouponQueryOnlineByCustomerDB;
import com.android.medicine.bean.pickcoupon.ET_GetEvaluate;
import com.android.medicine.bean.pickcoupon.ET_PickCouponDetail;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.pickcoupon.HM_GetOrderBaseComment;
import com.android.medicine.bean.pickcoupon.HM_OrderBaseComment;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 优惠券
 *
 * @ClassName: API_PickCoupon
 */
public class API_PickCoupon {


    /**
     * 根据城市区县分类获取所有优惠券
     *
     * @param mActivity
     * @param hm
     */
    public static void getCouponByGroup(Context mActivity, HM_GetCouponByGroup hm) {
        // The URL is domian_h5 followed by a path that begins with a slash, here
        // "/h5/coupon/byGroup", and the request is a GET.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/byGroup");
        param.httpParams = hm;
        // Five methods in this class build an ET_CouponQueryOnlineByCustomer response event. Here
        // the task id TASKID_GET_COUPON_BY_GROUP and the BN_CouponByGroupBody instance are what
        // differ from the others.
        param.etHttpResponse = new ET_CouponQueryOnlineByCustomer(
                ET_CouponQueryOnlineByCustomer.TASKID_GET_COUPON_BY_GROUP, new BN_CouponByGroupBody());
        param.etDataBase = new ET_CouponQueryOnlineByCustomerDB();
        // A database event is attached, but needSaveDB is false, so this task is marked as not
        // saving its result.
        param.needSaveDB = false;
        // Dispatch comes last so every field of the task is set before it is handed over; the
        // outcome is reported only through the attached event.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 根据用户条件查询可用优惠券
     *
     * @param mActivity
     * @param hm
     */
    public static void couponQueryOnlineByCustomer(Context mActivity, HM_CouponQueryOnline hm) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/inCity");
        param.httpParams = hm;
        // Uses the same event class as getCouponByGroup, but with TASKID_COUPONQUERYONLINE and a
        // BN_CouponQueryOnlineByCustomerBody.
        param.etHttpResponse = new ET_CouponQueryOnlineByCustomer(
                ET_CouponQueryOnlineByCustomer.TASKID_COUPONQUERYONLINE,
                new BN_CouponQueryOnlineByCustomerBody());
        param.etDataBase = new ET_CouponQueryOnlineByCustomerDB();
        // As in getCouponByGroup, ET_CouponQueryOnlineByCustomerDB is attached while needSaveDB
        // stays false.
        param.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 领取优惠券
     *
     * @param mActivity
     * @param hm
     */
    public static void couponPickNew(Context mActivity, HM_CouponPick hm,
                                     ET_Base loadingBaseET) {
        // Unlike the listing calls, the response event comes from the caller as loadingBaseET, so
        // the caller picks its type and task id; no database event is set.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/pick");
        param.httpParams = hm;
        param.etHttpResponse = loadingBaseET;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 领取优惠券
     *
     * @param mActivity
     * @param hm
     */
    public static void getCoupon(Context mActivity, HM_CouponGetOnlineCoupon hm) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/getOnlineCoupon");
        param.httpParams = hm;
        // getCoupon and getCouponDetaile build the same event type and body. They differ only in
        // path and in task id, which is TASKID_COUPONGETONLINECOUPON here and
        // TASKID_COUPONGETDETAILE for the platform variant.
        param.etHttpResponse = new ET_PickCouponDetail(ET_PickCouponDetail.TASKID_COUPONGETONLINECOUPON,
                new BN_CouponBodyNew());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 平台券详情
     *
     * @param mActivity
     * @param hm
     */
    public static void getCouponDetaile(Context mActivity, HM_CouponGetOnlineCoupon hm) {
        // Platform coupons use the "/h5/paltform/coupon/" prefix, written exactly as here, instead
        // of "/h5/coupon/".
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/paltform/coupon/getOnlineCoupon");
        param.httpParams = hm;
        param.etHttpResponse = new ET_PickCouponDetail(ET_PickCouponDetail.TASKID_COUPONGETDETAILE,
                new BN_CouponBodyNew());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 查询优惠券是否使用过
     *
     * @param mActivity
     * @param hm
     */
    public static void couponShow(Context mActivity, HM_CouponShow hm, String path,
                                  HttpType httpType, int taskid) {
        // Both the HTTP type and the path come from the caller. The path is joined after "/h5/"
        // with nothing added, so "coupon/show" gives domian_h5 + "/h5/coupon/show", and a path
        // that starts with a slash would produce a double slash.
        HM_HttpTask param = new HM_HttpTask(mActivity, httpType, FinalData.domian_h5
                + "/h5/" + path);
        param.httpParams = hm;
        // The caller's taskid goes into the ET_UseCoupon event, so different calls can carry
        // different ids while sharing the same event class and BN_CouponShowBody.
        param.etHttpResponse = new ET_UseCoupon(taskid, new BN_CouponShowBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 查询优惠券code是否使用过
     *
     * @param mActivity
     * @param hm
     */
    public static void couponShowCode(Context mActivity, HM_CouponShow hm, int taskid) {
        // A fixed GET form of couponShow for the showCode path; only the task id is left to the
        // caller.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5 + "/h5/coupon/showCode");
        param.httpParams = hm;
        param.etHttpResponse = new ET_UseCoupon(taskid, new BN_CouponShowBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * A GET whose path is supplied by the caller and appended to BASE_URL_NEW. Its result arrives
     * as an ET_UseCoupon with the fixed id TASKID_COUPONORDERCHECK and a BN_CouponOrderCheck body.
     */
    public static void couponOrderCheck(Context mActivity, HM_CouponOrderCheck hm, String url_api_path) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.BASE_URL_NEW
                + url_api_path);
        param.httpParams = hm;
        param.etHttpResponse = new ET_UseCoupon(ET_UseCoupon.TASKID_COUPONORDERCHECK,
                new BN_CouponOrderCheck());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);

    }


    /**
     * 查询适用的商品
     *
     * @param mActivity
     * @param hm
     */
    public static void productSuitableInBranch(Context mActivity, HM_CouponProductSuitable hm) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/product/suitableInBranch");
        param.httpParams = hm;
        // The body is a BN_CouponProductSuitableBody under TASKID_COUPONPRODUCTSUITABLE, and no
        // database event is attached.
        param.etHttpResponse = new ET_CouponProductSuitable(
                ET_CouponProductSuitable.TASKID_COUPONPRODUCTSUITABLE,
                new BN_CouponProductSuitableBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }


    /**
     * 查询优惠券适用的门店
     *
     * @param mActivity
     * @param hm
     */
    public static void couponBranchSuitableInCity(Context mActivity,
                                                  HM_CouponBranchSuitableInCity hm, ET_Base et) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/querySuitableBranchsInCity");
        param.httpParams = hm;
        param.etHttpResponse = et;
        // This is the only request in the class that sets needSaveDB to true, pairing the caller's
        // event with ET_CouponBranchSuitableDB.
        param.etDataBase = new ET_CouponBranchSuitableDB();
        param.needSaveDB = true;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 提交商家基本评价
     *
     * @param mActivity
     * @param hm
     */
    public static void orderBaseComment(Context mActivity, HM_OrderBaseComment hm, String url_api_path) {
        // Evaluations are sent with POST_KEY_VALUE, the only non-GET type fixed in this class, to
        // BASE_URL_NEW plus the caller's path.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.POST_KEY_VALUE,
                FinalData.BASE_URL_NEW + url_api_path);
        param.httpParams = hm;
        param.etHttpResponse = new ET_CouponEvaluate(ET_CouponEvaluate.TASKID_COUPONEVALUATE,
                new BN_OrderBaseCommentBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 获取商家基本评价l评价查询
     *
     * @param mActivity
     * @param hm
     */
    public static void getOrderBaseComment(Context mActivity, HM_GetOrderBaseComment hm) {
        // The fixed path has no leading slash and is appended straight to BASE_URL_NEW, whereas
        // the domian_h5 paths in this class begin with a slash.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.BASE_URL_NEW + "appraise/byConsult");
        param.httpParams = hm;
        param.etHttpResponse = new ET_GetEvaluate(ET_GetEvaluate.TASKID_GETEVALUATE,
                new BN_GetOrderBaseCommentBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }


    /**
     * 查询优惠券条件
     *
     * @param mActivity
     * @param hm
     */
    public static void couponCondidions(Context mActivity, HM_CouponCondidions hm) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/condidions");
        param.httpParams = hm;
        // Coupon conditions reuse ET_CouponQueryOnlineByCustomer with TASKID_COUPONCONDIDION and a
        // BN_CouponCondidionsBody.
        param.etHttpResponse = new ET_CouponQueryOnlineByCustomer(
                ET_CouponQueryOnlineByCustomer.TASKID_COUPONCONDIDION, new BN_CouponCondidionsBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }


    /**
     * 根据机构id查询优惠券
     *
     * @param mActivity
     * @param hm
     */
    public static void couponByPharms(Context mActivity, HM_CouponFilterGroup hm) {
        // This path sits under "/act/" rather than "/h5/" on the same domian_h5 base, and its body
        // is a BN_PreferentialPhramsBody from the home promotion beans.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/act/coupon/filterGroup");
        param.httpParams = hm;
        param.etHttpResponse = new ET_CouponQueryOnlineByCustomer(
                ET_CouponQueryOnlineByCustomer.TASKID_COUPONPHARMS, new BN_PreferentialPhramsBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }

    /**
     * 查询优惠券适用门店
     *
     * @param mActivity
     * @param hm
     */
    public static void querySutiablePharmacy(Context mActivity, HM_QuerySuitablePharmacy hm) {
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/querySuitableBranchs");
        param.httpParams = hm;
        // Reports under TASKID_QUREYSUITABLEPHARMACY with a BN_CouponBranchSuitableBody and,
        // unlike couponBranchSuitableInCity, attaches no database event.
        param.etHttpResponse = new ET_CouponQueryOnlineByCustomer(
                ET_CouponQueryOnlineByCustomer.TASKID_QUREYSUITABLEPHARMACY, new BN_CouponBranchSuitableBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);

    }

    /**
     * 获得M+店铺账户 下 所有门店 优惠券列表
     *
     * @param mActivity
     * @param hm
     * @param et
     */
    public static void querySuitableMshopBranchsInCity(Context mActivity, HM_QuerySuitablePharmacy hm, ET_Base et) {
        // As in couponPickNew, the caller supplies the response event and no database save is set
        // up; it takes the same HM_QuerySuitablePharmacy model as querySutiablePharmacy.
        HM_HttpTask param = new HM_HttpTask(mActivity, HttpType.GET, FinalData.domian_h5
                + "/h5/coupon/querySuitableMshopBranchsInCity");
        param.httpParams = hm;
        param.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(param);
    }
}
