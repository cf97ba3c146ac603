/*
 * Holds a list of BN_PharmacyComment entries named appraises on MedicineBaseModelBody. The list is
 * stored and returned by reference, and it is null until set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PharmacyCommentListBody extends MedicineBaseModelBody {
    private List<BN_PharmacyComment> appraises;

    public List<BN_PharmacyComment> getAppraises() {
        return appraises;
    }

    public void setAppraises(List<BN_PharmacyComment> appraises) {
        this.appraises = appraises;
    }
}
