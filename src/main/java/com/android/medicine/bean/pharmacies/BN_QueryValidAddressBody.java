/*
 * Response body that keeps BN_Address entries in two lists, address and disabledAddress, each read
 * and set on its own. Neither list has a default, so either may be null.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryValidAddressBody extends MedicineBaseModelBody{
	
	private List<BN_Address> address;
	
	private List<BN_Address> disabledAddress;

	public List<BN_Address> getAddress() {
		return address;
	}

	public void setAddress(List<BN_Address> address) {
		this.address = address;
	}

	public List<BN_Address> getDisabledAddress() {
		return disabledAddress;
	}

	public void setDisabledAddress(List<BN_Address> disabledAddress) {
		this.disabledAddress = disabledAddress;
	}

	
}
