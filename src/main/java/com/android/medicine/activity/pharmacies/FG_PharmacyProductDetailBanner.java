/*
 * Banner fragment for a product detail page, built on FG_Banner. setImageUrls turns a list of
 * image URLs into banner entries in list order and hands them to the inherited showBanners. The
 * four inherited banner and error event handlers are overridden with empty bodies, so those events
 * have no effect here. Tapping a banner opens a PhotoPreview of the same URLs at the tapped
 * position, with auto-scroll paused until the dialog is dismissed. Auto-scroll also follows
 * onPause and onResume, and noBanner fills the container with a stretched placeholder image.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.home.FG_Banner;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.BN_BannerBodyBanners;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerDb;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 商品详情banner
 */
@EFragment(R.layout.fg_banner)
public class FG_PharmacyProductDetailBanner extends FG_Banner {

    /**
     * Kept so bannerClick can give the preview the same list. It is null until setImageUrls is
     * called.
     */
    private List<String> ImageUrls = null;
    /**
     * banner图片
     */
    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
        // A null or empty list still replaces the field but calls neither the entry building nor
        // showBanners.
        if (ImageUrls != null && ImageUrls.size() != 0) {

            BN_BannerBody body = new BN_BannerBody();
            List<BN_BannerBodyBanners> list = new ArrayList<>();
            // Entries are built in list order, so banner position i corresponds to URL index i in
            // the preview.
            for (int i = 0; i < ImageUrls.size(); i++) {
                BN_BannerBodyBanners banner = new BN_BannerBodyBanners();
                banner.setType(9);
                banner.setImgUrl(ImageUrls.get(i));
                list.add(banner);
            }
            body.setList(list);
            showBanners(body);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These inherited display settings are assigned after super.onCreate.
        this.showBigBgImg = true;
        this.imgOption = OptionsType.PRODCUT_DETAIL;
        this.mIndicatorType = InfiniteIndicatorLayout.IndicatorType.CircleNew;
    }

    /**
     * Makes the default banner image a square as wide as the screen.
     */
    @AfterViews
    void afterViews() {
        ViewGroup.LayoutParams params = null;
        // The LayoutParams class must match the parent's type. Both sides equal the screen width,
        // so a 1080-pixel-wide screen gives a 1080 x 1080 image. For any other parent type, params
        // stays null and the image keeps its layout.
        if (defaultBannerImg.getParent() instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(Utils_Screen.getScreenWidth(getActivity()),
                    Utils_Screen.getScreenWidth(getActivity()));
        } else if (defaultBannerImg.getParent() instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(Utils_Screen.getScreenWidth(getActivity()),
                    Utils_Screen.getScreenWidth(getActivity()));
        } else if (defaultBannerImg.getParent() instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(Utils_Screen.getScreenWidth(getActivity()),
                    Utils_Screen.getScreenWidth(getActivity()));
        }

        if (params != null) {
            defaultBannerImg.setLayoutParams(params);
        }
    }


    /**
     * Empty handlers, so these events change nothing in this fragment.
     */
    @Override
    public void onEventMainThread(ET_Banner banners) {}

    @Override
    public void onEventMainThread(ET_BannerDb bannersDb) {}

    @Override
    public void onEventMainThread(ET_HttpError httpError) {}

    @Override
    public void onEventMainThread(ET_BannerSpecialLogic bannerSpecialLogic) {}

    @Override
    public void bannerClick(int bannerPosition) {
        // Stops the indicator from moving while the preview is open. Auto-scroll restarts in
        // onDismiss.
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }
        // The tapped position lets the preview open at the same image, because ImageUrls has the
        // banner order.
        Dialog dialog = new PhotoPreview(getActivity(), ImageUrls, bannerPosition);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                if (mAnimCircleIndicator != null) {
                    mAnimCircleIndicator.startAutoScroll();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void noBanner(RelativeLayout rl) {
        ImageView iv = new ImageView(getActivity());
        // FIT_XY stretches the placeholder to fill the layout without keeping its aspect ratio.
        iv.setImageResource(R.drawable.bg_nomal_two);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped here and restarted in onResume, so the banner does not auto-scroll while the
        // fragment is paused.
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.startAutoScroll();
        }
    }

}
