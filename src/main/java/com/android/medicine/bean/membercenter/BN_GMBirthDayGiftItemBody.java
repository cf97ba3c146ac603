/*
 * Holds birthday-gift data: whether a birthday package is enabled, an interval number and the
 * benefit items. The flag and the items are set independently, so a caller should check
 * hasBirthDay before showing items.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GMBirthDayGiftItemBody extends MedicineBaseModelBody{
//	        "hasBirthDay": true, //是否开通生日礼包
//	        "items": [],  // 生日权益列表

    private boolean hasBirthDay;
    /**
     * Plain int that defaults to 0 when never set.
     */
    private int interval;
    private List<BN_GMBenefitItem> items;

    public boolean isHasBirthDay() {
        return hasBirthDay;
    }

    public void setHasBirthDay(boolean hasBirthDay) {
        this.hasBirthDay = hasBirthDay;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<BN_GMBenefitItem> getItems() {
        return items;
    }

    public void setItems(List<BN_GMBenefitItem> items) {
        this.items = items;
    }
}
