/*
 * Response body extending MedicineBaseModelBody with an activity id, an openService flag, a status
 * code, three long times and a list of BN_PanicbuyingProduct. Each getter returns its field as
 * stored.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PanicbuyingInfoBody extends MedicineBaseModelBody {
	public String activityId;
	public boolean openService;
	public int activityStatus;
	public long timestamp;
	public long activityStartTime;
	public long activityEndTime;
	/**
	 * getList hands out this same list object, so edits made through the getter change this body;
	 * the field stays null until assigned.
	 */
	public List<BN_PanicbuyingProduct> list;

	public String getActivityId() {
		return activityId;
	}

	public boolean isOpenService() {
		return openService;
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

	public List<BN_PanicbuyingProduct> getList() {
		return list;
	}
}
