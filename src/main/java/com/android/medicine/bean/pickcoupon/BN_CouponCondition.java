/*
 * Wraps a list of condition strings. getConditions returns the stored list itself, which is null
 * until assigned.
 */
package com.android.medicine.bean.pickcoupon;

import java.io.Serializable;
import java.util.List;

public class BN_CouponCondition implements Serializable {
	public List<String> conditions;

	public List<String> getConditions() {
		return conditions;
	}
}
