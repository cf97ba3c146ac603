/*
 * Serializable holder of a boxed creation time, which stays null until assigned.
 */
package com.android.medicine.bean.consultpharmacist;

import java.io.Serializable;

public class BN_ConsultCreateBodyDetails implements Serializable {
	public Long createTime;

	public Long getCreateTime() {
		return createTime;
	}
}
