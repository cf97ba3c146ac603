/*
 * Body type holding a private list of BN_NewSlowDiseaseBodyData entries for BN_NewSlowDisease,
 * reachable only through getList and setList and null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_NewSlowDiseaseListBody extends MedicineBaseModelBody {
    private List<BN_NewSlowDiseaseBodyData> list;

    public List<BN_NewSlowDiseaseBodyData> getList() {
        return list;
    }

    public void setList(List<BN_NewSlowDiseaseBodyData> list) {
        this.list = list;
    }
}
