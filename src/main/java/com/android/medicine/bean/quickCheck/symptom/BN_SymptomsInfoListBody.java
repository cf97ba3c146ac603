/*
 * Body of the symptom info response, holding one list of BN_SymptomsInfoListBodyData behind a
 * getter and setter. The list is null until set.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SymptomsInfoListBody extends MedicineBaseModelBody {



    private List<BN_SymptomsInfoListBodyData> list;

    public List<BN_SymptomsInfoListBodyData> getList() {
        return list;
    }

    public void setList(List<BN_SymptomsInfoListBodyData> list) {
        this.list = list;
    }


}
