/*
 * Lists points records: getView inflates a row when none is recycled, then fills title, date and a
 * signed score from the record at that position.
 */
package com.android.medicine.activity.my.mygradescore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.my.gradeandscore.BN_ScoreListItem;
import com.qw.android.R;

import java.util.List;

/**
 * 积分明细: one row per points record, what it was for, when, and the points gained ("+10") or
 * spent ("-5"). It shows the screen's own list, which the screen refills.
 */
public class AD_ScoreList extends BaseAdapter {

	private final Context context;
	/**
	 * Kept by reference, so changes the screen makes to this list show once the adapter is
	 * notified.
	 */
	private final List<BN_ScoreListItem> dataList;

	public AD_ScoreList(Context context, List<BN_ScoreListItem> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled; a new one is inflated only when the list passes none.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_score_list, parent, false);
		}
		BN_ScoreListItem item = dataList.get(position);
		((TextView) convertView.findViewById(R.id.tv_score_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.tv_score_date)).setText(item.getCreateDate());
		int score = item.getScore();
		((TextView) convertView.findViewById(R.id.tv_score_value)).setText(score > 0 ? "+" + score : String.valueOf(score));
		return convertView;
	}
}
