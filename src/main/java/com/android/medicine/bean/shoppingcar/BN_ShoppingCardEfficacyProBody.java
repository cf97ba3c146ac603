/*
 * Response body with two product lists of different element types, one for grouped products and
 * one for category products. Both lists start null, and the getters return the stored lists
 * without copying, so callers must check for null and know that their edits change this body.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicine.bean.pharmacies.BN_EfficacyProduct;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 购物车效力商品列表
 */
public class BN_ShoppingCardEfficacyProBody extends MedicineBaseModelBody {

    public List<BN_GroupProduct> getEfficacyProductList() {
        return efficacyProductList;
    }

    public void setEfficacyProductList(List<BN_GroupProduct> efficacyProductList) {
        this.efficacyProductList = efficacyProductList;
    }

    public List<BN_EfficacyProduct> getCategoryProList() {
        return categoryProList;
    }

    public void setCategoryProList(List<BN_EfficacyProduct> categoryProList) {
        this.categoryProList = categoryProList;
    }

    /**
     * efficacyProductList holds BN_GroupProduct while categoryProList holds BN_EfficacyProduct, so
     * the element types do not follow the field names.
     */
    private List<BN_GroupProduct> efficacyProductList;
    private List<BN_EfficacyProduct> categoryProList;
}
