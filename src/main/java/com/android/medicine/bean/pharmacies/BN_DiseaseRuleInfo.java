/*
 * Middle level of the disease tree: a rule's id, name and description plus its BN_FormulaInfo
 * entries, each of which lists BN_PharmacyProduct items.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_DiseaseRuleInfo implements Serializable {
	public List<BN_FormulaInfo> formulaDetail;
	public String ruleId;
	public String ruleName;
	public String ruleDesc;

	public List<BN_FormulaInfo> getFormulaDetail() {
		return formulaDetail;
	}

	public String getRuleId() {
		return ruleId;
	}

	public String getRuleName() {
		return ruleName;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}
}
