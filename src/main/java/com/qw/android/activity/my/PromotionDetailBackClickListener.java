package com.qw.android.activity.my;

public class PromotionDetailBackClickListener extends BackClickListener {

	public PromotionDetailBackClickListener(MyPromotionOrderDetailActivity activity) {
		super(activity);
	}
}
