/*
 * Body of the similar-drug response; setList keeps the given list reference and getList returns
 * that same list, or null before any call to setList.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PreparedSimilarDrugListBody extends MedicineBaseModelBody{

    private List<BN_PreparedSimilarDrugListBodyData> list;

    public List<BN_PreparedSimilarDrugListBodyData> getList() {
        return list;
    }

    public void setList(List<BN_PreparedSimilarDrugListBodyData> list) {
        this.list = list;
    }
}
