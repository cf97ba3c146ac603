/*
 * Grid cell for one discounted product. AndroidAnnotations injects its layout and child views, and
 * bind fills those views from a product bean.
 */
package com.android.medicine.activity.my.newcustom;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.widget.StripTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_xrzx_pro)
public class IV_NewCustom_Pro extends LinearLayout {

    @ViewById(R.id.iv_pro)
    SimpleDraweeView iv_pro;

    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_pro_price)
    TextView tv_pro_price;
    @ViewById(R.id.bt_ljqg)
    TextView bt_ljqg;
    @ViewById(R.id.oldPriceTv)
    StripTextView oldPriceTv;

    /**
     * The child fields are still null right after this constructor. They are set only when the
     * view is created through IV_NewCustom_Pro_.build, as the adapter does, so bind needs a view
     * made that way.
     */
    public IV_NewCustom_Pro(Context context) {
        super(context);
    }

    public void bind(BN_PlateformPanicbuyingProduct entity) {
        // The image URL is handed to the loader exactly as the bean holds it.
        ImageLoadUtils.loadImage(iv_pro, entity.getImgUrl());
        tv_product_name.setText(entity.getProName());
        // Both prices get a ￥ prefix before the formatted number. The discount price goes into
        // tv_pro_price and the cost price into oldPriceTv.
        tv_pro_price.setText("￥" + Utils_Math.prettyDoubleStr(entity.getProDiscountPrice()));
        oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(entity.getProCostPrice()));
    }
}
