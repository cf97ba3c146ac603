/*
 * Gives named config kinds integer codes; value() returns the code set at declaration, for example
 * 7 for coupon.
 */
package com.android.medicine.activity.home;

public enum ConfigInfoEnum {

    couponPromotion(2),
    outerLink(1),
    normal(9),
    coupon(7),
    couponProduct(8),
    ;

    private int value = 0;

    private ConfigInfoEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
