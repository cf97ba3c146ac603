/*
 * Binds each branch activity's title, content and publish time into the marketing detail row
 * layout, which the pharmacy marketing list also uses. Null fields show as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bean.BranchActivity;
import com.qw.android.R;
import java.util.List;

/** A branch's marketing activities: title, content and publish time. */
public class BranchActivityAdapter extends ItemAdapter<BranchActivity> {
	public BranchActivityAdapter(Context context, List<BranchActivity> activities) {
		super(context, activities, R.layout.item_my_marketing_detail_activity);
	}

	@Override
	protected void bind(View row, BranchActivity a, int position) {
		setText(row, R.id.activity_title, a.getTitle());
		setText(row, R.id.activity_detail_tv, a.getContent());
		setText(row, R.id.activity_time, a.getPublishTime());
	}
}
