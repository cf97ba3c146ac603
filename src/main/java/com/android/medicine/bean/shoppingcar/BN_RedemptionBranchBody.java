/*
 * Response body holding a list of redemption branches. The list starts null, and getBranchs
 * returns it without copying.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RedemptionBranchBody extends MedicineBaseModelBody{

    private List<BN_RedemptionBranch> branchs;

    public List<BN_RedemptionBranch> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BN_RedemptionBranch> branchs) {
        this.branchs = branchs;
    }
}
