/*
 * Renders a circle in the health recommendation list with just its logo and name. bind loads the
 * logo as a rounded rectangle, passing 4 and the default circle drawable to createRoundedOptions,
 * and sets the name. Both view fields must be filled by inflation before bind is called.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 健康推荐 圈子
 */
@EViewGroup(R.layout.item_healthy_recommend_circle)
public class IV_HealthyRecommendCircle extends LinearLayout{

    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;//圈子头像
    @ViewById(R.id.name_circle)
    TextView name_circle;//圈子名称

    private Context mContext;

    public IV_HealthyRecommendCircle(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_GetTeamHotInfo_Circle circle){

        ImageLoader.getInstance().displayImage(circle.getTeamLogo(), civ_circle, ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.bg_tx_circletouxiang, 4), SketchImageView.ImageShape.ROUNDED_RECT);
        name_circle.setText(circle.getTeamName());
    }

}
