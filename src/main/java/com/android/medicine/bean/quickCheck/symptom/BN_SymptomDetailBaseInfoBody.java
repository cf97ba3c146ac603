/*
 * Extends MedicineBaseModelBody with a name, a description and a list of
 * BN_SymptomDetailBaseInfoBodyProperties entries. getProperties hands back the list reference
 * itself, which is null until assigned.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_SymptomDetailBaseInfoBody extends MedicineBaseModelBody {
	public String name;
	public String desc;
	public List<BN_SymptomDetailBaseInfoBodyProperties> properties;

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public List<BN_SymptomDetailBaseInfoBodyProperties> getProperties() {
		return properties;
	}
}
