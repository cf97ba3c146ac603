/*
 * Carries an activity status, a long timestamp and a list of BN_PlateformPanicbuyingProduct on top
 * of MedicineBaseModelBody. It has no activity id and no start or end times.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PlateformPanicbuyingInfoBody extends MedicineBaseModelBody {
	public int activityStatus;
	public long timestamp;
	public List<BN_PlateformPanicbuyingProduct> promotionProducts;

	public int getActivityStatus() {
		return activityStatus;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public List<BN_PlateformPanicbuyingProduct> getPromotionProducts() {
		return promotionProducts;
	}
}
