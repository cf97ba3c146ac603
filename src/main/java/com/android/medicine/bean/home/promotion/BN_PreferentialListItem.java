/*
 * Describes one product in a promotion listing: its id, name, spec, factory and image URL, plus
 * its promotion data. The promotion data takes two shapes: a list of BN_ActivityCategoryVo
 * entries, and two fixed four-slot arrays of flags and descriptions. Alongside these sit a show
 * count and booleans for display. No method here derives one of these fields from another, so they
 * agree only if the caller sets them together.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PreferentialListItem extends MedicineBaseModelBody {

    private String proId;
    private String proName;

    /**
     * Defaults to 0 and is never computed from promotionList; for example, setting it to 2 while
     * the list holds five entries is accepted without any check.
     */
    private int promotionShowCount;//展示优惠活动数量
    private boolean isPromotionShowAll;//展示优惠活动全部
    /**
     * Starts as four false flags, and promotionDesc starts as four null strings; the four slots
     * match the count of the ActivityType constants, but nothing here maps an index to a constant.
     */
    private boolean[] promotionStatus = new boolean[4];//优惠活动状态
    private String[] promotionDesc = new String[4];//活动优惠信息

    /**
     * 展示更多活动（大于两个）
     */
    private boolean isMoreThan2;
    /**
     * 是否有优惠活动
     */
    private boolean isHavePromotion;


    public int getPromotionShowCount() {
        return promotionShowCount;
    }

    public void setPromotionShowCount(int promotionShowCount) {
        this.promotionShowCount = promotionShowCount;
    }

    public boolean isPromotionShowAll() {
        return isPromotionShowAll;
    }

    public void setPromotionShowAll(boolean isPromotionShowAll) {
        this.isPromotionShowAll = isPromotionShowAll;
    }

    /**
     * Returns the live array, so writing an element through the result changes this item without
     * calling the setter.
     */
    public boolean[] getPromotionStatus() {
        return promotionStatus;
    }

    /**
     * Replaces the whole array reference, so an array of any length, or null, can be installed;
     * later reads by index must allow for that.
     */
    public void setPromotionStatus(boolean[] promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String[] getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String[] promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    /**
     * Returns the flag exactly as it was set; it is not recomputed from the size of promotionList.
     */
    public boolean isMoreThan2() {
        return isMoreThan2;
    }

    public void setMoreThan2(boolean isMoreThan2) {
        this.isMoreThan2 = isMoreThan2;
    }

    public boolean isHavePromotion() {
        return isHavePromotion;
    }

    public void setHavePromotion(boolean isHavePromotion) {
        this.isHavePromotion = isHavePromotion;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Stored as given and never checked against the size of promotionList.
     */
    public boolean isMultiPromotion() {
        return multiPromotion;
    }

    public void setMultiPromotion(boolean multiPromotion) {
        this.multiPromotion = multiPromotion;
    }

    /**
     * Returns null until setPromotionList runs; an empty list is stored and returned unchanged.
     */
    public List<BN_ActivityCategoryVo> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<BN_ActivityCategoryVo> promotionList) {
        this.promotionList = promotionList;
    }

    private String spec;
    private String factoryName;
    private String imgUrl;
    private boolean multiPromotion;

    /**
     * 优惠活动
     */
    private List<BN_ActivityCategoryVo> promotionList;


}
