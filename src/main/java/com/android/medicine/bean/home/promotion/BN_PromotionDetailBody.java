/*
 * Detail body extending MedicineBaseModelBody: status codes, title, description, url and id, a
 * validity window kept as two strings, three int limits and counts, and a list of
 * BN_PromotionDetailBodyProducts. Every field is public and has a plain getter.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PromotionDetailBody extends MedicineBaseModelBody {
	public int status;
	public int pushStatus;
	public String title;
	/**
	 * validBegin and validEnd are strings, so comparing them as dates needs parsing outside this
	 * class.
	 */
	public String validBegin;
	public String validEnd;
	public int limitTotal;
	public int statTotal;
	public int limitPersonTimes;
	public String desc;
	/**
	 * getProducts returns this list itself, not a copy.
	 */
	public List<BN_PromotionDetailBodyProducts> products;
	public String id;
	public String url;

	public int getStatus() {
		return status;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public String getTitle() {
		return title;
	}

	public String getValidBegin() {
		return validBegin;
	}

	public String getValidEnd() {
		return validEnd;
	}

	public int getLimitTotal() {
		return limitTotal;
	}

	public int getStatTotal() {
		return statTotal;
	}

	public int getLimitPersonTimes() {
		return limitPersonTimes;
	}

	public String getDesc() {
		return desc;
	}

	public List<BN_PromotionDetailBodyProducts> getProducts() {
		return products;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
