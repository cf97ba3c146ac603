/*
 * Body of the related-disease response, holding one list of BN_AssociationDiseaseBodyData. getList
 * returns the stored reference, which is null until set.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AssociationDiseaseBody extends MedicineBaseModelBody {
    private List<BN_AssociationDiseaseBodyData> list;

    public List<BN_AssociationDiseaseBodyData> getList() {
        return list;
    }

    public void setList(List<BN_AssociationDiseaseBodyData> list) {
        this.list = list;
    }
}
