/*
 * Orders BN_ShoppingcarDataMode items by getSort in descending order.
 */
package com.android.medicine.activity.shoppingCard;

import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;

import java.util.Comparator;

public class ShoppingObjectSortCompartor implements Comparator<BN_ShoppingcarDataMode> {

    @Override
    public int compare(BN_ShoppingcarDataMode mode1,
                       BN_ShoppingcarDataMode mode2) {
        // Returns 1 when the first is smaller, so larger values sort first. Sorts 3 and 5 give 1,
        // putting 5 before 3, and equal sorts give 0.
        return mode1.getSort() < mode2.getSort() ? 1
                : (mode1.getSort() == mode2.getSort() ? 0 : -1);
    }

}
