/*
 * Row view for one drug inside a discount package. It fills the shared order-item layout with the
 * image, name, spec, a price-times-count label and a prescription flag.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail)
public class IV_ComboProduct extends LinearLayout {

	@ViewById(R.id.tv_drug_number)
	TextView tv_drug_number;

	@ViewById(R.id.iv_drug_picture)
	SketchImageView iv_drug_picture;

	@ViewById(R.id.tv_drug_name)
	TextView tv_drug_name;

	@ViewById(R.id.tv_drug_spec)
	TextView tv_drug_spec;

	@ViewById(R.id.iv_cfy_flag)
	ImageView iv_cfy_flag;
	
	@ViewById
	TextView tv_drug_price;
	
	@ViewById
	View item_spit;

	private Context context;

	public IV_ComboProduct(Context context) {
		super(context);
		this.context = context;
	}


	public void bind(BN_DiscountPackageDrug data) {
		// A new set of options is built on every bind, passing the default big-product drawable to
		// the image loader.
		DisplayOptions options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.icon_defulat_big_pro);
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_drug_picture, options, SketchImageView.ImageShape.RECT);
        // Both the price and the name get the count appended. For example, price 12.5 and count 2
        // give "￥12.5*2", and the name gets "*2" the same way.
        tv_drug_price.setText("￥" + data.getPrice() + "*" + data.getCount());
        tv_drug_name.setText(data.getName() + "*" + data.getCount());
		// Visibility is forced on at each bind, so the spec shows even if the layout or an earlier
		// state hid it.
		tv_drug_spec.setVisibility(View.VISIBLE);
		tv_drug_spec.setText(data.getSpec());
        if (data.isRxDrug()) {
            iv_cfy_flag.setVisibility(View.VISIBLE);
        } else {
            iv_cfy_flag.setVisibility(View.GONE);
        }
		
		// The item_spit separator is always hidden in this combo row, and tv_drug_number is left
		// as the layout set it.
		item_spit.setVisibility(View.GONE);
	}

}
