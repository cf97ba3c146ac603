/*
 * Response model for a category's item list, with three constructors: no argument, a result code,
 * or an event type, each handled by the base model.
 */
package com.android.medicine.bean.home.commonaskdetail;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CategoriesList extends MedicineBaseModel {

	private BN_CategoriesListBody body;

	public BN_CategoriesListBody getBody() {
		return body;
	}

	public void setBody(BN_CategoriesListBody body) {
		this.body = body;

	}
	
	public BN_CategoriesList() {

	}

	public BN_CategoriesList(int code) {
		super(code);
	}

	public BN_CategoriesList(String eventType) {
		super(eventType);

	}

}
