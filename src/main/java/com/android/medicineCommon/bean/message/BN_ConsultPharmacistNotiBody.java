/*
 * Adds the list of consult notices to the shared status and paging fields; the list stays null
 * until set and is held as given.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;
import java.util.List;

/** Answer of the consult notice query. */
public class BN_ConsultPharmacistNotiBody extends MedicineBaseModelBody {

	private List<ConsultPharmacistNoti> consults;

	public List<ConsultPharmacistNoti> getConsults() {
		return consults;
	}

	public void setConsults(List<ConsultPharmacistNoti> consults) {
		this.consults = consults;
	}

}
