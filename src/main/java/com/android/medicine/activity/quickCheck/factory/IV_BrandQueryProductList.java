/*
 * Cell for one of a factory's products: bind copies the entry's product name into the text view
 * and hands its image URL to the shared ImageLoader for the SketchImageView. The
 * item_factory_product layout and both view fields are supplied by the AndroidAnnotations
 * generated subclass, so instances should be built through it before bind is called.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_factory_product)
public class IV_BrandQueryProductList extends RelativeLayout {
    private Context mContext;
    @ViewById(R.id.image)
    SketchImageView image; // 图片
    @ViewById(R.id.text)
    TextView text; // 文字


    public IV_BrandQueryProductList(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_FactoryQueryFactoryProductListBodyData entity) {
        text.setText(entity.getProName());
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), image, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

    }
}
