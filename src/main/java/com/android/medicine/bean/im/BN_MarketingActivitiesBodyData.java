package com.android.medicine.bean.im;

import java.io.Serializable;
import java.util.List;

public class BN_MarketingActivitiesBodyData implements Serializable {
	public String title;
	public String content;
	public String activityId;
	public String imgUrl;
	public int apiStatus;
	public String apiMessage;
	public List<BN_MarketingActivitiesBodyDataImgs> imgs;
	public int deleted;
	public int expired;
	public String publishTime;
	public String source;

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

	public int getApiStatus() {
		return apiStatus;
	}

	public String getApiMessage() {
		return apiMessage;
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

	public String getSource() {
		return source;
	}
}
