/*
 * One static index that any code can read or write. It starts at 0.
 */
package com.qw.android.util;

/**
 * 主页（MainActivity）当前选中的标签下标。
 */
public class TabState {

	public static int currentTab = 0;
}
