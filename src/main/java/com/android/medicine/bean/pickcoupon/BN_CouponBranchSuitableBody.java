/*
 * Holds a response body giving a count of suitable branches and the list of those branches. Each
 * value is exposed through a plain getter and setter, and the list is null until set.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponBranchSuitableBody extends MedicineBaseModelBody {
    /**
     * The count is a separate field, not derived from the list's size, so it can differ from the
     * number of entries returned.
     */
    private int suitableBranchCount;
    private List<BN_CouponBranchSuitableBodyBranch> suitableBranchs;

    public int getSuitableBranchCount() {
        return suitableBranchCount;
    }

    public void setSuitableBranchCount(int suitableBranchCount) {
        this.suitableBranchCount = suitableBranchCount;
    }

    public List<BN_CouponBranchSuitableBodyBranch> getSuitableBranchs() {
        return suitableBranchs;
    }

    public void setSuitableBranchs(List<BN_CouponBranchSuitableBodyBranch> suitableBranchs) {
        this.suitableBranchs = suitableBranchs;
    }
}
