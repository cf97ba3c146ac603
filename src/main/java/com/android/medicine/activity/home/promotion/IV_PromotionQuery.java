/*
 * Binds one promotion to a list row: it loads the banner image, sets the title and shows an
 * overlay for promotions whose push status or status needs one. Rows are recycled, so every call
 * sets the overlay state explicitly.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBodyList;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_promotion_list)
public class IV_PromotionQuery extends LinearLayout {

    private Context mContext;
    @ViewById(R.id.iv_promotion_banner)
    SketchImageView ivPromotionBanner;
    @ViewById(R.id.tv_promotion_name)
    TextView tvPromotionname;
    @ViewById(R.id.iv_expired)
    ImageView iv_expired;
    @ViewById(R.id.iv_promotion_banner_grey)
    ImageView iv_promotion_banner_grey;

    public IV_PromotionQuery(Context context) {
        super(context);
        mContext = context;
    }
    public void bind(BN_PromotionQueryBodyList entity) {

        // The image loads by URL into a rectangular banner with the NORMAL_GOOD options.
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), ivPromotionBanner, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        tvPromotionname.setText(entity.getTitle());
        // Push status 2 is checked before status 3, so a row that matches both gets the deleted
        // badge.
        if (entity.getPushStatus() == 2) { //已删除
            iv_expired.setVisibility(VISIBLE);
            iv_expired.setBackgroundResource(R.drawable.ic_img_deleted);
            iv_promotion_banner_grey.setVisibility(VISIBLE);
        } else if (entity.getStatus() == 3) { //已过期
            iv_expired.setVisibility(VISIBLE);
            iv_expired.setBackgroundResource(R.drawable.ic_img_expired);
            iv_promotion_banner_grey.setVisibility(VISIBLE);
        } else {
            // Both overlays are hidden here so a recycled row does not keep a badge from an
            // earlier promotion.
            iv_expired.setVisibility(GONE);
            iv_promotion_banner_grey.setVisibility(GONE);
        }
    }
}
