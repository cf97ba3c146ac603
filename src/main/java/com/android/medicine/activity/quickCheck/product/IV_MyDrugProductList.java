/*
 * Row view for a product search result: it loads the product image into a rectangular frame and
 * sets the name, spec and manufacturer texts. The promotion tag is shown only for promotion type
 * 1.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.product.BN_DrugQueryProductByKeywordData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product)
public class IV_MyDrugProductList extends LinearLayout {
	/** 图片 */
	@ViewById(R.id.product_iv)
	SketchImageView imageView;
	/** 名称 */
	@ViewById(R.id.name_tv)
	TextView nameTv;
	/** 规格 */
	@ViewById(R.id.spec_tv)
	TextView specTv;
	/** 厂家 */
	@ViewById(R.id.makeplace_tv)
	TextView makeplaceTv;
	/** 优惠标签 */
	@ViewById(R.id.iv_preferential)
	ImageView preferentialIv;
	Context context;

	public IV_MyDrugProductList(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_DrugQueryProductByKeywordData entity) {

		// The image is loaded with the NORMAL_GOOD options and a rectangular shape.
		ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView,
				OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
		nameTv.setText(entity.getProName());
		specTv.setText(entity.getSpec());
		makeplaceTv.setText(entity.getFactory());
		// Visibility is set in both branches, so a reused row never keeps a tag from an earlier
		// product; any type other than 1, such as 0 or 2, hides it.
		if (entity.getPromotionType() == 1) {
			preferentialIv.setVisibility(View.VISIBLE);
		} else {
			preferentialIv.setVisibility(View.GONE);
		}

	}

}
