/*
 * Holds the strings spmCode, name and liter and an int usual that defaults to 0. liter is the only
 * field with a setter, so it alone can be changed through a method rather than direct field
 * access.
 */
package com.android.medicine.bean.quickCheck.symptom;

import java.io.Serializable;

public class BN_SymptomWikiBodyData implements Serializable {
	public String spmCode;
	public int usual;
	public String liter;
	public String name;

	public String getSpmCode() {
		return spmCode;
	}

	public int getUsual() {
		return usual;
	}

	public String getLiter() {
		return liter;
	}

	public void setLiter(String liter) {
		this.liter = liter;
	}

	public String getName() {
		return name;
	}
}
