/*
 * Response body wrapping a list of BN_GroupProduct. getList returns the stored reference itself,
 * so changes to that list show up in this body.
 */
package com.android.medicine.bean.platformclassify;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PlateformProductListBody extends MedicineBaseModelBody {

    private List<BN_GroupProduct> list;

    public List<BN_GroupProduct> getList() {
        return list;
    }

    public void setList(List<BN_GroupProduct> list) {
        this.list = list;
    }
}
