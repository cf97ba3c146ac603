/*
 * Binds one product to a list row: it loads the image through ImageLoader with the NORMAL_GOOD
 * options and a rectangular shape, then fills in the label, name, spec and factory text.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product)
public class IV_ProductList extends LinearLayout {

	Context context;

	@ViewById(R.id.product_iv)
	SketchImageView imageView;

	@ViewById(R.id.name_tv)
	TextView nameTv;

	@ViewById(R.id.spec_tv)
	TextView specTv;

	@ViewById(R.id.makeplace_tv)
	TextView makeplaceTv;

	@ViewById(R.id.promotionTv)
	TextView promotionTv;

	@ViewById(R.id.iv_preferential)
	ImageView iv_preferential;

	@ViewById(R.id.zengIv)
	ImageView zengIv;

	@ViewById(R.id.zheIv)
	ImageView zheIv;

	@ViewById(R.id.diIv)
	ImageView diIv;

	@ViewById(R.id.teIv)
	ImageView teIv;

	public IV_ProductList(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * position must be a valid index into mList, otherwise get throws.
	 */
	public void bind(List<BN_ProductData> mList, int position) {
		BN_ProductData info = mList.get(position);
		// The four badge icons are hidden on every bind and nothing here shows them again. This
		// also clears any badge a recycled row may still carry.
		zengIv.setVisibility(View.GONE);
		zheIv.setVisibility(View.GONE);
		diIv.setVisibility(View.GONE);
		teIv.setVisibility(View.GONE);
		// The product's label text goes into promotionTv on every bind.
		promotionTv.setText(info.getLabel());
		//显示图片
		ImageLoader.getInstance().displayImage(mList.get(position).getImgUrl(),
				imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

		nameTv.setText(info.getProName());
		specTv.setText(info.getSpec());
		makeplaceTv.setText(info.getFactory());

	}
}
