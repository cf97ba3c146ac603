/*
 * Member info body extending MedicineBaseModelBody. Sex, allergy, pregnant, birthday, name, age
 * and unit are all strings, alongside a list of BN_QueryMemberSlowDiseaseInfo; it has getters
 * only.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_GetMemberInfoBody extends MedicineBaseModelBody {
	public String sex;
	public String allergy;
	public String pregnant;
	public String birthday;
	public List<BN_QueryMemberSlowDiseaseInfo> slowDiseases;
	public String name;
	/**
	 * age is a string here, while BN_QueryFamilyMembersInfo stores it as an int, so moving it
	 * between the two needs parsing.
	 */
	public String age;
	public String unit;

	public String getSex() {
		return sex;
	}

	public String getAllergy() {
		return allergy;
	}

	public String getPregnant() {
		return pregnant;
	}

	public String getBirthday() {
		return birthday;
	}

	public List<BN_QueryMemberSlowDiseaseInfo> getSlowDiseases() {
		return slowDiseases;
	}

	public String getName() {
		return name;
	}

	public String getAge() {
		return age;
	}

	public String getUnit() {
		return unit;
	}
}
