/*
 * The home-page banner fragment. It picks the animated circle indicator and the home-page source
 * before FG_Banner builds the view, and shows a placeholder image when there are no banners.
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
 * 首页Banner
 */

public class FG_HomePageBanner extends FG_Banner {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before calling super, so both values are in place while the base view is built.
        mIndicatorType = InfiniteIndicatorLayout.IndicatorType.AnimCircle;
        fromPage = HOME_PAGE;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void noBanner(RelativeLayout rl) {
        // The placeholder is a full-width image from bg_banner_disable, scaled by screen width and
        // stretched with FIT_XY. defaultBannerImg also gets the same drawable.
        ImageView iv = new ImageView(getActivity());
        iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Drawable drawable = getResources().getDrawable(R.drawable.bg_banner_disable);
        Bitmap bmp = Utils_Bitmap.drawable2Bitmap(drawable);
        Bitmap scaleBitmap = Utils_Bitmap.zoomBitmap(bmp, Utils_Screen.getScreenWidth(getActivity()));
        iv.setImageBitmap(scaleBitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv);
        defaultBannerImg.setImageResource(R.drawable.bg_banner_disable);

    }
}
