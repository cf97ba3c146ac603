/*
 * Shows one option in the coupon filter popup, marking the selected option with a visible icon and
 * a different text color.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠卷筛选
 * 
 * 
 */
@EViewGroup(R.layout.layout_popwindow_item_filter)
public class IV_PickCouponFilter extends LinearLayout {

	@ViewById(R.id.iv_price)
	ImageView iv_price ; 
	@ViewById(R.id.tv_price)
	TextView tv_price ; 

	public IV_PickCouponFilter(Context context) {
		super(context);
	}
	

	public void bind(String content   , boolean isSelected  ) { 
		// Unselected options remove the icon from layout (GONE) and use color_07, while selected
		// ones use color_02.
		iv_price.setVisibility(isSelected ? View.VISIBLE: View.GONE);
		tv_price.setTextColor(isSelected ? getResources().getColor(R.color.color_02) : getResources().getColor(R.color.color_07));
		tv_price.setText(content);
	}
 

}
