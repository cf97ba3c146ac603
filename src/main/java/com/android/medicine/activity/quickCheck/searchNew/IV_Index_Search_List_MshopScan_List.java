/*
 * Product row for a barcode scan search. bind loads the product image into a rectangular
 * SketchImageView with the NORMAL_GOOD options, then writes name, spec and factory text from a
 * BN_SearchProductByBarCodeData into the item_index_search_list_mshopscan views.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.product.BN_SearchProductByBarCodeData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索
 *
 */
@EViewGroup(R.layout.item_index_search_list_mshopscan)
public class IV_Index_Search_List_MshopScan_List extends LinearLayout {
	@ViewById(R.id.product_iv)
	SketchImageView imageView;

	@ViewById(R.id.name_tv)
	TextView nameTv;

	@ViewById(R.id.spec_tv)
	TextView specTv;
	
	@ViewById(R.id.price_tv)
	TextView price_tv;

	private String fromPage;

	private Context context;

	/**
	 * 普通搜索
	 * 
	 * @param context
	 */
	public IV_Index_Search_List_MshopScan_List(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(
			BN_SearchProductByBarCodeData searchresponse,
			String fromPage) {
		// 图片url
		String url= searchresponse.getProdImg();

		ImageLoader.getInstance()
				.displayImage(url, imageView,
						OptionsType.NORMAL_GOOD,
						SketchImageView.ImageShape.RECT);
		nameTv.setText(searchresponse.getProdName());
		specTv.setText(searchresponse.getProdSpec());
		// price_tv receives the text from getProdFactory, so this row shows no price.
		price_tv.setText(searchresponse.getProdFactory());
	}

}
