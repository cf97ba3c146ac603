/*
 * Response model for the branches of a promotion. The constructor forwards eventType to
 * MedicineBaseModel, and the BN_PromotionQueryBranchBody is attached later through setBody.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PromotionQueryBranch extends MedicineBaseModel {

    private BN_PromotionQueryBranchBody body;

    public BN_PromotionQueryBranchBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionQueryBranchBody body) {
        this.body = body;
    }


    public BN_PromotionQueryBranch(String eventType) {
        super(eventType);
    }
}
