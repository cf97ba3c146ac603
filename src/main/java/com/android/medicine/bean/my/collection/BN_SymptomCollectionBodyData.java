/*
 * Serializable symptom entry keyed by spmCode, with name and desc; all are strings exposed through
 * getters only.
 */
package com.android.medicine.bean.my.collection;

import java.io.Serializable;

public class BN_SymptomCollectionBodyData implements Serializable {
	public String spmCode;
	public String name;
	public String desc;

	public String getSpmCode() {
		return spmCode;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
