/*
 * Body holding a list of BN_ProductData; toString prints the list under the label data, so its
 * output depends on each element's own toString.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ProductBody extends MedicineBaseModelBody{
	
	private List<BN_ProductData> list;

	
	public List<BN_ProductData> getList() {
		return list;
	}

	public void setList(List<BN_ProductData> list) {
		this.list = list;
	}
	
	
	@Override
	public String toString() {
		return "BN_ProductBody [data=" + list + "]";
	}
	
	
}
