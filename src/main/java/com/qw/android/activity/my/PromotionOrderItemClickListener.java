/*
 * Turns a tap on the promotion order list into a launch of the detail screen, handing the order
 * object over through a Bundle.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped order's detail (PROMOTION_ORDER_EXTRA). */
public class PromotionOrderItemClickListener implements AdapterView.OnItemClickListener {
	private final MyPromotionOrderActivity activity;

	public PromotionOrderItemClickListener(MyPromotionOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at or past the end of orderList are ignored, so with three orders a tap at position
		// 3 returns here instead of failing on get.
		if (position >= activity.orderList.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		// The order travels serialized, so its class must be Serializable for putSerializable to
		// accept it.
		bundle.putSerializable(MyPromotionOrderActivity.PROMOTION_ORDER_EXTRA, activity.orderList.get(position));
		activity.startActivityWithExtras(activity, MyPromotionOrderDetailActivity.class, false, "in", bundle);
	}
}
