/*
 * Coupon card widget inflated from XML. Once inflation finishes it looks up its child views, and
 * the public methods then fill them from a BN_CouponBodyNew or switch its style. showCouponView
 * and showCouponDetailView set the left labels, the title, the applicability text, the validity
 * period and a vertically stacked tag. The other methods toggle the status stamp, the overdue
 * overlay, the selected border, the detail colours and a link that opens a product detail screen.
 * The divider between the two halves is a SplitView, and setSelected and setCouponDetailStyle
 * forward their state to it so its drawing matches the card backgrounds.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

public class CouponView extends RelativeLayout {
	private TextView tv_left01;
	private TextView tv_left02;
	private TextView tv_by;
	private TextView tv_right01;
	private TextView tv_right02;
	private TextView tv_ljsy;
	private TextView tv_right03;
	private TextView tv_tag;
	private ImageView iv_status;
	private View v_overdue;
	private SplitView split_view;
	private LinearLayout ll_left;
	private LinearLayout ll_right;
	private ImageView iv_select_icon;

	public CouponView(Context context) {
		super(context);
	}

	public CouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Child lookups happen here because the children exist only after XML inflation. Every other
	 * method uses these fields, so they must not be called before this has run, or a field is
	 * still null.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	private void bindViews() {
		tv_left01 = (TextView) findViewById(R.id.tv_left01);
		tv_left02 = (TextView) findViewById(R.id.tv_left02);
		tv_by = (TextView) findViewById(R.id.tv_by);
		tv_right01 = (TextView) findViewById(R.id.tv_right01);
		tv_right02 = (TextView) findViewById(R.id.tv_right02);
		tv_ljsy = (TextView) findViewById(R.id.tv_ljsy);
		tv_right03 = (TextView) findViewById(R.id.tv_right03);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		iv_status = (ImageView) findViewById(R.id.iv_status);
		v_overdue = findViewById(R.id.v_overdue);
		split_view = (SplitView) findViewById(R.id.split_view);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		iv_select_icon = (ImageView) findViewById(R.id.iv_select_icon);

	}

	/**
	 * 设置优惠券信息
	 * 
	 * @param coupon
	 */
	public void showCouponView(BN_CouponBodyNew coupon) {
		// A scope of 9 hides the head and tag labels and shows tv_by in their place. Any other
		// scope shows the head and tag text and hides tv_by.
		if (coupon.getScope() == 9) {
			tv_left01.setVisibility(View.GONE);
			tv_left02.setVisibility(View.GONE);
			tv_by.setVisibility(View.VISIBLE);
		} else {
			tv_left01.setVisibility(View.VISIBLE);
			tv_left02.setVisibility(View.VISIBLE);
			tv_by.setVisibility(View.GONE);
			tv_left01.setText(coupon.getCouponHead());
			tv_left02.setText(coupon.getCouponTag());
		}
		// This is the only line that differs from showCouponDetailView, which reads getCouponTitle
		// instead of getTitle.
		tv_right01.setText(coupon.getTitle());
		tv_right02.setText(getAvailableProductStr(coupon.getAvailableProduct()));
		// The period is plain concatenation of the two values with a hyphen, so begin "A" and end
		// "B" show as "A-B". A null value appears as the text "null".
		tv_right03.setText(coupon.getBegin() + "-" + coupon.getEnd());
		// text2vertical returns null for an empty or null tag, and TextView shows null text as
		// empty.
		tv_tag.setText(text2vertical(coupon.getTag()));

	}
	
	/**
	 * 设置优惠券详情
	 * @param coupon
	 */
	public void showCouponDetailView(BN_CouponBodyNew coupon) {
		// Same as showCouponView except for the title source.
		if (coupon.getScope() == 9) {
			tv_left01.setVisibility(View.GONE);
			tv_left02.setVisibility(View.GONE);
			tv_by.setVisibility(View.VISIBLE);
		} else {
			tv_left01.setVisibility(View.VISIBLE);
			tv_left02.setVisibility(View.VISIBLE);
			tv_by.setVisibility(View.GONE);
			tv_left01.setText(coupon.getCouponHead());
			tv_left02.setText(coupon.getCouponTag());
		}
		tv_right01.setText(coupon.getCouponTitle());
		tv_right02.setText(getAvailableProductStr(coupon.getAvailableProduct()));
		tv_right03.setText(coupon.getBegin() + "-" + coupon.getEnd());
		tv_tag.setText(text2vertical(coupon.getTag()));
	}

	/**
	 * Maps the product-scope code to a fixed label: "1" is some products, "2" is all products and
	 * "3" is gift redemption only. Any other value, including null, yields an empty string, so the
	 * line shows blank.
	 */
	private String getAvailableProductStr(String availableProduct) {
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
	
	/**
	 * 文本变竖排
	 * @param text
	 * @return 竖排文本，空文本时为null
	 */
	public static String text2vertical(String text) {
		// Puts each character on its own line. For example "new" splits into "n", "e" and "w", and
		// the loop joins them as "n\ne\nw" with no newline after the last one.
		String s = null;
		if (!TextUtils.isEmpty(text)) {
			s = "";
			String[] textArray = text.split("");
			int len = textArray.length;
			for (int i = 0; i < len; i++) {
				s += textArray[i];
				if (i < len - 1) {
					s += "\n";
				}
			}
			// trim drops any newline left at either end, such as one following an empty first
			// element from split. It also strips whitespace at the ends of the text itself.
			s = s.trim();
		}
		return s;
	}

	// 小尺寸的优惠券
	public void setSmallLayout() {
		// The cast requires that the view already has layout params from a LinearLayout parent, so
		// this must be called after the view is added to one.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		// setMargins takes raw pixels, so these margins do not scale with screen density.
		layoutParams.setMargins(14, 0, 14, 16);
		setLayoutParams(layoutParams);
	}
	
	// 优惠券状态 ：0：未使用；1：已使用；2：即将过期
	public void setCouponStatus(int status){
		// The stamp is hidden first, so any status other than 1 or 2 leaves it hidden.
		iv_status.setVisibility(View.GONE);
		switch (status){
			case 0:
				iv_status.setVisibility(View.GONE);
				break;
			case 1:
				iv_status.setVisibility(View.VISIBLE);
				iv_status.setImageResource(R.drawable.img_bg_finish_small);
				break;
			case 2:
				iv_status.setVisibility(View.VISIBLE);
				iv_status.setImageResource(R.drawable.img_bg_fastexpired);
				break;
		}
	}
	//设置是否过期，true表示过期
	public void setOverDue(boolean isOverDue){
		if(isOverDue){
			v_overdue.setVisibility(View.VISIBLE);
		}else{
			v_overdue.setVisibility(View.GONE);
		}
	}


	/**
	 *订单详情的选中态
	 */
	@Override
	public void setSelected(boolean isSelected){
		// Selection swaps both half backgrounds for stroked variants and forwards the state to the
		// divider so its top and bottom edges are drawn in the selected colour too.
		if(isSelected){
			iv_select_icon.setVisibility(View.VISIBLE);
			ll_left.setBackgroundResource(R.drawable.bg_shape_solid_color01_left_corner_05dp_stoke_2dp);
			ll_right.setBackgroundResource(R.drawable.bg_shape_solid_color04_right_corner_05dp_stoke_2dp);
			split_view.setSelected(true);
		}else{
			iv_select_icon.setVisibility(View.GONE);
			ll_left.setBackgroundResource(R.drawable.bg_shape_solid_color01_left_corner_05dp);
			ll_right.setBackgroundResource(R.drawable.bg_shape_solid_color04_right_corner_05dp);
			split_view.setSelected(false);
		}
	}

	//优惠券详情
	public void setCouponDetailStyle(){
		// Detail style can only be turned on, because nothing here or in SplitView resets it.
		ll_left.setBackgroundResource(R.drawable.bg_shape_solid_color04_left_corner_05dp);
		tv_left01.setTextColor(getResources().getColor(R.color.color_05));
		tv_left02.setTextColor(getResources().getColor(R.color.color_05));
		tv_by.setTextColor(getResources().getColor(R.color.color_05));
		split_view.setCouponDetailStyle();
	}

	public void setJumpToDetaile(final Context context,final String groupProId){
         // A null or empty id hides the link entirely and leaves any earlier click listener in
         // place on the hidden view.
         if(TextUtils.isEmpty(groupProId)){
         	tv_ljsy.setVisibility(GONE);
		 }else {
			 tv_ljsy.setVisibility(View.VISIBLE);
			 tv_ljsy.setOnClickListener(new OnClickListener() {

				 @Override
				 public void onClick(View v) {
					 // 跳转到商品详情
					 Bundle sp = new Bundle();
					 sp.putString("groupProId",groupProId);
					 sp.putString("source","礼包优惠券");
					 // The bundle carries the product id and a fixed source label, and is passed
					 // with the fragment class name to AC_ContainFGBase.createAnotationIntent. The
					 // intent it returns is started from the given context.
					 Intent intent_sp = AC_ContainFGBase.createAnotationIntent(context,FG_Production_Detail.class.getName(), "", sp);
				     context.startActivity(intent_sp);
				 }
			 });

		 }

	}

}
