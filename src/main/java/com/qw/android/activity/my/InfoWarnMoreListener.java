/*
 * The "more" menu of InfoWarnActivity, which also receives the chosen item.
 */
package com.qw.android.activity.my;

public class InfoWarnMoreListener extends MoreMenuClickListener {

	public InfoWarnMoreListener(InfoWarnActivity activity) {
		super(activity, activity);
	}
}
