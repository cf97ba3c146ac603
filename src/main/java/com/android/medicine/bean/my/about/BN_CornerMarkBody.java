/*
 * A body carrying four unread-message counters: consultations, medication reminders, coupons and
 * promotions. Each counter is a plain int with its own getter and setter. No accessor converts or
 * combines the values, so a caller needing a total must read and add the four getters itself.
 */
package com.android.medicine.bean.my.about;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CornerMarkBody extends MedicineBaseModelBody {
    /**
     * 问诊最新消息
     */
    private int cousultUnreadCounts;
    /**
     * 用药提醒
     */
    private int attentionUnreadCounts;
    /**
     * 优惠券消息
     */
    private int couponUnreadCounts;
    /**
     * 促销消息
     */
    private int promotionUnreadCounts;

    public int getCousultUnreadCounts() {
        return cousultUnreadCounts;
    }

    public void setCousultUnreadCounts(int cousultUnreadCounts) {
        this.cousultUnreadCounts = cousultUnreadCounts;
    }

    public int getAttentionUnreadCounts() {
        return attentionUnreadCounts;
    }

    public void setAttentionUnreadCounts(int attentionUnreadCounts) {
        this.attentionUnreadCounts = attentionUnreadCounts;
    }

    public int getCouponUnreadCounts() {
        return couponUnreadCounts;
    }

    public void setCouponUnreadCounts(int couponUnreadCounts) {
        this.couponUnreadCounts = couponUnreadCounts;
    }

    public int getPromotionUnreadCounts() {
        return promotionUnreadCounts;
    }

    /**
     * Accepts any int, negatives included, with no clamping or validation.
     */
    public void setPromotionUnreadCounts(int promotionUnreadCounts) {
        this.promotionUnreadCounts = promotionUnreadCounts;
    }
}
