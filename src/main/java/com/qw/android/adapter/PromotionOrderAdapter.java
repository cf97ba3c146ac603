/*
 * Lists promotion orders one per row, binding type name, description, title and buy time;
 * setOrders replaces the list through the inherited setData.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Promotion;

/** A customer's promotion orders: kind, description, product and time. */
public class PromotionOrderAdapter extends ItemAdapter<Promotion> {
	public PromotionOrderAdapter(Context context, List<Promotion> orders) {
		super(context, orders, R.layout.item_my_coupon_order);
	}

	public void setOrders(List<Promotion> orders) {
		setData(orders);
	}

	@Override
	protected void bind(View row, Promotion o, int position) {
		setText(row, R.id.coupon_type_tv, o.getTypeName());
		setText(row, R.id.coupon_desc_tv, o.getDesc());
		// The promotion's title fills the drug field.
		setText(row, R.id.coupon_drug_tv, o.getTitle());
		setText(row, R.id.buy_drug_time_tv, o.getBuyTime());
	}
}
