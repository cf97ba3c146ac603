/*
 * Wraps a list of BN_PreferentialListItem; the field is named pros but is exposed only through
 * getList and setList, so the accessor names do not match the field.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PromotionProductBody extends MedicineBaseModelBody {

    private List<BN_PreferentialListItem> pros;

    public List<BN_PreferentialListItem> getList() {
        return pros;
    }

    public void setList(List<BN_PreferentialListItem> list) {
        this.pros = list;
    }
}
