/*
 * Holds the same activity id, status and time fields as BN_PanicbuyingInfoBody, but names its
 * product list productList and has no openService flag. It has getters only.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PanicbuyingListBody extends MedicineBaseModelBody {
	public String activityId;
	public int activityStatus;
	public long timestamp;
	public long activityStartTime;
	public long activityEndTime;
	/**
	 * getProductList returns this list itself, not a copy.
	 */
	public List<BN_PanicbuyingProduct> productList;

	public String getActivityId() {
		return activityId;
	}

	public int getActivityStatus() {
		return activityStatus;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getActivityStartTime() {
		return activityStartTime;
	}

	public long getActivityEndTime() {
		return activityEndTime;
	}

	public List<BN_PanicbuyingProduct> getProductList() {
		return productList;
	}
}
