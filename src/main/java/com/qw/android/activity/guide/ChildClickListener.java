/*
 * Applies guidance message list results on the UI thread. Page results copy cachedList into
 * guideList, replacing its contents on the first page, and set the footer and the empty view. Like
 * and collect results clear busyCollect and update the entries whose likeId or id matches.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import bo.DrugGuideInfo;

/**
 * Results of the guidance message list: 0 the first page, 1 a further page (both from
 * cachedList), 3 a like changed (obj likeId, arg1 new state; arg1 -1 and obj the message when
 * it failed), 4 a collect changed (obj id, arg1 new state; -1 likewise).
 */
public class ChildClickListener extends Handler {
	static final int LOAD_LIST = 0;
	static final int LOAD_MORE = 1;
	static final int LIKE = 3;
	static final int COLLECT = 4;

	private final HealthGuideDetailListActivity activity;

	public ChildClickListener(HealthGuideDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LOAD_LIST:
		case LOAD_MORE:
			activity.dismissProgress();
			activity.hasLoaded = true;
			activity.keepLoading = false;
			// The first page clears guideList and builds a new adapter, adding the footer before
			// setAdapter, the order older list views need for a footer to show.
			if (msg.what == LOAD_LIST) {
				activity.guideList.clear();
				activity.adapter = activity.new GuideDetailAdapter(activity);
				if (activity.hasNextPage) {
					activity.listView.addFooterView(activity.footerView);
				}
				activity.listView.setAdapter(activity.adapter);
			}
			activity.guideList.addAll(activity.cachedList);
			// The count check stops the removal when no footer was added.
			if (!activity.hasNextPage && activity.listView.getFooterViewsCount() > 0) {
				activity.listView.removeFooterView(activity.footerView);
			}
			activity.footerView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(activity.guideList.isEmpty() ? View.VISIBLE : View.GONE);
			activity.adapter.notifyDataSetChanged();
			break;
		case LIKE:
		case COLLECT:
			activity.busyCollect = false;
			// On failure obj holds the message text, not an id.
			if (msg.arg1 < 0) {
				activity.showShortToast((String) msg.obj);
				return;
			}
			for (DrugGuideInfo guide : activity.guideList) {
				if (msg.what == LIKE && msg.obj.equals(guide.getLikeId())) {
					guide.setLikeStatus(msg.arg1);
					// Example: 5 likes become 6 when arg1 is 1 and 4 otherwise; Math.max keeps a
					// count of 0 from dropping to -1.
					guide.setLikeCount(Math.max(0, guide.getLikeCount() + (msg.arg1 == 1 ? 1 : -1)));
				} else if (msg.what == COLLECT && msg.obj.equals(guide.getId())) {
					guide.setCollectStatus(msg.arg1);
				}
			}
			if (msg.what == COLLECT) {
				activity.showShortToast(msg.arg1 == 1 ? "收藏成功" : "已取消收藏");
			}
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
