/*
 * A plain ListView under another name. Only the two-argument inflation constructor is provided.
 */
package com.qw.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 分组列表（症状、疾病分类页声明的列表类型；这些页面只用 ListView 的功能）。
 */
public class PinnedHeaderListView extends ListView {

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
