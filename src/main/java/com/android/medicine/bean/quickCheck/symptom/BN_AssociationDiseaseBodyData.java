/*
 * Holds a name, a description, a diseaseId and a type, all strings in public fields with getters,
 * inside a Serializable holder.
 */
package com.android.medicine.bean.quickCheck.symptom;

import java.io.Serializable;

public class BN_AssociationDiseaseBodyData implements Serializable {
	public String name;
	public String desc;
	public String diseaseId;
	public String type;

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getType() {
		return type;
	}
}
