/*
 * Holds ruleName, ruleDesc and ruleId strings, each returned unchanged by its getter, with no
 * setters.
 */
package com.android.medicine.bean.quickCheck.disease;

import java.io.Serializable;

public class BN_DiseaseFormulaData implements Serializable {
	public String ruleName;
	public String ruleDesc;
	public String ruleId;

	public String getRuleName() {
		return ruleName;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}

	public String getRuleId() {
		return ruleId;
	}
}
