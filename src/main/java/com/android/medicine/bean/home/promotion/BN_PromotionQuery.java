/*
 * Response model for the platform promotion list. The constructor passes eventType straight to
 * MedicineBaseModel, and a BN_PromotionQueryBody is set after construction.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询平台优惠活动列表
 *
 */
public class BN_PromotionQuery extends MedicineBaseModel {

    private BN_PromotionQueryBody body;

    public BN_PromotionQueryBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionQueryBody body) {
        this.body = body;
    }


    public BN_PromotionQuery(String eventType) {
        super(eventType);
    }
}
