/*
 * Holds full-gift data: a flag saying whether the gift applies and the product items offered. full
 * defaults to false and items stays null until set, so check both before use.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GMFullGiftItemBody extends MedicineBaseModelBody{
//	         "full": true,  //是否满赠
//	        "items": [],  // 满赠的产品信息

    private boolean full;
    private List<BN_GMBenefitItem> items;

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public List<BN_GMBenefitItem> getItems() {
        return items;
    }

    public void setItems(List<BN_GMBenefitItem> items) {
        this.items = items;
    }
}
