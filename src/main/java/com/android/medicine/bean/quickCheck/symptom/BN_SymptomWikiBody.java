/*
 * Body of the symptom wiki response, holding a list of BN_SymptomWikiBodyData that getList returns
 * as the stored reference.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SymptomWikiBody extends MedicineBaseModelBody {
    private List<BN_SymptomWikiBodyData> list;

    public List<BN_SymptomWikiBodyData> getList() {
        return list;
    }

    public void setList(List<BN_SymptomWikiBodyData> list) {
        this.list = list;
    }
}
