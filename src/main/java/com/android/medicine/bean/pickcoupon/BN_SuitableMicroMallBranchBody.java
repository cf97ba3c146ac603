/*
 * Holds a response body that pairs a count of suitable micro-mall branches with the list of those
 * branches, each behind a plain getter and setter.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SuitableMicroMallBranchBody extends MedicineBaseModelBody{
    /**
     * The count is kept apart from suitableBranchs and never derived from its size, so the two can
     * disagree. The list is null until set.
     */
    private int suitableBranchCount;
    private List<BN_SuitableMicroMallBranchVo> suitableBranchs;

    public int getSuitableBranchCount() {
        return suitableBranchCount;
    }

    public void setSuitableBranchCount(int suitableBranchCount) {
        this.suitableBranchCount = suitableBranchCount;
    }

    public List<BN_SuitableMicroMallBranchVo> getSuitableBranchs() {
        return suitableBranchs;
    }

    public void setSuitableBranchs(List<BN_SuitableMicroMallBranchVo> suitableBranchs) {
        this.suitableBranchs = suitableBranchs;
    }
}
