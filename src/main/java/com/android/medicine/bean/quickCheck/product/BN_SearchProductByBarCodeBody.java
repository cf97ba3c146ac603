/*
 * Serializable body holding the list of barcode search results; setList keeps the caller's list
 * reference rather than making a copy.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_SearchProductByBarCodeBody extends MedicineBaseModelBody  implements Serializable{
	/**
	 * Deserialization checks this value against the one recorded in the stream.
	 */
	private static final long serialVersionUID = 1L;
	private List<BN_SearchProductByBarCodeData> list;

	public List<BN_SearchProductByBarCodeData> getList() {
		return list;
	}

	public void setList(List<BN_SearchProductByBarCodeData> list) {
		this.list = list;
	}
  
}
