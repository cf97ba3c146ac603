/*
 * Holds a list of BN_PharmacyCoupon entries over MedicineBaseModelBody. setList and getList only
 * store and return that list, which starts as null.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PharmacyCouponBody extends MedicineBaseModelBody{
    private List<BN_PharmacyCoupon> list;

    public List<BN_PharmacyCoupon> getList() {
        return list;
    }

    public void setList(List<BN_PharmacyCoupon> list) {
        this.list = list;
    }
}
