/*
 * Shows one coupon as a list row. bind copies the coupon's amount, tags, title, applicable-product
 * label and start-end range into text views, then switches between the tv_pick button with its
 * divider and the iv_ylq image depending on whether the coupon is already picked. Tapping tv_pick
 * opens the coupon detail screen for the coupon id, passing the source marker "pickCoupon". The
 * view fields must be filled by IV_PickCoupon_ before bind runs.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pick_coupon_for_pro)
public class IV_PickCoupon extends LinearLayout {

	@ViewById(R.id.tv_coupon_value)
	TextView tv_coupon_value; // 优惠券金额

	@ViewById(R.id.tv_coupon_title)
	TextView tv_coupon_title; // 优惠券标题

	@ViewById(R.id.view_line)
	View view_line;

	@ViewById(R.id.tv_pick)
	TextView tv_pick;

	@ViewById(R.id.iv_ylq)
	ImageView iv_ylq;

	@ViewById(R.id.tv_coupon_sylx)
	TextView tv_coupon_sylx; // 适用类型

	@ViewById(R.id.tv_coupon_time)
	TextView tv_coupon_time; // 使用时间

	@ViewById(R.id.tv_coupon_sytj)
	TextView tv_coupon_sytj;

	@ViewById(R.id.tv_coupon_tag)
	TextView tv_coupon_tag;

	/**
	 * Kept from the constructor and used in the click listener to build the detail Intent and
	 * start it.
	 */
	private Context context;

	public IV_PickCoupon(Context context) {

		super(context);
		this.context = context;
	}

	public void bind(final BN_CouponBodyNew item) {
		tv_coupon_value.setText(item.getCouponHead()); // 优惠券金额

		tv_coupon_sytj.setText(item.getCouponTag());
		tv_coupon_tag.setText(item.getTag());
		tv_coupon_title.setText(item.getTitle()); // 优惠券标题
		tv_coupon_sylx.setText(getAvailableProductStr(item.getAvailableProduct())); // 适用类型

		// Joins the two values with a dash, so begin "A" and end "B" show as "A-B".
		tv_coupon_time.setText(item.getBegin() + "-" + item.getEnd());

		// Both branches set all three views, so a reused row never keeps the state from the
		// previous coupon.
		if (item.isPick()) {
			tv_pick.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
			iv_ylq.setVisibility(View.VISIBLE);
		} else {
			tv_pick.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			iv_ylq.setVisibility(View.GONE);
		}

		// The listener is attached even while tv_pick is hidden. It captures item, so each bind
		// replaces it with one for the current coupon.
		tv_pick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = FG_ZyCouponDetail.createIntent(context, item.getCouponId(), "pickCoupon", "");
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 适用产品类型 1 部分商品适用 2 全场商品通用 3 只适用兑换礼品
	 */
	private String getAvailableProductStr(String availableProduct) {
		// Starts empty, so a null code or any code other than 1, 2 or 3 (for example "4") yields
		// an empty label.
		String str = "";
		if ("1".equals(availableProduct)) {
			str = "部分商品适用";
		} else if ("2".equals(availableProduct)) {
			str = "全场商品通用";
		} else if ("3".equals(availableProduct)) {
			str = "只适用兑换礼品";
		}

		return str;

	}

}
