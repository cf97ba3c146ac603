/*
 * Holds a diseaseId, a name and a type, all Strings, with the same fields as
 * BN_DiseaseCommonBodyDataSubclass.
 */
package com.android.medicine.bean.quickCheck.disease;

import java.io.Serializable;

public class BN_DiseaseWikiBodyData implements Serializable {
	public String diseaseId;
	public String name;
	public String type;

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
