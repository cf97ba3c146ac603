/*
 * Product row for platform scan results in the item_fuzzysearchmshop layout. bind loads the image,
 * then sets the name, the spec rendered from HTML, either the price or a no-store message, and the
 * plain spec text from a BN_PlateformScanBodyProduct.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.search.BN_PlateformScanBodyProduct;
import com.android.medicine.utils.Utils_Math;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索
 *
 */
@EViewGroup(R.layout.item_fuzzysearchmshop)
public class IV_PlateformScanSearch extends LinearLayout {
	@ViewById(R.id.product_iv)
	SketchImageView imageView;

	@ViewById(R.id.name_tv)
	TextView nameTv;

	@ViewById(R.id.spec_tv)
	TextView specTv;

	@ViewById(R.id.price_tv)
	TextView price_tv;
	
	@ViewById(R.id.specification_tv)
	TextView specification_tv;

	private String fromPage;

	private Context context;

	/**
	 * 普通搜索
	 * 
	 * @param context
	 */
	public IV_PlateformScanSearch(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(final BN_PlateformScanBodyProduct searchresponse, String fromPage) {
		// 图片url
		String url = searchresponse.getImgUrl();

		ImageLoader.getInstance().displayImage(url, imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
		nameTv.setText(searchresponse.getName());
		// Html.fromHtml turns markup in the spec into styled text, while specification_tv further
		// down gets the same string unparsed.
		specTv.setText(Html.fromHtml(searchresponse.getSpec()));
		// 价格
		if (TextUtils.isEmpty(searchresponse.getPrice())) {// 没有渠道价格
			price_tv.setText("暂无门店销售此药");
		} else {

			// A non-empty price goes through Utils_Math.prettyDoubleStr before the ￥ prefix is
			// added.
			price_tv.setText("￥" + Utils_Math.prettyDoubleStr(searchresponse.getPrice()));

		}
		specification_tv.setText(searchresponse.getSpec());
	}

}
