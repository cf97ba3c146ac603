package com.qw.android.activity.drugmanager;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Folds a further record's remark of the same day. */
public class SubRemarkPreDrawListener extends TextSizeDecreaseListener {
	public SubRemarkPreDrawListener(DrugHistoryActivity.DrugRecordAdapter adapter, TextView remark, LinearLayout moreLayout) {
		super(adapter, remark, moreLayout);
	}
}
