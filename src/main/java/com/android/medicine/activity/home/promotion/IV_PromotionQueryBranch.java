/*
 * Binds one promotion-branch pharmacy list item, built as a LinearLayout whose layout and child
 * views AndroidAnnotations injects through @EViewGroup and @ViewById. A caller creates the view
 * and then calls bind with a BN_PromotionQueryBranchBodyList to fill in the image, name and
 * address.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBranchBodyList;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_promotion_branch)
public class IV_PromotionQueryBranch extends LinearLayout {
    @ViewById(R.id.im_pharmacy)
    SketchImageView imPharmacy;
    @ViewById(R.id.tv_pharmacy_name)
    TextView tvPromotionname;
    @ViewById(R.id.tv_pharmacy_site)
    TextView tvPharmacySite;

    /**
     * Kept so that bind can get the shared ImageLoaderUtil, which needs a Context to build display
     * options.
     */
    private Context mContext;
    public IV_PromotionQueryBranch(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The views are annotation-injected, so they are only non-null after injection finishes. The
     * image loads asynchronously, using options built from the pharmacy_icon drawable and a
     * rectangular shape.
     */
    public void bind(BN_PromotionQueryBranchBodyList bn){
        ImageLoader.getInstance().displayImage(bn.getUrl(), imPharmacy,
                ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.pharmacy_icon), SketchImageView.ImageShape.RECT);
        tvPromotionname.setText(bn.getName());
        tvPharmacySite.setText(bn.getAddr());
    }


}
