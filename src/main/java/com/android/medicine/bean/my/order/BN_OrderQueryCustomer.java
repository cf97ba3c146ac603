/*
 * Response wrapper for the customer order query, where body holds the payload and is null until
 * setBody is called.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_OrderQueryCustomer extends MedicineBaseModel{
	private BN_OrderQueryCustomerBody body ;

	public BN_OrderQueryCustomerBody getBody() {
		return body;
	}

	public void setBody(BN_OrderQueryCustomerBody body) {
		this.body = body;
	}

	
}
