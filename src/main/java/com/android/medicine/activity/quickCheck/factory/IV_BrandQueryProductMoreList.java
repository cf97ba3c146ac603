/*
 * Fuller product row, filled from the same entry type as the shorter product cell: bind writes the
 * product name, specification and factory into three text views and loads the product picture
 * through the shared ImageLoader. The item_product layout and its views are injected by the
 * AndroidAnnotations generated subclass, which must run before bind.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product)
public class IV_BrandQueryProductMoreList extends RelativeLayout {
    private Context mContext;
    @ViewById(R.id.product_iv)
    SketchImageView productIv; // 图片
    @ViewById(R.id.name_tv)
    TextView nameTv; // 文字
    @ViewById(R.id.spec_tv)
    TextView specTv; // 文字
    @ViewById(R.id.makeplace_tv)
    TextView makeplaceTv;//产地
    @ViewById(R.id.factoryAuthImg)
    ImageView factoryAuthImg;

    public IV_BrandQueryProductMoreList(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_FactoryQueryFactoryProductListBodyData entity) {

        nameTv.setText(entity.getProName());
        specTv.setText(entity.getSpec());
        // The origin label shows the entry's factory field.
        makeplaceTv.setText(entity.getFactory());
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), productIv, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

    }
}
