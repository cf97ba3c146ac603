/*
 * Response body for a pharmacy recommendation request, holding the BN_Pharmacy entries.
 */
package com.android.medicine.bean.recommendPharmacies;

import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RecommendPharmaciesBody extends MedicineBaseModelBody{
   /**
    * The list stays null until setList is called, so readers must handle null as well as empty.
    */
   private List<BN_Pharmacy> list;

public List<BN_Pharmacy> getList() {
	return list;
}

public void setList(List<BN_Pharmacy> list) {
	this.list = list;
}
}
