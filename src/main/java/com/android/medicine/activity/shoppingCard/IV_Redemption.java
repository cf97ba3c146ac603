/*
 * Shows one cart redemption item as an order-detail row. bind loads the product image as a
 * rectangle without rounding, with a default picture as placeholder, and fills in price, quantity,
 * name and spec. The view fields are assigned only after IV_Redemption_ has inflated
 * item_order_detail, so bind must come after that. The product_coupon_iv label is set visible with
 * fixed text marking the row as a redemption.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail)
public class IV_Redemption extends LinearLayout {
    private Context context;

    @ViewById(R.id.iv_drug_picture)
    SketchImageView iv_drug_picture;

    @ViewById(R.id.tv_drug_number)
    TextView tv_drug_number;

    @ViewById(R.id.tv_drug_spec)
    TextView tv_drug_spec;

    @ViewById(R.id.tv_drug_name)
    TextView tv_drug_name;

    @ViewById(R.id.product_coupon_iv)
    TextView product_coupon_iv;

    @ViewById(R.id.tv_drug_price)
    TextView tv_drug_price;

    public IV_Redemption(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_CartRedemption bn_cartRedemption) {
        // Display options are created on each bind with icon_defulat_big_pro as the default image.
        DisplayOptions optionsLocal = ImageLoaderUtil.getInstance(context)
                .createNoRoundedOptions(R.drawable.icon_defulat_big_pro);
        ImageLoader.getInstance().displayImage(bn_cartRedemption.getProImgUrl(),
                iv_drug_picture, optionsLocal,
                SketchImageView.ImageShape.RECT);
        // Price and quantity are joined to their prefixes as they come, e.g. quantity 2 shows x2;
        // the price gets no number formatting.
        tv_drug_price.setText("￥"+bn_cartRedemption.getSalePrice());
        tv_drug_number.setText("x"+bn_cartRedemption.getQuantity());
        tv_drug_name.setText(bn_cartRedemption.getProName());
        // The spec and label views are made visible explicitly rather than relying on their state
        // in the layout.
        tv_drug_spec.setVisibility(View.VISIBLE);
        tv_drug_spec.setText(bn_cartRedemption.getProSpec());
        product_coupon_iv.setText("换购");
        product_coupon_iv.setVisibility(View.VISIBLE);
    }

}
