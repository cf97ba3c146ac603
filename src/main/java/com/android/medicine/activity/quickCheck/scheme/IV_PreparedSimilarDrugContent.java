/*
 * Shows one similar-drug row. bind loads the product image into a rectangular icon and fills in
 * the name, specification and manufacturer text.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_preparedsimilardrug)
public class IV_PreparedSimilarDrugContent extends LinearLayout {
    @ViewById(R.id.iv_icon)
    SketchImageView iv_icon;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_standard)
    TextView tv_standard;

    @ViewById(R.id.tv_factory)
    TextView tv_factory;// 厂家

    /** 特惠标志 */
    @ViewById(R.id.iv_preferential)
    ImageView preferential;

    private Context context;

    public IV_PreparedSimilarDrugContent(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_PreparedSimilarDrugListBodyData data) {

        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_icon, OptionsType.NORMAL_GOOD,
                SketchImageView.ImageShape.RECT);
        tv_name.setText(data.getProName());
        tv_standard.setText(data.getSpec());
        tv_factory.setText(data.getFactory());
        // The preferential badge is hidden on every bind, whatever the data holds, so it never
        // shows in this list.
        preferential.setVisibility(GONE);
    }

}
