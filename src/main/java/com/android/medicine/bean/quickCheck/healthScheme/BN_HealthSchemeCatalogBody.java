/*
 * Body of the catalog response; getList returns the stored list itself, which is null until
 * setList is called.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HealthSchemeCatalogBody extends MedicineBaseModelBody{

    private List<BN_HealthSchemeCatalogBodyData> list;

    public List<BN_HealthSchemeCatalogBodyData> getList() {
        return list;
    }

    public void setList(List<BN_HealthSchemeCatalogBodyData> list) {
        this.list = list;
    }
}
