/*
 * Binds each marketing activity's title, content and time into the marketing detail row layout,
 * whose rows are reused. Any null field shows as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.MarketingActivity;

/** A pharmacy's marketing activities: title, content and dates. */
public class MarketingAdapter extends ItemAdapter<MarketingActivity> {
	public MarketingAdapter(Context context, List<MarketingActivity> activities) {
		super(context, activities, R.layout.item_my_marketing_detail_activity);
	}

	@Override
	protected void bind(View row, MarketingActivity a, int position) {
		setText(row, R.id.activity_title, a.getTitle());
		setText(row, R.id.activity_detail_tv, a.getContent());
		setText(row, R.id.activity_time, a.getTime());
	}
}
