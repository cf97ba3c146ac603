/*
 * Shows the items of the base adapter's data, with a tick and highlight colour on the row at
 * selectedPos. Every other row gets the tick hidden and the plain colour. Calling setSelectedPos
 * redraws the visible rows.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.qw.android.R;

/**
 * 二级分类 (the right column of ClassifyPopMenu): the children of the chosen class, with a tick on
 * the chosen one (selectedPos, -1 for none).
 */
public class AD_PopThreeCategory extends AD_MedicineBase<BN_PlatformProductClassifyInfo> {

	private final Context context;
	/**
	 * -1 matches no position, so no row shows the tick until one is chosen.
	 */
	private int selectedPos = -1;

	public AD_PopThreeCategory(Context context) {
		super(context);
		this.context = context;
	}

	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
		// Makes the visible rows bind again, so the tick moves at once.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no view holder, so the views are looked up on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sort_pro, parent, false);
		}
		LinearLayout ly_content = (LinearLayout) convertView.findViewById(R.id.ly_content);
		TextView tv_str = (TextView) convertView.findViewById(R.id.tv_str);
		ImageView iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
		BN_PlatformProductClassifyInfo classifyInfo = getItem(position);
		tv_str.setText(classifyInfo.getClassName());
		ly_content.setBackgroundColor(context.getResources().getColor(R.color.color_f4));
		// Both branches set the tick and the colour, so a recycled row never keeps the previous
		// row's tick. For example, with selectedPos 2 only row 2 shows it.
		if (position == selectedPos) {
			iv_gou.setVisibility(View.VISIBLE);
			tv_str.setTextColor(context.getResources().getColor(R.color.color_01));
		} else {
			iv_gou.setVisibility(View.GONE);
			tv_str.setTextColor(context.getResources().getColor(R.color.color_06));
		}
		return convertView;
	}
}
