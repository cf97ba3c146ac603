/*
 * Renders one member-benefit gift card: bind picks the background and text colours by whether the
 * item is already the user's, then fills in the card name and description.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 会员福利礼品卡item
 */
@EViewGroup(R.layout.item_hyqy_gift)
public class IV_Member_Qy_Gift_Card extends LinearLayout {
	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.tv_decs)
	TextView tv_decs;
	@ViewById(R.id.rl_bg)
	RelativeLayout rl_bg;

	public IV_Member_Qy_Gift_Card(Context context) {
		super(context);
	}

	/**
	 * Both branches set the background and both text colours, so a recycled view never keeps
	 * another item's styling; the title and description are filled in after the branch for either
	 * state.
	 */
	public void bind(BN_GMBenefitItem gm) {
		if (gm.isMine()) {// 已领取
			rl_bg.setBackgroundResource(R.drawable.hyfl_quan_bg_cs);
			tv_title.setTextColor(getResources().getColor(R.color.color_f4));
			tv_decs.setTextColor(getResources().getColor(R.color.color_f1));
		} else {
			rl_bg.setBackgroundResource(R.drawable.hyfl_quan_bg_hs);
			tv_title.setTextColor(getResources().getColor(R.color.color_t4));
			tv_decs.setTextColor(getResources().getColor(R.color.color_t4));
		}
		tv_title.setText(gm.getCardName());
		tv_decs.setText(gm.getItemDesc());
	}
}
