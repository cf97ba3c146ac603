/*
 * Response body that holds the platform's product classification list; list stays null until
 * setList runs.
 */
package com.android.medicine.bean.platformclassify;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PlateformProductClassifyBody extends MedicineBaseModelBody {

    private List<BN_PlatformProductClassifyInfo> list;

    public List<BN_PlatformProductClassifyInfo> getList() {
        return list;
    }

    public void setList(List<BN_PlatformProductClassifyInfo> list) {
        this.list = list;
    }
}
