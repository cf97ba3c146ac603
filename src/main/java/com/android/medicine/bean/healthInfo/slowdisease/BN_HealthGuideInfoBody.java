/*
 * Body type whose public list holds BN_HealthGuideInfo entries; BN_HealthGuide carries it, and the
 * list is null rather than empty until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HealthGuideInfoBody extends MedicineBaseModelBody {
    public List<BN_HealthGuideInfo> list;

    public List<BN_HealthGuideInfo> getList() {
        return list;
    }

    public void setList(List<BN_HealthGuideInfo> list) {
        this.list = list;
    }
}
