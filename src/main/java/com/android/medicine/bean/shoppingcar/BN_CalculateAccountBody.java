/*
 * Response body that returns only the payable amount as a double, which reads 0.0 until
 * setPayableAccounts stores a value.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 购物车处理 类功能描述
 *
 */
public class BN_CalculateAccountBody extends MedicineBaseModelBody {

	/**
	 * 
	 * 应付帐款·
	 */
	private double payableAccounts;


	public double getPayableAccounts() {
		return payableAccounts;
	}

	public void setPayableAccounts(double payableAccounts) {
		this.payableAccounts = payableAccounts;
	}
	

	
	
	
}
