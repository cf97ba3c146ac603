/*
 * Declares no fields or methods; its instances carry only the Serializable marker.
 */
package com.android.medicine.bean.pickcoupon;

import java.io.Serializable;

public class BN_PickCouponBannerBodyBanners implements Serializable {

}
