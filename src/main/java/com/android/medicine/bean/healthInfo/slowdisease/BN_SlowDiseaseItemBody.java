/*
 * Body type whose public list holds BN_SlowDiseaseItemInfo entries; setList stores the given
 * reference as is, so the caller and this body share the list.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SlowDiseaseItemBody extends MedicineBaseModelBody {
    public List<BN_SlowDiseaseItemInfo> list;

    public List<BN_SlowDiseaseItemInfo> getList() {
        return list;
    }

    public void setList(List<BN_SlowDiseaseItemInfo> list) {
        this.list = list;
    }
}
