/*
 * Body that holds BN_healthQueryHealthProgramBodyList entries; getList returns the very list
 * passed to setList, or null if setList was never called.
 */
package com.android.medicine.bean.quickCheck.healthindicator;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_healthQueryHealthProgramBody extends MedicineBaseModelBody{

    private List<BN_healthQueryHealthProgramBodyList> list;

    public List<BN_healthQueryHealthProgramBodyList> getList() {
        return list;
    }

    public void setList(List<BN_healthQueryHealthProgramBodyList> list) {
        this.list = list;
    }
}
