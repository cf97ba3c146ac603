/*
 * Shows one health scheme catalog entry as a list row. bind loads the entry's image into a
 * rectangular icon and sets its name. tv_description is injected, but bind never sets it, so it
 * keeps whatever text the layout gives it.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.healthScheme.BN_HealthSchemeCatalogBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_healthscheme_list)
public class IV_HealthSchemeContent extends LinearLayout {
    @ViewById(R.id.iv_icon)
    SketchImageView iv_icon;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_description)
    TextView tv_description;

    Context context;

    public IV_HealthSchemeContent(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Relies on the injected views, so it has to be called on an instance built through the
     * generated build method after inflation.
     */
    public void bind(BN_HealthSchemeCatalogBodyData data) {
        ImageLoader.getInstance().displayImage(data.getImgPath(), iv_icon, OptionsType.NORMAL_GOOD,
                SketchImageView.ImageShape.RECT);
        tv_name.setText(data.getName());
    }

}
