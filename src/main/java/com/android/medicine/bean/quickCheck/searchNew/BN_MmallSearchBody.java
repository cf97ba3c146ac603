/*
 * Response body for the product search, holding two separate lists, products and branchs, which
 * are read and replaced only through getters and setters.
 */
package com.android.medicine.bean.quickCheck.searchNew;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 线上商品接口
 */
public class BN_MmallSearchBody extends MedicineBaseModelBody {

    //商品信息
    private List<BN_MmallSearchBodyMicroMallProductSearch> products;

    //商品关联门店信息
    private List<BN_MmallSearchBodyMicroMallBranch> branchs;


    /**
     * Returns the stored list reference, which is null until something sets the field.
     */
    public List<BN_MmallSearchBodyMicroMallProductSearch> getProducts() {
        return products;
    }

    public void setProducts(List<BN_MmallSearchBodyMicroMallProductSearch> products) {
        this.products = products;
    }

    public List<BN_MmallSearchBodyMicroMallBranch> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BN_MmallSearchBodyMicroMallBranch> branchs) {
        this.branchs = branchs;
    }
}
