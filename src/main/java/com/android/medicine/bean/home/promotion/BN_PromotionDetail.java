/*
 * Response model holding a BN_PromotionDetailBody. It declares no constructor, so it gets Java's
 * default one, which calls MedicineBaseModel's no-argument constructor.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询促销详细信息
 */
public class BN_PromotionDetail extends MedicineBaseModel {

    public BN_PromotionDetailBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionDetailBody body) {
        this.body = body;
    }

    private BN_PromotionDetailBody body;
}
