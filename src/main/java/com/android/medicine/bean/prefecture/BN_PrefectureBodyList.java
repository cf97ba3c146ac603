/*
 * Declares no fields or methods; it only marks its instances as Serializable.
 */
package com.android.medicine.bean.prefecture;

import java.io.Serializable;

public class BN_PrefectureBodyList implements Serializable {

}
