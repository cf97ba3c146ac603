/*
 * More-menu listener for the promotion order detail screen; the activity fills both constructor
 * arguments.
 */
package com.qw.android.activity.my;

public class PromotionDetailMoreClickListener extends MoreMenuClickListener {

	public PromotionDetailMoreClickListener(MyPromotionOrderDetailActivity activity) {
		super(activity, activity);
	}
}
