/*
 * Row view for one cart product in the order-confirmation list. It shows the image, unit price,
 * quantity, name and spec, plus a gift tag and a prescription flag.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.shoppingcar.BN_CartProduct;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail)
public class IV_ConfirmOrder extends LinearLayout {

	@ViewById(R.id.tv_drug_number)
	TextView tv_drug_number;

	@ViewById(R.id.iv_drug_picture)
	SketchImageView iv_drug_picture;

	@ViewById(R.id.product_coupon_iv)
	TextView product_coupon_iv;

	@ViewById(R.id.tv_drug_name)
	TextView tv_drug_name;

	@ViewById(R.id.tv_drug_spec)
	TextView tv_drug_spec;
	
	@ViewById
	TextView tv_drug_price;

	@ViewById(R.id.iv_cfy_flag)
	ImageView iv_cfy_flag;

	private Context context;

	public IV_ConfirmOrder(Context context) {
		super(context);
		this.context = context;
	}


	/**
	 * The caller supplies the display options, so one options object can be shared across all
	 * rows.
	 */
	public void bind(BN_CartProduct data, DisplayOptions options) {

        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_drug_picture, options, SketchImageView.ImageShape.RECT);

        // Only the unit price is shown here; the quantity goes in a separate field, so quantity 3
        // shows as "x3".
        tv_drug_price.setText("￥" + data.getPrice());

        tv_drug_number.setText("x" + data.getQuantity());
        tv_drug_name.setText(data.getName());
		tv_drug_spec.setVisibility(View.VISIBLE);
		tv_drug_spec.setText(data.getSpec());
		// The gift tag and the prescription flag each set visibility in both branches, so a reused
		// row never keeps the previous product's marks.
		if (data.isFreebieFlag()){
			product_coupon_iv.setText("赠品");
			product_coupon_iv.setVisibility(View.VISIBLE);
		}else {
			product_coupon_iv.setVisibility(View.GONE);
		}

        if (data.isRxDrug()) {
            iv_cfy_flag.setVisibility(View.VISIBLE);
        } else {
            iv_cfy_flag.setVisibility(View.GONE);
        }
	}

}
