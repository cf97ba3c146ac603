package com.qw.android.activity.my;

public class PromotionOrderBackClickListener extends BackClickListener {

	public PromotionOrderBackClickListener(MyPromotionOrderActivity activity) {
		super(activity);
	}
}
