/*
 * Response body for the platform panic-buying list, holding entries of
 * BN_PlateformPanicbuyingInfoBody.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 平台 抢购
 */

public class BN_PlateformPanicbuyingListBody extends MedicineBaseModelBody {
    /**
     * Null until setList is called, so callers should check for null before iterating.
     */
    private List<BN_PlateformPanicbuyingInfoBody> list;

    public List<BN_PlateformPanicbuyingInfoBody> getList() {
        return list;
    }

    public void setList(List<BN_PlateformPanicbuyingInfoBody> list) {
        this.list = list;
    }
}
