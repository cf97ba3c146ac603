/*
 * Banner fragment for the main home page. It configures the shared FG_Banner with an
 * animated-circle indicator and the MAIN_HOME_PAGE origin, and supplies a placeholder image when
 * there are no banners.
 */
package com.android.medicine.activity.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.android.R;

/**
 * 主页轮播图
 */
public class FG_MainHomePageBanner extends FG_Banner {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both fields are set before calling super, so the base view creation sees them.
        mIndicatorType = InfiniteIndicatorLayout.IndicatorType.AnimCircle;
        fromPage = FG_Banner.MAIN_HOME_PAGE;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void noBanner(RelativeLayout rl) {
        ImageView iv = new ImageView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        Drawable drawableT = getResources().getDrawable(R.drawable.bg_banner_disable);
        Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(drawableT);
        // The bitmap is passed to zoomBitmap along with the screen width, and FIT_XY then
        // stretches the result to the view bounds.
        bitmap = Utils_Bitmap.zoomBitmap(bitmap, Utils_Screen.getScreenWidth(getActivity()));
        iv.setImageBitmap(bitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv);

        // defaultBannerImg, from the base class, gets the same placeholder as a resource.
        defaultBannerImg.setImageResource(R.drawable.bg_banner_disable);
    }

}
