/*
 * Body that holds the product rows of a factory product-list response; setList keeps the given
 * list reference and getList returns that same list, so a change made through either one shows in
 * both.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FactoryQueryFactoryProductListBody extends MedicineBaseModelBody{
    private List<BN_FactoryQueryFactoryProductListBodyData> list;

    public List<BN_FactoryQueryFactoryProductListBodyData> getList() {
        return list;
    }

    public void setList(List<BN_FactoryQueryFactoryProductListBodyData> list) {
        this.list = list;
    }
}
