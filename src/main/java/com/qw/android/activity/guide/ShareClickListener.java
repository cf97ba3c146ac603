/*
 * On a tap, opens sharing for one guide with its title, its content and a link made of the
 * common_url string plus the guide's id.
 */
package com.qw.android.activity.guide;

import android.view.View;

import com.qw.android.R;
import com.qw.android.util.ShareHelper;

import bo.DrugGuideInfo;

/** Shares the message with its page under common_url (drugGuide/shareGuideContent/id). */
public class ShareClickListener implements View.OnClickListener {
	private final DrugGuideInfo guide;

	public ShareClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, DrugGuideInfo guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		// The view's context must be a HealthGuideDetailListActivity, or this cast throws
		// ClassCastException.
		HealthGuideDetailListActivity activity = (HealthGuideDetailListActivity) v.getContext();
		ShareHelper.share(activity, guide.getTitle(), guide.getContent(),
				activity.getString(R.string.common_url) + "drugGuide/shareGuideContent/" + guide.getId());
	}
}
