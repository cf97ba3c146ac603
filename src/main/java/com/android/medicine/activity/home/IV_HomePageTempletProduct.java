/*
 * Product card for the home page configuration template. The @EViewGroup annotation makes
 * AndroidAnnotations inflate the layout and inject the three views. bind fills only the image from
 * the entity's URL and leaves the title and price text untouched.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 首页配置模板-产品
 */
@EViewGroup(R.layout.item_homepage_temple_production)
public class IV_HomePageTempletProduct extends LinearLayout{
    @ViewById(R.id.iv_product)
    SimpleDraweeView iv_product;
    @ViewById(R.id.tv_product_title)
    TextView tv_product_title;
    @ViewById(R.id.tv_product_price)
    TextView tv_product_price;

    private Context mContext;

    public IV_HomePageTempletProduct(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must run after the views are injected, or iv_product is still null.
     */
    public void bind(BN_HomeNewConfigDetail entity) {
        ImageLoadUtils.loadImage(iv_product, entity.getImgUrl());
    }

}
