package com.qw.android.activity.guide;

/** Takes the like of the article back (/theme/likeHealthCountsDecrease): DetailMessageHandler 3, or 4. */
public class LikeDecreaseTask extends LikePlusTask {

	public LikeDecreaseTask(HealthInfoDetailActivity activity) {
		super(activity, activity.likeDecreaseUrl, DetailMessageHandler.UNLIKED);
	}
}
