/*
 * Declares no members, so instances carry no state of their own.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_RedemptionBranch implements Serializable {

}
