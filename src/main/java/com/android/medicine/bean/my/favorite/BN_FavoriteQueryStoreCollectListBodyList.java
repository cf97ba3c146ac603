/*
 * Declares no fields or methods of its own; it only marks the type as Serializable.
 */
package com.android.medicine.bean.my.favorite;

import java.io.Serializable;

public class BN_FavoriteQueryStoreCollectListBodyList implements Serializable {

}
