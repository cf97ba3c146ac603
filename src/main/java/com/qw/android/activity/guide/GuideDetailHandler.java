/*
 * Applies guidance detail results on the UI thread, dismissing the progress dialog first each
 * time. A loaded message fills the views and share fields and sets collected and liked from its
 * status fields, then calls checkLiked when it has a likeId. Later results update collected, liked
 * and the count kept in the guide.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.qw.android.R;

import bo.DrugGuideInfo;

/**
 * Results of the guidance detail: 1 the message (obj), 2 collected or not (arg1), 3 liked or not
 * as checked (arg1), 4 liked, 5 like taken back, 6 failed (obj the message).
 */
public class GuideDetailHandler extends Handler {
	static final int LOADED = 1;
	static final int COLLECTED = 2;
	static final int LIKE_CHECKED = 3;
	static final int LIKED = 4;
	static final int UNLIKED = 5;
	static final int FAILED = 6;

	private final HealthGuideDetailActivity activity;

	public GuideDetailHandler(HealthGuideDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case LOADED:
			DrugGuideInfo guide = (DrugGuideInfo) msg.obj;
			activity.guide = guide;
			activity.shareTitle = guide.getTitle();
			activity.shareContent = guide.getContent();
			activity.classNameText.setText(guide.getItemName());
			activity.titleText.setText(guide.getTitle());
			activity.contentText.setText(Html.fromHtml(guide.getContent() == null ? "" : guide.getContent()));
			activity.dateText.setText(guide.getDate());
			// Shows "item 购买于 store" only when the store name is neither null nor empty; otherwise
			// it shows just the item name.
			activity.buyInfoText.setText(guide.getStoreName() != null && !guide.getStoreName().equals("")
					? guide.getItemName() + " 购买于 " + guide.getStoreName() : guide.getItemName());
			activity.collected = guide.getCollectStatus() == 1;
			showCollected();
			activity.liked = guide.getLikeStatus() == 1;
			showLikes(guide.getLikeCount());
			if (guide.getLikeId() != null && !guide.getLikeId().equals("")) {
				activity.checkLiked();
			}
			break;
		case COLLECTED:
			activity.collected = msg.arg1 == 1;
			showCollected();
			activity.showShortToast(activity.collected ? "收藏成功" : "已取消收藏");
			break;
		case LIKE_CHECKED:
			activity.likeChecked = true;
			activity.liked = msg.arg1 == 1;
			// LIKE_CHECKED and the like results read activity.guide, so they must arrive after
			// LOADED has set it.
			showLikes(activity.guide.getLikeCount());
			break;
		case LIKED:
		case UNLIKED:
			activity.likeRequestPending = false;
			activity.liked = msg.what == LIKED;
			// Example: a count of 3 becomes 4 on LIKED and 2 on UNLIKED; at 0, UNLIKED leaves it
			// at 0.
			activity.guide.setLikeCount(Math.max(0, activity.guide.getLikeCount() + (activity.liked ? 1 : -1)));
			showLikes(activity.guide.getLikeCount());
			break;
		case FAILED:
			activity.likeRequestPending = false;
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private void showCollected() {
		activity.collectText.setText(activity.collected ? "已收藏" : "收藏");
		activity.collectImage.setImageResource(activity.collected ? R.drawable.collect_selected : R.drawable.collect);
	}

	private void showLikes(int count) {
		// A count of 0 or less shows the bare label without a number.
		activity.likeCountText.setText(count > 0 ? "喜欢" + count : "喜欢");
		activity.likeImage.setImageResource(activity.liked ? R.drawable.like_selected : R.drawable.like);
	}
}
