/*
 * Binds one promotion list entry: the banner image, the title and a status overlay. A pushStatus
 * of 2 shows the deleted badge and a grey cover. Otherwise a status of 3 shows the expired badge
 * and the grey cover, and every other entry hides both.
 */
package com.android.medicine.activity.common.chat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.home.promotion.BN_PromotionCollectsBodyList;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 促销活动列表项
 *
 */
@EViewGroup(R.layout.item_im_promotion_collects_list)
public class IV_PromotionCollectsQuery extends LinearLayout {

    private Context mContext;

    @ViewById(R.id.iv_promotion_banner)
    SketchImageView ivPromotionBanner;

    @ViewById(R.id.tv_promotion_name)
    TextView tvPromotionname;

    @ViewById(R.id.sell_well_layout)
    RelativeLayout sell_well_layout;

    @ViewById(R.id.iv_promotion_banner_grey)
    ImageView iv_promotion_banner_grey;

    public IV_PromotionCollectsQuery(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Can be called again on the same view with another entity. Every branch sets both overlay
     * views, so no badge is left over from an earlier bind.
     */
    public void bind(BN_PromotionCollectsBodyList entity) {
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), ivPromotionBanner, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        tvPromotionname.setText(entity.getTitle());

        // pushStatus is checked first, so an entry with pushStatus 2 and status 3 shows as
        // deleted, not expired.
        if (entity.getPushStatus() == 2) {
            sell_well_layout.setVisibility(VISIBLE);
            sell_well_layout.setBackgroundResource(R.drawable.ic_img_deleted);
            iv_promotion_banner_grey.setVisibility(VISIBLE);
        } else if (entity.getStatus() == 3) {
            sell_well_layout.setVisibility(VISIBLE);
            sell_well_layout.setBackgroundResource(R.drawable.ic_img_expired);
            iv_promotion_banner_grey.setVisibility(VISIBLE);

        } else {
            sell_well_layout.setVisibility(GONE);
            iv_promotion_banner_grey.setVisibility(GONE);

        }


    }

}
