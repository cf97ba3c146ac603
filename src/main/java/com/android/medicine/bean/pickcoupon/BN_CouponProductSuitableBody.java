/*
 * Holds a response body that pairs a suitable-product count with the list of suitable products.
 * Both are plain fields behind a getter and setter.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponProductSuitableBody extends MedicineBaseModelBody {
    /**
     * The count is stored as given and never recomputed from suitableProducts, so the two can
     * disagree. The list is null until set.
     */
    private int suitableProductCount;
    private List<BN_CouponProductSuitableBodyProduct> suitableProducts;

    public int getSuitableProductCount() {
        return suitableProductCount;
    }

    public void setSuitableProductCount(int suitableProductCount) {
        this.suitableProductCount = suitableProductCount;
    }

    public List<BN_CouponProductSuitableBodyProduct> getSuitableProducts() {
        return suitableProducts;
    }

    public void setSuitableProducts(List<BN_CouponProductSuitableBodyProduct> suitableProducts) {
        this.suitableProducts = suitableProducts;
    }
}
