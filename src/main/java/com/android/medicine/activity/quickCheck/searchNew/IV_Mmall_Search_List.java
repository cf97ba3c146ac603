/*
 * Product row for micro mall search results. bind shows a
 * BN_MmallSearchBodyMicroMallProductSearch's image, name, spec and ￥-prefixed price in the
 * item_fuzzysearchmshop views and hides the specification view on every bind.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBodyMicroMallProductSearch;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索
 *
 */
@EViewGroup(R.layout.item_fuzzysearchmshop)
public class IV_Mmall_Search_List extends LinearLayout {
	@ViewById(R.id.product_iv)
	SketchImageView imageView;

	@ViewById(R.id.name_tv)
	TextView nameTv;

	@ViewById(R.id.spec_tv)
	TextView specTv;
	
	 @ViewById(R.id.specification_tv)
	 TextView specification_tv;//规格

	@ViewById(R.id.price_tv)
	TextView price_tv;

	private String fromPage;

	private Context context;

	/**
	 * 普通搜索
	 * 
	 * @param context
	 */
	public IV_Mmall_Search_List(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(
			BN_MmallSearchBodyMicroMallProductSearch searchresponse,
			String fromPage) {
		// 图片url
		String url= searchresponse.getImgUrl();

		// The image uses the NORMAL_GOOD options and a rectangular shape, as in the other product
		// rows.
		ImageLoader.getInstance()
				.displayImage(url, imageView,
						OptionsType.NORMAL_GOOD,
						SketchImageView.ImageShape.RECT);
		nameTv.setText(searchresponse.getName());
		specTv.setText(searchresponse.getSpec());
		// The price gets only the ￥ prefix, so a price of 9.8 appears as ￥9.8.
		price_tv.setText("￥" + searchresponse.getPrice());
		// IV_PlateformScanSearch fills this view in the same layout; here it is set GONE on every
		// bind, so a reused row shows no stale text.
		specification_tv.setVisibility(View.GONE);//规格隐藏
	}

}
