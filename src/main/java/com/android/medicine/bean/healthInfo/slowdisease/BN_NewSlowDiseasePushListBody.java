/*
 * Body type for BN_SlowDiseasePush holding a private list of BN_NewSlowDiseaseBodyDataPush entries
 * and an int redDot.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_NewSlowDiseasePushListBody extends MedicineBaseModelBody {
    private List<BN_NewSlowDiseaseBodyDataPush> list;
    /**
     * Primitive int, so it reads 0 when never set, never null.
     */
    private int redDot;

    public List<BN_NewSlowDiseaseBodyDataPush> getList() {
        return list;
    }

    public void setList(List<BN_NewSlowDiseaseBodyDataPush> list) {
        this.list = list;
    }

    public int getRedDot() {
        return redDot;
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }
}
