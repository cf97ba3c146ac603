package com.qw.android.activity.drugmanager;

import android.widget.ImageView;
import android.widget.TextView;

/** "More" of a further record's remark of the same day. */
public class SubRemarkClickListener extends TextSizeIncreaseListener {
	public SubRemarkClickListener(DrugHistoryActivity.DrugRecordAdapter adapter, TextView remark, TextView moreText,
			ImageView arrow) {
		super(adapter, remark, moreText, arrow);
	}
}
