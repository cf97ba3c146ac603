/*
 * Serializable disease record with id, name and description, holding a list of BN_DiseaseRuleInfo,
 * which in turn holds BN_FormulaInfo lists, forming a three-level tree.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_DiseaseInfo implements Serializable {
	public List<BN_DiseaseRuleInfo> formulaList;
	public String diseaseId;
	public String name;
	public String desc;

	public List<BN_DiseaseRuleInfo> getFormulaList() {
		return formulaList;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
