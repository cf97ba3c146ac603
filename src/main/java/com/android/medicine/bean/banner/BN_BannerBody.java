/*
 * Holds the list of banner entries from a banner reply, along with two groups of int constants:
 * display positions numbered 0 to 4 and banner type codes.
 */
package com.android.medicine.bean.banner;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * com.android.medicine.bean.banner
 */
public class BN_BannerBody extends MedicineBaseModelBody {

    /**
     * The list is null until setList is called. getList returns the stored reference itself, so
     * changes made through it show up in this body.
     */
    private List<BN_BannerBodyBanners> list;

    /**
     * Fields in an interface are implicitly public static final, so code reads them as
     * BannerShowPosition.HOME without an instance.
     */
    public interface BannerShowPosition {
        int MAIN_HOME = 0;
        int HOME = 1;
        int PREFERENTIAL = 2;
        int PICKCOUPON = 3;
        int CHANNEL = 4;
    }

    /**
     * The type codes are not contiguous. Values 10 to 12, 15 and 22 to 34 have no constant here.
     */
    public interface BannerType {
        int type_1 = 1;// 咨询、商品详情
        int type_2 = 2;// 网页
        int type_3 = 3;// 图片
        int type_4 = 4;// 视频
        int type_5 = 5;// 优惠券列表
        int type_6 = 6;// 优惠券商品-合作须知
        int type_7 = 7;// 优惠券商品-页面开关
        int type_8 = 8;// 咨询列表
        int type_9 = 9;// 咨询页面滑动
        int type_13 = 13;//跳转到最新资讯title标志
        int type_14 = 14;//跳转到图片问诊（筛选图文问诊）
        int type_16 = 16;// 今日优惠商品
        int type_17 = 17;// 药品券优惠列表
        int type_18 = 18;// 服务券优惠列表
        int type_19 = 19;// 体检检查套餐优惠列表
        int type_20 = 20;// 图片问诊详情
        int type_21 = 21;// 图文问诊
        int type_35 = 35;//用户信息完善
        int type_36 = 36;//跳转到我的绑定药师页面
        int type_37 = 37;//跳转到我的收藏页面
        int type_38 = 38;//跳转到检查检验小知识活动页面
        int type_39 = 39;//跳转到我的返现页面
    }

    public BN_BannerBody() {

    }

    public List<BN_BannerBodyBanners> getList() {
        return list;
    }

    public void setList(List<BN_BannerBodyBanners> list) {
        this.list = list;
    }



}
