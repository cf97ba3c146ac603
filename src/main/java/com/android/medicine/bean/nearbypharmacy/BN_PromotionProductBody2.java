/*
 * Wraps a list of BN_promotionProduct; getList returns the same reference passed to setList, not a
 * copy, and null before any set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PromotionProductBody2 extends MedicineBaseModelBody {

    private List<BN_promotionProduct> list;

    public List<BN_promotionProduct> getList() {
        return list;
    }

    public void setList(List<BN_promotionProduct> list) {
        this.list = list;
    }
}
