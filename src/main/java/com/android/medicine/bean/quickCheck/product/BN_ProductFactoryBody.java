/*
 * Body holding the factory entries returned for a product.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ProductFactoryBody extends MedicineBaseModelBody {

	private List<BN_ProductFactoryData> list;

	/**
	 * The data-named accessors read and write the field called list; no accessor uses the name
	 * list.
	 */
	public List<BN_ProductFactoryData> getData() {
		return list;
	}

	public void setData(List<BN_ProductFactoryData> data) {
		this.list = data;
	}

}
