/*
 * Builds one product row for the disease brief list, filling the image, name and promotion badge
 * from a BN_ProductData in bind.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品简介 adapter 的 item
 */
@EViewGroup(R.layout.item_disease_product)
public class IV_DiseaseBrief_Product extends LinearLayout {

    @ViewById(R.id.product_iv)
    SketchImageView imageView;
    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.iv_preferential)//优惠标识
    ImageView iv_preferential;

    Context context;

    public IV_DiseaseBrief_Product(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * The badge visibility is set in both branches, so a reused row never keeps the previous
     * product's badge; promotion type 1 shows the badge and any other value hides it.
     */
    public void bind(BN_ProductData info) {
    	// 优惠标识
    		if(info.getPromotionType()==1){
    			iv_preferential.setVisibility(View.VISIBLE);
    		}else{
    			iv_preferential.setVisibility(View.GONE);
    		}
    	
        // The bar code is passed as the image source, with the NORMAL_GOOD options and a
        // rectangular shape.
        ImageLoader.getInstance().displayImage(info.getBarCode(), imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

        nameTv.setText(info.getProName());
    }

}
