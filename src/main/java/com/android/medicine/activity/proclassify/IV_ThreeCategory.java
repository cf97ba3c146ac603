/*
 * Item view for one third-level category cell: bind writes the class name into nameTv and loads
 * the category image URL into iv_product through ImageLoadUtils. Both views are injected from
 * item_three_catagory, so bind is only valid after that layout has been inflated into this view.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_three_catagory)
public class IV_ThreeCategory extends LinearLayout {

    private Context mContext;

    @ViewById(R.id.iv_product)
    SimpleDraweeView iv_product;

    @ViewById(R.id.nameTv)
    TextView nameTv;

    public IV_ThreeCategory(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_PlatformProductClassifyInfo entity) {
        nameTv.setText(entity.getClassName());
        ImageLoadUtils.loadImage(iv_product, entity.getImgUrl());
    }

}
