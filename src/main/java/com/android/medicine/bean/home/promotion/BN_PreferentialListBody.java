/*
 * Response body that keeps promotion items in two separate lists of BN_PreferentialListItem, hot
 * and normal. Each list stays null until its own setter runs, and the two lists are never merged
 * here.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PreferentialListBody extends MedicineBaseModelBody {
    private List<BN_PreferentialListItem> hotPromotionList;
    private List<BN_PreferentialListItem> normalPromotionList;

    /**
     * The hot and normal lists are read independently, so a caller showing both must null-check
     * each one.
     */
    public List<BN_PreferentialListItem> getHotPromotionList() {
        return hotPromotionList;
    }

    public void setHotPromotionList(List<BN_PreferentialListItem> hotPromotionList) {
        this.hotPromotionList = hotPromotionList;
    }

    public List<BN_PreferentialListItem> getNormalPromotionList() {
        return normalPromotionList;
    }

    public void setNormalPromotionList(List<BN_PreferentialListItem> normalPromotionList) {
        this.normalPromotionList = normalPromotionList;
    }
}
