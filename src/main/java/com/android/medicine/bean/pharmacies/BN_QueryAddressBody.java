/*
 * Response body that holds a list of BN_Address behind getAddress and setAddress. The list has no
 * default and is null until set.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryAddressBody extends MedicineBaseModelBody {
	
	private List<BN_Address> address;

	public List<BN_Address> getAddress() {
		return address;
	}

	public void setAddress(List<BN_Address> address) {
		this.address = address;
	}
	

}
