package com.qw.android.activity.guide;

/** Takes the like of the message back (/mbr/likeCountsDecrease): GuideDetailHandler 5, or 6. */
public class GroupClickListener extends LikeAddTask {

	public GroupClickListener(HealthGuideDetailActivity activity) {
		super(activity, activity.likeDecreaseUrl, GuideDetailHandler.UNLIKED);
	}
}
