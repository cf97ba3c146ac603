/*
 * Response wrapper for the favourite store list: it extends the shared base model and holds one
 * body object, reached through its getter and setter.
 */
package com.android.medicine.bean.my.favorite;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_FavoriteQueryStoreCollectList extends
		MedicineBaseModel {
	private BN_FavoriteQueryStoreCollectListBody body;

	public BN_FavoriteQueryStoreCollectListBody getBody() {
		return body;
	}

	public void setBody(
			BN_FavoriteQueryStoreCollectListBody body) {
		this.body = body;
	}

}
