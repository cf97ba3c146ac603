/*
 * Response body that splits cart branches into two lists of the same element type, branchs and
 * reserveBranchs. Both start null and are returned without copying.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ShoppingCardListBody extends MedicineBaseModelBody{

    private List<BN_CartBranch> branchs;
    /**
     * Kept separate from branchs, and nothing here moves entries between the two lists or removes
     * duplicates.
     */
    private List<BN_CartBranch> reserveBranchs;

    public List<BN_CartBranch> getReserveBranchs() {
        return reserveBranchs;
    }

    public void setReserveBranchs(List<BN_CartBranch> reserveBranchs) {
        this.reserveBranchs = reserveBranchs;
    }

    public List<BN_CartBranch> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BN_CartBranch> branchs) {
        this.branchs = branchs;
    }

}
