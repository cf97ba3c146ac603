/*
 * Extends MedicineBaseModelBody with a name, links, address and string coordinates, plus a list of
 * BN_RecommendPharmacy branches.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PharmacyDetail_SocietyOpenBody extends MedicineBaseModelBody {
	public List<String> links;
	public String lat;
	public String address;
	public String lng;
	public String name;
	/**
	 * getBranchs returns this list directly; it may be null.
	 */
	public List<BN_RecommendPharmacy> branchs;

	public List<String> getLinks() {
		return links;
	}

	public String getLat() {
		return lat;
	}

	public String getAddress() {
		return address;
	}

	public String getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public List<BN_RecommendPharmacy> getBranchs() {
		return branchs;
	}
}
