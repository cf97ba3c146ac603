/*
 * Response wrapper for the full list of medicine tags, holding a BN_BoxQueryAllTagsBody as its
 * body.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 获得所有的用药标签
 */
public class BN_BoxQueryAllTags extends MedicineBaseModel {
	private BN_BoxQueryAllTagsBody body ;

	public BN_BoxQueryAllTagsBody getBody() {
		return body;
	}

	public void setBody(BN_BoxQueryAllTagsBody body) {
		this.body = body;
	}
}
