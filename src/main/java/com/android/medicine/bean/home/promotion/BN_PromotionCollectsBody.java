/*
 * Response body holding the BN_PromotionCollectsBodyList groups for collected promotions; the list
 * is returned by reference and is null until setList runs.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 查询收藏的促销列表
 *
 */
public class BN_PromotionCollectsBody extends MedicineBaseModelBody {
    /**
     * 促销组
     */
   private List<BN_PromotionCollectsBodyList> list;

    public List<BN_PromotionCollectsBodyList> getList() {
        return list;
    }

    public void setList(List<BN_PromotionCollectsBodyList> list) {
        this.list = list;
    }

}
