/*
 * A body holding a list of BN_SymptomCollectionBodyData entries. The setter stores the given list
 * reference as is, including null.
 */
package com.android.medicine.bean.my.collection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SymptomCollectionBody extends MedicineBaseModelBody {
    private List<BN_SymptomCollectionBodyData> list;

    public List<BN_SymptomCollectionBodyData> getList() {
        return list;
    }

    public void setList(List<BN_SymptomCollectionBodyData> list) {
        this.list = list;
    }
}
