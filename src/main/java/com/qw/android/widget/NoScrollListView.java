/*
 * Adds nothing to MyListView but its name. The constructor passes context and attributes straight
 * through.
 */
package com.qw.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.medicine.widget.MyListView;

/**
 * 嵌在滚动页面里、展开全部条目的列表（即 MyListView）。
 */
public class NoScrollListView extends MyListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
