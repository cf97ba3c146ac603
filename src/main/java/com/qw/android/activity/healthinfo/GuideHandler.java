package com.qw.android.activity.healthinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.GuideMessage;

/**
 * 1: adds the loaded page of guide messages, more may follow while pages come full; 3: the load
 * failed (obj: the message); 4: a like was given (arg1 1) or taken back (arg1 0) on the message
 * whose id is obj.
 */
public class GuideHandler extends Handler {
	private final HealthGuideDetailListActivity activity;

	public GuideHandler(HealthGuideDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.footerView.setVisibility(View.GONE);
		if (msg.what == 1) {
			activity.guideList.addAll(activity.cachedGuides);
			activity.hasMore = activity.cachedGuides.size() >= activity.pageSize;
			activity.currentPage++;
			activity.noRecordLayout.setVisibility(activity.guideList.size() == 0 ? View.VISIBLE : View.GONE);
			if (activity.adapter == null) {
				activity.listView.addFooterView(activity.footerView);
				activity.adapter = activity.new GuideDetailAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else if (msg.what == 4) {
			activity.liking = false;
			activity.unliking = false;
			for (GuideMessage guide : activity.guideList) {
				if (guide.getId() != null && guide.getId().equals(msg.obj)) {
					guide.setLikeState(msg.arg1);
					guide.setLikeCount(Math.max(0, guide.getLikeCount() + (msg.arg1 == 1 ? 1 : -1)));
				}
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.liking = false;
			activity.unliking = false;
			activity.showShortToast((String) msg.obj);
		}
	}
}
