/*
 * Body extending MedicineBaseModelBody for one marketing activity. It holds title, content and
 * activity id, a single image url plus a list of BN_MarketingActivitiesBodyDataImgs, a publish
 * time as a string, and deleted, expired and source as ints. All getters return their fields
 * unchanged.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_MarketingActivitiesBodyData extends MedicineBaseModelBody {
	public String title;
	public String content;
	public String activityId;
	public String imgUrl;
	public List<BN_MarketingActivitiesBodyDataImgs> imgs;
	/**
	 * deleted and expired are ints, not booleans; nothing here maps them to flags.
	 */
	public int deleted;
	public int expired;
	public String publishTime;
	public int source;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public List<BN_MarketingActivitiesBodyDataImgs> getImgs() {
		return imgs;
	}

	public int getDeleted() {
		return deleted;
	}

	public int getExpired() {
		return expired;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public int getSource() {
		return source;
	}
}
