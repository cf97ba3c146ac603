/*
 * Fills a list row from either a BN_GroupProduct or a BN_PharmacyProduct, chosen by instanceof.
 * Any other object, including null, leaves the row unchanged. The group branch sets the grid
 * cell's fields, clears the old price when the market price is empty, and drives the ly_hyqy badge
 * from the first tag and the card id. The pharmacy branch sets only the image, name, spec and
 * price and hides the badge, so tv_fu_title and oldPriceTv keep whatever an earlier bind wrote.
 * iv_addToShop is never touched.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pro_list)
public class IV_ProList extends LinearLayout {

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

	@ViewById(R.id.iv_addToShop)
	ImageView iv_addToShop;

	private Context mContext;

	public IV_ProList(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(Object entityClass) {

		if (entityClass instanceof BN_GroupProduct) {
			BN_GroupProduct entity = (BN_GroupProduct) entityClass;
			ImageLoadUtils.loadImage(iv_pro, entity.getImgUrl());
			tv_product_name.setText(getResources().getString(R.string.space_10) + entity.getName());
			tv_fu_title.setText(Html.fromHtml(entity.getProSubTitle()));

			spec_tv.setText(entity.getSpec());

			tv_pro_price.setText("￥" + Utils_Math.prettyDoubleStr(entity.getPrice()));
			// The old price is set only when the market price is non-empty. Otherwise oldPriceTv
			// is cleared.
			if (!TextUtils.isEmpty(entity.getMarketPrice())) {
				oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(entity.getMarketPrice()));
			} else {
				// Cleared explicitly so a reused row does not show the previous product's old
				// price.
				oldPriceTv.setText("");
			}

			// 显示标签
			if (entity.getTags().size() > 0) {

				// Only the first tag is read. Types other than 5, 6 and 7 hide ly_hyqy.
				BN_ProductActTag tagEntity = entity.getTags().get(0);
				// Resource id 0 removes tv_hyj's background, undoing icon_bg_hyj from an earlier
				// bind of this row. Unlike IV_ProGv, the inflated background is not restored.
				tv_hyj.setBackgroundResource(0);
				// Shown again because the card-id branches of types 6 and 7 hide it.
				tv_hyj_value.setVisibility(View.VISIBLE);

				// 如果会员折扣标签
				if (tagEntity.getType() == 5) {
					ly_hyqy.setVisibility(View.VISIBLE);
					// With an empty card id the tag becomes a discount, for example tag "9" gives
					// "9折". With a card id, fixed texts replace the tag.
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
						// The card-id case shows only the label on the icon_bg_hyj background, so
						// the value view is hidden.
						tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
						tv_hyj_value.setVisibility(View.GONE);

					}
				} else if (tagEntity.getType() == 7) {
					// 如果是会员价标签
					ly_hyqy.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(entity.getCardId())) {
						tv_hyj.setText("会员价");
						// The tag is treated as a price, for example tag "19.9" gives "￥19.9".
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
				ly_hyqy.setVisibility(View.GONE);

			}
		} else if (entityClass instanceof BN_PharmacyProduct) {
			// This branch reads no tags, so the badge is always hidden here. The subtitle and old
			// price are not reset.
			BN_PharmacyProduct entity = (BN_PharmacyProduct) entityClass;
			ImageLoadUtils.loadImage(iv_pro, entity.getImgUrl());
			tv_product_name.setText(getResources().getString(R.string.space_10) + entity.getName());

			spec_tv.setText(entity.getSpec());

			// The price goes through the same ￥ prefix and prettyDoubleStr formatting as the group
			// branch.
			tv_pro_price.setText("￥" + Utils_Math.prettyDoubleStr(entity.getPrice()));

			ly_hyqy.setVisibility(View.GONE);
		}

	}
}
