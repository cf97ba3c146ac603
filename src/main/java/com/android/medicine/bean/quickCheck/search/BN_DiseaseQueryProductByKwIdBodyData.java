/*
 * Holds name, diseaseId and type strings, the same field set as BN_DiseaseWikiBodyData in a
 * different order.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_DiseaseQueryProductByKwIdBodyData implements Serializable {
	public String name;
	public String diseaseId;
	public String type;

	public String getName() {
		return name;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getType() {
		return type;
	}
}
