package com.android.medicineCommon.slidingtab;

/** A tab of a sliding tab strip: its title and the colours of its indicator and divider. */
public class TabItem {

	private final CharSequence title;
	final int indicatorColor;
	final int dividerColor;

	public TabItem(CharSequence title, int indicatorColor, int dividerColor) {
		this.title = title;
		this.indicatorColor = indicatorColor;
		this.dividerColor = dividerColor;
	}

	public CharSequence getTitle() {
		return title;
	}
}
