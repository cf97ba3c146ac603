/*
 * Declares a type that has no fields, no methods and no supertype other than Object.
 */
package com.android.medicine.bean.quickCheck.discover;

public class BN_DiscoverSearchHotWordBodyHostWord {
}
