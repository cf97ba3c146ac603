/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.android.medicine.bean.home.scan;

import java.io.Serializable;

public class BN_GetOrderData implements Serializable {

}
