/*
 * Back button for the promotion order detail screen; its behaviour comes from BackClickListener.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.BackClickListener;

public class PromotionDetailBackClickListener extends BackClickListener {

	public PromotionDetailBackClickListener(MyPromotionOrderDetailActivity activity) {
		super(activity);
	}
}
