/*
 * Back button for the promotion order list screen; its behaviour is inherited from
 * BackClickListener.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.BackClickListener;

public class PromotionOrderBackClickListener extends BackClickListener {

	public PromotionOrderBackClickListener(MyPromotionOrderActivity activity) {
		super(activity);
	}
}
