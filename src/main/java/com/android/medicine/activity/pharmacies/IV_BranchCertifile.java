/*
 * A row view for one branch certificate. bind loads the entity's image URL into the
 * SketchImageView as a rectangle, using non-rounded options built with pharmacy_default.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.pharmacies.BN_BranchCertifiesInfo;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_branch_certifies)
public class IV_BranchCertifile extends LinearLayout{
    @ViewById(R.id.iv_certifile)
    SketchImageView iv_certifile;

    /**
     * Kept so that bind can build image-loader options from the context.
     */
    private Context mContext;

    public IV_BranchCertifile(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_BranchCertifiesInfo entity){
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), iv_certifile,
								ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.pharmacy_default),
                SketchImageView.ImageShape.RECT);
    }

}
