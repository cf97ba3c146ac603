/*
 * Feeds a ViewPager with one page per group card rule. The owner calls initItem with the rule
 * list, and the pager then uses getCount, instantiateItem and destroyItem to build and drop pages.
 * Each page shows the card name, an optional colored level label, and a nested ListView whose
 * AD_Rules adapter receives the rule's desc data.
 */
package com.android.medicine.activity.my.wallet.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.my.wallet.AD_Rules;
import com.android.medicine.bean.my.wallet.BN_GroupDepositCardRule;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 群卡明细列表
 */
public class AD_CardRule extends PagerAdapter {

	/**
	 * Backing list. initItem replaces its contents in place, so the reference itself never
	 * changes.
	 */
	private List<BN_GroupDepositCardRule> imageObjList = new ArrayList<BN_GroupDepositCardRule>();
	private LayoutInflater inflater;
	private Context context;

	public AD_CardRule(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument is ignored and keeps the current items. A non-null list, even an empty one,
	 * replaces them.
	 */
	public void initItem(List<BN_GroupDepositCardRule> items) {
		if (items != null) {
			imageObjList.clear();
			imageObjList.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return imageObjList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// page key.
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {

		// Inflated without attaching so the parent's layout params apply. The view is added to the
		// pager by hand further down, at index 0.
		View imageLayout = inflater.inflate(R.layout.item_cardrule, view,
				false);
		BN_GroupDepositCardRule item = imageObjList.get(position);
		TextView tv_card_leaval = (TextView) imageLayout
				.findViewById(R.id.tv_card_leavel);
		TextView tv_card_name = (TextView) imageLayout
				.findViewById(R.id.tv_card_name);
		ListView lv_rules = (ListView) imageLayout.findViewById(R.id.lv_rules);
		// With no card color the level label is hidden. Otherwise the label's background must be a
		// GradientDrawable, and the string goes through Color.parseColor, which throws
		// IllegalArgumentException on a malformed value.
		if (TextUtils.isEmpty(item.getCardColor())) {
			tv_card_leaval.setVisibility(View.GONE);
		} else {
			// 得到GradientDrawable对象
			GradientDrawable gradientDrawable = (GradientDrawable) tv_card_leaval
					.getBackground();
			// 修改颜色
			gradientDrawable.setColor(Color.parseColor(item.getCardColor()));
		}
		tv_card_name.setText(item.getCardName());
		AD_Rules ad_rules = new AD_Rules(context, "#5A6B84");
		lv_rules.setAdapter(ad_rules);

		ad_rules.setDatas(item.getDesc());
		((ViewPager) view).addView(imageLayout, 0);

		return imageLayout;

	}

}
