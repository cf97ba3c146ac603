/*
 * One row of the coupon order list, filled by bind for each item the adapter hands it. The
 * description line depends on the item's EU_OrderType. THREE shows the gift count between two
 * resource strings; any other or unmatched type shows the discount amount in the same way.
 */
package com.android.medicine.activity.my.mycouponorder;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.order.BN_OrderQueryCustomerBodyList;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_coupon_order)
public class IV_MyCouponOrder extends LinearLayout {

	@ViewById(R.id.coupon_type_tv)
	TextView couponTypeTv;// 优惠单类型
	@ViewById(R.id.coupon_desc_tv)
	TextView couponDescTv;// 优惠单描述（赠送+订单）
	@ViewById(R.id.coupon_drug_tv)
	TextView couponDrugTv;// 优惠单商品（赠送+订单）
	@ViewById(R.id.buy_drug_time_tv)
	TextView buyDrugTimeTv;// 购买时间
	
	private Resources resources;
	private EU_OrderType eu_OrderType;

	public IV_MyCouponOrder(Context context) {
		super(context);
		// Resources are fetched once here and reused by every bind.
		resources = getResources();
	}

	public void bind(BN_OrderQueryCustomerBodyList entity) {
		couponDrugTv.setText(entity.getProName());
		couponTypeTv.setText(entity.getRemark());
		buyDrugTimeTv.setText(entity.getDate());
		eu_OrderType = EU_OrderType.getOrderType(entity.getType());
		if (eu_OrderType == EU_OrderType.THREE) {
			couponDescTv.setText(resources.getString(R.string.my_coupon_order_zs) + entity.getTotalLargess()
					+ resources.getString(R.string.my_coupon_order_jsp));
		} else {
			// The discount is concatenated exactly as stored, with no two-decimal formatting as on
			// the detail screen.
			couponDescTv.setText(resources.getString(R.string.my_coupon_order_yh) + entity.getDiscount()
					+ resources.getString(R.string.my_coupon_order_y));
		}
	}

}
