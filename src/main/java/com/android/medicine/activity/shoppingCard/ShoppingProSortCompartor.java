/*
 * Orders BN_Shoppingcart_Product items by getSortNum, largest first.
 */
package com.android.medicine.activity.shoppingCard;

import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;

import java.util.Comparator;

public class ShoppingProSortCompartor implements Comparator<BN_Shoppingcart_Product> {

    @Override
    public int compare(BN_Shoppingcart_Product mode1, BN_Shoppingcart_Product mode2) {
        // The less-than test unboxes both numbers. Equality uses intValue because == on two
        // Integer objects would compare references. Values 2 and 7 give 1, so 7 sorts first.
        return mode1.getSortNum() < mode2.getSortNum() ? 1
                : (mode1.getSortNum().intValue() == mode2.getSortNum().intValue() ? 0 : -1);
    }

}
