/*
 * Serializable product entry for medication reminders: id, name, image and spec, a usage
 * description, three take-medicine strings and a boolean ckeck flag. All fields are public and
 * read through getters; there are no setters.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;

public class BN_MedicationRemindPro implements Serializable {
	public String proId;
	public String proName;
	public String drugMethodDesc;
	public String takeMedicineFirst;
	public String takeMedicineMid;
	public String takeMedicineLast;
	public String proImgUrl;
	public String proSpec;
	/**
	 * ckeck has only the getter isCkeck, so changing it means writing the public field directly.
	 */
	public boolean ckeck;

	public String getProId() {
		return proId;
	}

	public String getProName() {
		return proName;
	}

	public String getDrugMethodDesc() {
		return drugMethodDesc;
	}

	public String getTakeMedicineFirst() {
		return takeMedicineFirst;
	}

	public String getTakeMedicineMid() {
		return takeMedicineMid;
	}

	public String getTakeMedicineLast() {
		return takeMedicineLast;
	}

	public String getProImgUrl() {
		return proImgUrl;
	}

	public String getProSpec() {
		return proSpec;
	}

	public boolean isCkeck() {
		return ckeck;
	}
}
