/*
 * Lists coupon type names from the inherited item list and marks one of them as chosen. The row at
 * selectPos gets a visible tick and the highlight colour; every other row hides the tick and uses
 * the plain colour.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.qw.android.R;

/**
 * The coupon type filter of the coupon centre (a popup list of R.array.coupon_types); the chosen
 * type is ticked and coloured.
 */
public class AD_PickCouponFilter extends AD_MedicineBase<String> {

	private final Context context;
	/**
	 * Starts at 0, so the first type shows as chosen until setSelectPos is called. A position
	 * outside the list marks no row at all.
	 */
	private int selectPos = 0;

	public AD_PickCouponFilter(Context context) {
		super(context);
		this.context = context;
	}

	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sort_pro, parent, false);
		}
		TextView tv_str = (TextView) convertView.findViewById(R.id.tv_str);
		ImageView iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
		tv_str.setText(getItem(position));
		boolean selected = position == selectPos;
		iv_gou.setVisibility(selected ? View.VISIBLE : View.GONE);
		tv_str.setTextColor(context.getResources().getColor(selected ? R.color.color_01 : R.color.color_06));
		return convertView;
	}
}
