/*
 * Wraps a list of similar-patient problem entries, the same element type the combined search body
 * keeps in problemList.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchProblemBody extends MedicineBaseModelBody {
    private List<BN_DiscoverSearchProblemBodyList> list;

    public List<BN_DiscoverSearchProblemBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchProblemBodyList> list) {
        this.list = list;
    }
}
