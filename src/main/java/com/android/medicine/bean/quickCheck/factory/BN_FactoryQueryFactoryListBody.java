/*
 * Body of the factory-list response, holding the rows as BN_FactoryQueryFactoryListBodyData items;
 * getList returns the stored list itself, which is null if setList was never called.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FactoryQueryFactoryListBody extends MedicineBaseModelBody{

    private List<BN_FactoryQueryFactoryListBodyData> list;

    public List<BN_FactoryQueryFactoryListBodyData> getList() {
        return list;
    }

    public void setList(List<BN_FactoryQueryFactoryListBodyData> list) {
        this.list = list;
    }
}
