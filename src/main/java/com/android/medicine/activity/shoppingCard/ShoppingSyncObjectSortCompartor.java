/*
 * Orders BN_SyncDataItem entries by getSort, highest value first.
 */
package com.android.medicine.activity.shoppingCard;

import com.android.medicine.bean.shoppingcar.BN_SyncDataItem;

import java.util.Comparator;

public class ShoppingSyncObjectSortCompartor implements Comparator<BN_SyncDataItem> {
    public ShoppingSyncObjectSortCompartor() {
        super();
    }

    @Override
    public int compare(BN_SyncDataItem mode1, BN_SyncDataItem mode2) {
        // Returns 1 when the first sort is lower, so the larger one comes first. Sorts 4 and 9
        // give 1, placing 9 ahead of 4.
        return mode1.getSort() < mode2.getSort() ? 1
                : (mode1.getSort() == mode2.getSort() ? 0 : -1);
    }
}
