/*
 * Response body holding promotion groups as BN_PromotionQueryBodyList entries; getList returns the
 * stored reference, which is null when nothing has been set.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 查询平台优惠活动列表
 *
 */
public class BN_PromotionQueryBody extends MedicineBaseModelBody {
    /**
     *促销组
     */
   private List<BN_PromotionQueryBodyList> list;

    public List<BN_PromotionQueryBodyList> getList() {
        return list;
    }

    public void setList(List<BN_PromotionQueryBodyList> list) {
        this.list = list;
    }

}
