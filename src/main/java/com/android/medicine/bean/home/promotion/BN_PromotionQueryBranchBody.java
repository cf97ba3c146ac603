/*
 * Response body listing BN_PromotionQueryBranchBodyList entries for a promotion; the list is
 * stored and returned by reference and is null until setList is called.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 根据促销id查询适用的药店列表
 */
public class BN_PromotionQueryBranchBody extends MedicineBaseModelBody {
   private List<BN_PromotionQueryBranchBodyList> list;

    public List<BN_PromotionQueryBranchBodyList> getList() {
        return list;
    }

    public void setList(List<BN_PromotionQueryBranchBodyList> list) {
        this.list = list;
    }

}
