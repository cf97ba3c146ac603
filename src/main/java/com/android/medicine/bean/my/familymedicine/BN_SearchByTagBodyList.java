/*
 * Serializable class with no members, so its instances carry no data.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;

public class BN_SearchByTagBodyList implements Serializable {

}
