/*
 * Response body of a score-mall product exchange, carrying the resulting order id, an exchange
 * code and a tip string. The fields are only stored and returned, with no checks.
 */
package com.android.medicine.bean.scoremall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MallProExchangeBody extends MedicineBaseModelBody {

	private String orderId;
	private String exchangeCode;
	private String tip;

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
