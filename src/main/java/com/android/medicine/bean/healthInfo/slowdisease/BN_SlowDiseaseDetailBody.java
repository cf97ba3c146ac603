/*
 * Body type whose public list holds BN_SlowDiseaseDetailInfo entries for BN_SlowDiseaseDetail;
 * getList returns the same list reference, so changes through it affect this body.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SlowDiseaseDetailBody extends MedicineBaseModelBody {
    public List<BN_SlowDiseaseDetailInfo> list;

    public List<BN_SlowDiseaseDetailInfo> getList() {
        return list;
    }

    public void setList(List<BN_SlowDiseaseDetailInfo> list) {
        this.list = list;
    }
}
