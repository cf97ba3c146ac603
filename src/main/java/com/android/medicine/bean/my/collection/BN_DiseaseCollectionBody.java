/*
 * A body holding a list of BN_DiseaseCollectionBodyData entries. The setter stores the given list
 * reference as is, including null.
 */
package com.android.medicine.bean.my.collection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseCollectionBody extends MedicineBaseModelBody {
    private List<BN_DiseaseCollectionBodyData> list;

    public List<BN_DiseaseCollectionBodyData> getList() {
        return list;
    }

    public void setList(List<BN_DiseaseCollectionBodyData> list) {
        this.list = list;
    }
}
