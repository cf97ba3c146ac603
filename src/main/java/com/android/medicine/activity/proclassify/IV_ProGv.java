/*
 * Fills a grid cell for a grouped product: the image, the name prefixed with the space_10 string,
 * an HTML subtitle, the spec, and the price and market price formatted by Utils_Math. The ly_hyqy
 * badge depends on the first tag's type (5, 6 or 7) and on whether the product has a card id.
 * These two pick the texts of tv_hyj and tv_hyj_value, or swap in the icon_bg_hyj background.
 * Because cells are reused, a bind with tags first restores tv_hyj's inflated background and
 * tv_hyj_value's visibility.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pro_gv)
public class IV_ProGv extends LinearLayout {

	@ViewById(R.id.tv_product_name)
	TextView tv_product_name;

	@ViewById(R.id.iv_product)
	SimpleDraweeView iv_pro;

	@ViewById(R.id.tv_hyj)
	TextView tv_hyj; // 会员价、会员折扣价 ...

	@ViewById(R.id.tv_hyj_value)
	TextView tv_hyj_value;

	@ViewById(R.id.oldPriceTv)
	TextView oldPriceTv;

	@ViewById(R.id.spec_tv)
	TextView spec_tv;

	@ViewById(R.id.sq_tv)
	TextView sq_tv;

	@ViewById(R.id.tv_pro_price)
	TextView tv_pro_price;

	@ViewById(R.id.ly_hyqy)
	LinearLayout ly_hyqy;

	@ViewById(R.id.tv_fu_title)
	TextView tv_fu_title;

	private Context mContext;

	/**
	 * Holds tv_hyj's background as inflated. mHyjBackgroundSaved ensures it is captured only once,
	 * so a later bind never stores icon_bg_hyj in its place.
	 */
	private Drawable mHyjBackground;
	private boolean mHyjBackgroundSaved;

	public IV_ProGv(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(BN_GroupProduct entity) {

		ImageLoadUtils.loadImage(iv_pro, entity.getImgUrl());
		tv_product_name.setText(getResources().getString(R.string.space_10) + entity.getName());
		tv_fu_title.setText(Html.fromHtml(entity.getProSubTitle()));

		spec_tv.setText(entity.getSpec());

		tv_pro_price.setText("￥" + Utils_Math.prettyDoubleStr(entity.getPrice()));
		oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(entity.getMarketPrice()));

		// 显示标签
		if (entity.getTags().size() > 0) {

			// Only the first tag drives the membership badge. Tag types other than 5, 6 and 7
			// hide ly_hyqy.
			BN_ProductActTag tagEntity = entity.getTags().get(0);
			// The layout's background is kept at the first bind, before any badge changes it.
			if (!mHyjBackgroundSaved) {
				mHyjBackground = tv_hyj.getBackground();
				mHyjBackgroundSaved = true;
			}
			// This reset must come before the type branches. Types 6 and 7 with a card id replace
			// the background and hide tv_hyj_value, and this step undoes that on the next bind.
			tv_hyj.setBackgroundDrawable(mHyjBackground);
			tv_hyj_value.setVisibility(View.VISIBLE);

			// 如果会员折扣标签
			if (tagEntity.getType() == 5) {
				ly_hyqy.setVisibility(View.VISIBLE);
				// With no card id the tag is shown as a discount, for example tag "8.5" gives
				// "8.5折". With a card id, fixed texts are shown instead.
				if (TextUtils.isEmpty(entity.getCardId())) {
					tv_hyj.setText("会员最高享");
					tv_hyj_value.setText(tagEntity.getTag() + "折");
				} else {
					tv_hyj.setText("折扣价");
					tv_hyj_value.setText("会员日");
				}

			} else if (tagEntity.getType() == 6) {
				// 如果是会员尊享折扣标签
				ly_hyqy.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(entity.getCardId())) {
					tv_hyj.setText("会员最高享");
					tv_hyj_value.setText(tagEntity.getTag() + "折");
				} else {
					tv_hyj.setText("会员折扣价");
					// The card-id case drops the value text and marks the badge with this
					// background instead.
					tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
					tv_hyj_value.setVisibility(View.GONE);

				}
			} else if (tagEntity.getType() == 7) {
				// 如果是会员价标签
				ly_hyqy.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(entity.getCardId())) {
					tv_hyj.setText("会员价");
					// Here the tag is read as a price, for example tag "19.9" gives "￥19.9".
					tv_hyj_value.setText("￥" + tagEntity.getTag());
				} else {
					tv_hyj.setText("会员价");
					tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
					tv_hyj_value.setVisibility(View.GONE);

				}
			} else {
				ly_hyqy.setVisibility(View.GONE);
			}

		} else {
			// With no tags the badge is hidden, and tv_hyj keeps whatever the last bind set on it.
			ly_hyqy.setVisibility(View.GONE);

		}

	}
}
