/*
 * Holds a name and a bodyCode string, each read through a getter.
 */
package com.android.medicine.bean.quickCheck.disease;

import java.io.Serializable;

public class BN_BodyPartBodyData implements Serializable {
	public String name;
	public String bodyCode;

	public String getName() {
		return name;
	}

	public String getBodyCode() {
		return bodyCode;
	}
}
