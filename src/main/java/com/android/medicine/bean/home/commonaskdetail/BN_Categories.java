/*
 * Response model whose body wraps the category list; its only constructor passes an event type to
 * the base model.
 */
package com.android.medicine.bean.home.commonaskdetail;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_Categories extends MedicineBaseModel {

	private BN_CategoriesBody body;

	@Override
	public String toString() {
		// String concatenation calls the body's own toString, or prints null when no body is set.
		return "CommonAskCategories [body=" + body + "]";
	}

	public BN_CategoriesBody getBody() {
		return body;
	}

	public void setBody(BN_CategoriesBody body) {
		this.body = body;
	}

	public BN_Categories(String eventType) {
		super(eventType);

	}

}
