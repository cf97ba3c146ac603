/*
 * Declares no fields or methods; it only marks its instances as Serializable.
 */
package com.android.medicine.bean.pickcoupon;

import java.io.Serializable;

public class BN_CouponCondidionsBodyCondidions implements Serializable {

}
