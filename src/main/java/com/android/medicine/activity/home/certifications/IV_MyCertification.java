/*
 * A layout-inflated row view for the certificate grid. It holds one SketchImageView and loads a
 * certificate's image URL into it.
 */
package com.android.medicine.activity.home.certifications;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_certification)
public class IV_MyCertification extends LinearLayout {
    private Context mContext;
    @ViewById(R.id.iv_certification)
    SketchImageView iv_certification;

    public IV_MyCertification(Context context) {
        super(context);
        this.mContext = context;
    }

    public void bind(BN_GroupCertifiesInfo entity) {
        // The image is loaded asynchronously with a loading placeholder and rounded options of
        // radius 2, shaped as a rounded rectangle. A recycled row therefore shows the placeholder
        // until the new image arrives.
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), iv_certification, ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.image_loading_default, 2), SketchImageView.ImageShape.ROUNDED_RECT);
    }
}
