/*
 * Fills one coupon-suitable product row from a product bean: logo, name, spec and branch price.
 * The place-of-make text and the preferential icon are always hidden and the price is always
 * shown, so every row has the same shape whatever the data.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.pickcoupon.BN_CouponProductSuitableBodyProduct;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情中适合达的列表Item
 *
 *
 */
@EViewGroup(R.layout.item_product)
public class IV_CouponProductSuitable extends LinearLayout {

	@ViewById(R.id.product_iv)
	SketchImageView imageView;

	@ViewById(R.id.name_tv)
	TextView nameTv;

	@ViewById(R.id.spec_tv)
	TextView specTv;
	
	@ViewById(R.id.makeplace_tv)
	TextView makeplace_tv;

	@ViewById(R.id.iv_preferential)
	ImageView preferentialIv;

	@ViewById(R.id.tv_price)
	TextView tv_price;

	/**
	 * Kept only to format the price through a string resource.
	 */
	private Context context;
	public IV_CouponProductSuitable(Context context) {
		super(context);
		this.context = context;

	}

	public void bind(BN_CouponProductSuitableBodyProduct product) {
		String url = product.getProductLogo();
		ImageLoader.getInstance().displayImage(url, imageView,
				OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
		nameTv.setText(product.getProductName());
		specTv.setText(product.getSpec());
		tv_price.setVisibility(View.VISIBLE);
		makeplace_tv.setVisibility(View.GONE);
		// The branch price is the format argument of the dollarStr string resource.
		tv_price.setText(context.getString(R.string.dollarStr,product.getBranchProPrice()));
		preferentialIv.setVisibility(View.GONE);
	}


}
