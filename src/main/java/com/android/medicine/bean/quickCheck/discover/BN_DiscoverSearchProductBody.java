/*
 * Wraps the product search reply as one list of product entries, matching the element type of
 * productList in the combined search body.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 商品
 *
 */
public class BN_DiscoverSearchProductBody extends MedicineBaseModelBody {
    private List<BN_DiscoverSearchProductBodyList> list;
    public List<BN_DiscoverSearchProductBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchProductBodyList> list) {
        this.list = list;
    }

	
}
