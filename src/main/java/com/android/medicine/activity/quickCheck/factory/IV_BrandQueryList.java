/*
 * Row view for brand search results that shows one factory entry's name, description and picture
 * from the item_factory layout. AndroidAnnotations inflates that layout and fills the @ViewById
 * fields in a generated subclass, so bind only works on an instance built through that subclass.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_factory)
public class IV_BrandQueryList extends LinearLayout {
    private Context mContext;
    @ViewById(R.id.name)
    TextView name; // 品牌名称
    @ViewById(R.id.content)
    TextView content; // 描述
    @ViewById(R.id.estimate_iv)
    SketchImageView estimateIv; // 图片


    public IV_BrandQueryList(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_FactoryQueryFactoryListBodyData entity) {
        name.setText(entity.getName());
        content.setText(entity.getDesc());
        // The picture is fetched by the shared ImageLoader with the NORMAL_GOOD options and drawn
        // as a rectangle.
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), estimateIv, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
    }
}
