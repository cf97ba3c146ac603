/*
 * Response body carrying a list of BN_ShippingGoodsBodyList entries; getList returns the stored
 * reference itself, which is null when unset.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ShippingGoodsBody extends MedicineBaseModelBody {

    private List<BN_ShippingGoodsBodyList> list;

    public List<BN_ShippingGoodsBodyList> getList() {
        return list;
    }

    public void setList(List<BN_ShippingGoodsBodyList> list) {
        this.list = list;
    }
}
