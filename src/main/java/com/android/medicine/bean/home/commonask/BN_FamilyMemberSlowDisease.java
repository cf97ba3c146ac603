/*
 * Serializable pair of a slowId and a name, exposed through getters over public fields.
 */
package com.android.medicine.bean.home.commonask;

import java.io.Serializable;

public class BN_FamilyMemberSlowDisease implements Serializable {
	public String slowId;
	public String name;

	public String getSlowId() {
		return slowId;
	}

	public String getName() {
		return name;
	}
}
