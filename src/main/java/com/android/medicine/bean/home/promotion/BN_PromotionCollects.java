/*
 * Response model for the collected-promotions query. The constructor forwards eventType to the
 * MedicineBaseModel constructor, and the body is attached later through setBody.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询收藏的促销列表
 *
 */
public class BN_PromotionCollects extends MedicineBaseModel {

    public BN_PromotionCollects(String eventType) {
        super(eventType);
    }

    private BN_PromotionCollectsBody body;

    public BN_PromotionCollectsBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionCollectsBody body) {
        this.body = body;
    }
}
