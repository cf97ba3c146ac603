/*
 * Response wrapper for a medicine-box import, holding a BN_BoxSimilarDrugsBody with the
 * similar-drug list.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 药箱导入返回数据
 */
public class BN_BoxSimilarDrugs extends MedicineBaseModel {

	private BN_BoxSimilarDrugsBody body;

	public BN_BoxSimilarDrugsBody getBody() {
		return body;
	}

	public void setBody(BN_BoxSimilarDrugsBody body) {
		this.body = body;
	}
}
