/*
 * Serializable marker type that declares no fields or methods of its own.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_Expert implements Serializable {

}
