/*
 * Serializable marker type that declares no fields or methods of its own.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_OpenCity implements Serializable {

}
