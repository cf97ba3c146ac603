/*
 * More-menu listener for the promotion order list; the activity fills both arguments.
 */
package com.qw.android.activity.my;

public class PromotionOrderMoreClickListener extends MoreMenuClickListener {

	public PromotionOrderMoreClickListener(MyPromotionOrderActivity activity) {
		super(activity, activity);
	}
}
