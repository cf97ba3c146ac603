/*
 * Holds a formulaName and a formulaId string, each read through a getter, with no setters.
 */
package com.android.medicine.bean.quickCheck.disease;

import java.io.Serializable;

public class BN_DiseaseFormulaDetailData implements Serializable {
	public String formulaName;
	public String formulaId;

	public String getFormulaName() {
		return formulaName;
	}

	public String getFormulaId() {
		return formulaId;
	}
}
