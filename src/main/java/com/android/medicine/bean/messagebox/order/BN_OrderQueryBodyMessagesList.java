/*
 * Serializable class with no fields or methods.
 */
package com.android.medicine.bean.messagebox.order;

import java.io.Serializable;

public class BN_OrderQueryBodyMessagesList implements Serializable {

}
