/*
 * Singleton that hands out a shopping cart helper. create maps a boolean or an int type to the
 * ShoppingcartHelper_Pre or the ShoppingcartHelper singleton, both returned as
 * ShoppingcartHelper_Pre_Interface. The factory itself lives in a holder class and is built the
 * first time getInstance is called.
 */
package com.android.medicine.activity.shoppingCard;

import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;

public class ShoppingcartHelperFactory {

    /**
     * The JVM initializes the holder only when getInstance first reads it, which gives lazy
     * creation that is thread-safe without locks.
     */
    private static class LazyHolder {
        private static final ShoppingcartHelperFactory INSTANCE = new ShoppingcartHelperFactory();
    }

    private ShoppingcartHelperFactory() {

    }

    public static final ShoppingcartHelperFactory getInstance() {
        return LazyHolder.INSTANCE;
    }

    public final static int RESERVE = 1;

    public final static int SHOPPINGCART = 2;

    /**
     * true selects RESERVE and false SHOPPINGCART, and both then go through create(int).
     */
    public ShoppingcartHelper_Pre_Interface create(boolean reserve) {
        ShoppingcartHelper_Pre_Interface shoppingcartHelper_pre_interface = null;
        if (reserve) {
            shoppingcartHelper_pre_interface = create(RESERVE);
        } else {
            shoppingcartHelper_pre_interface = create(SHOPPINGCART);
        }
        return shoppingcartHelper_pre_interface;
    }

    public ShoppingcartHelper_Pre_Interface create(int type) {
        ShoppingcartHelper_Pre_Interface shoppingcartHelper_pre_interface = null;
        switch (type) {
            case ShoppingcartHelperFactory.RESERVE:
                shoppingcartHelper_pre_interface = ShoppingcartHelper_Pre.getShoppingCart();
                break;
            case ShoppingcartHelperFactory.SHOPPINGCART:
                shoppingcartHelper_pre_interface = ShoppingcartHelper.getShoppingCart();
                break;
            // Any type other than 1 or 2 falls back to the RESERVE helper, e.g. create(0) returns
            // ShoppingcartHelper_Pre.getShoppingCart().
            default:
                shoppingcartHelper_pre_interface = ShoppingcartHelper_Pre.getShoppingCart();
                break;
        }
        return shoppingcartHelper_pre_interface;
    }

}
