/*
 * Forms a two-level grouping: a named entry holds a subClass list of
 * BN_DiseaseCommonBodyDataSubclass items, and that list may be null.
 */
package com.android.medicine.bean.quickCheck.disease;

import java.io.Serializable;
import java.util.List;

public class BN_DiseaseCommonBodyData implements Serializable {
	public String name;
	public List<BN_DiseaseCommonBodyDataSubclass> subClass;

	public String getName() {
		return name;
	}

	public List<BN_DiseaseCommonBodyDataSubclass> getSubClass() {
		return subClass;
	}
}
