/*
 * Holds a response body that carries a list of coupon condition entries together with a
 * conditionCounts number.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponCondidionsBody extends MedicineBaseModelBody{
    /**
     * conditionCounts is set independently of the list, so nothing here keeps it equal to
     * conditions.size(). It stays 0 until set.
     */
    private int conditionCounts;
    private List<BN_CouponCondidionsBodyCondidions> conditions;

    public int getConditionCounts() {
        return conditionCounts;
    }

    public void setConditionCounts(int conditionCounts) {
        this.conditionCounts = conditionCounts;
    }

    public List<BN_CouponCondidionsBodyCondidions> getConditions() {
        return conditions;
    }

    public void setConditions(List<BN_CouponCondidionsBodyCondidions> conditions) {
        this.conditions = conditions;
    }
}
