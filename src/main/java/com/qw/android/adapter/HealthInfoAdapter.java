/*
 * Starts empty and shows the health articles held in the list that getItems returns. That is the
 * backing list itself, so a caller that changes it must then call notifyDataSetChanged. Null
 * titles and times show as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.ArrayList;
import java.util.List;
import model.HealthInfo;

/** Health articles: title, date, praise and read counts. */
public class HealthInfoAdapter extends ItemAdapter<HealthInfo> {
	public HealthInfoAdapter(Context context) {
		super(context, new ArrayList<HealthInfo>(), R.layout.item_healthinfo_list);
	}

	public List<HealthInfo> getItems() {
		return items;
	}

	@Override
	protected void bind(View row, HealthInfo h, int position) {
		setText(row, R.id.tv_item_healthinfo_content, h.getTitle());
		setText(row, R.id.tv_item_healthinfo_date, h.getTime());
		setText(row, R.id.tv_item_healthinfo_praise_count, String.valueOf(h.getGoodCount()));
		setText(row, R.id.tv_item_healthinfo_read_count, String.valueOf(h.getReadCount()));
	}
}
