/*
 * Row view that shows one panic-buying product with its image, name and discount price, filled in
 * by bind.
 */
package com.android.medicine.activity.home.panicbuying;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 抢购产品
 */
@EViewGroup(R.layout.item_homepage_qianggou_production)
public class IV_HomePageProduct extends LinearLayout {
    @ViewById(R.id.iv_product)
    SimpleDraweeView iv_product;//抢购商品图片

    @ViewById(R.id.tv_product_title)
    TextView tv_product_title;// 商品说明

    @ViewById(R.id.tv_product_price)
    TextView tv_product_price;//商品价格

    private Context mContext;

    public IV_HomePageProduct(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_PlateformPanicbuyingProduct entity) {

        ImageLoadUtils.loadImage(iv_product, entity.getImgUrl());

        tv_product_title.setText(entity.getProName());
        // The discount price is formatted by Utils_Math.prettyDoubleStr and prefixed with the
        // full-width yuan sign.
        tv_product_price.setText("￥" + Utils_Math.prettyDoubleStr(entity.getProDiscountPrice()));

    }

}
