/*
 * Shows a list of image URLs as a banner carousel and opens a full-screen preview when a banner is
 * tapped. setImageUrls turns each URL into a banner entry and hands the set to the inherited
 * showBanners. The overridden event handlers are empty, so banner, database and error events
 * change nothing on this screen. afterViews makes the default image a square as wide as the
 * screen, and noBanner fills the empty area with a fixed drawable.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

@EFragment(R.layout.fg_banner)
public class FG_SearchDetailBanner extends FG_Banner {
    private boolean isPostRefreshComplete = false;
    /**
     * Kept so bannerClick can open the preview on the same URL list; it stays null until
     * setImageUrls is called.
     */
    private List<String> ImageUrls = null;
    /**
     * A null or empty list leaves the current banners as they are. Each URL becomes one banner of
     * type 9, in order, so banner positions match list indexes, for example URL 2 is banner 2.
     */
    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
        if (ImageUrls != null && ImageUrls.size() != 0) {
            BN_BannerBody body = new BN_BannerBody();
            List<BN_BannerBodyBanners> banners = new ArrayList<>();
            for (int i=0;i<ImageUrls.size();i++) {
                BN_BannerBodyBanners banner = new BN_BannerBodyBanners();
                banner.setType(9);
                banner.setImgUrl(ImageUrls.get(i));
                banners.add(banner);
            }
            body.setList(banners);
            showBanners(body);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBigBgImg = true;
    }

    @AfterViews
    void afterViews(){
        ViewGroup.LayoutParams layoutParams = null;
        // square default image as wide as the screen, using the parent's layout params type
        if (defaultBannerImg.getParent() instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(
                    Utils_Screen.getScreenWidth(getActivity()),
                    Utils_Screen.getScreenWidth(getActivity()));
        } else if (defaultBannerImg.getParent() instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(
                    Utils_Screen.getScreenWidth(getActivity()),
                    Utils_Screen.getScreenWidth(getActivity()));
        } else if (defaultBannerImg.getParent() instanceof LinearLayout) {
            layoutParams = new LinearLayout.LayoutParams(
                    Utils_Screen.getScreenWidth(getActivity()),
                    Utils_Screen.getScreenWidth(getActivity()));
        }
        // A parent of any other type leaves the default image's layout params unchanged.
        if(layoutParams != null){
            defaultBannerImg.setLayoutParams(layoutParams);
        }
    }

    /**
     * Empty overrides: banner data comes only from setImageUrls, so these events are ignored here.
     */
    @Override
    public void onEventMainThread(final ET_Banner banners) {
    }

    @Override
    public void onEventMainThread(ET_BannerDb bannersDb) {
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
    }

    @Override
    public void onEventMainThread(ET_BannerSpecialLogic bannerSpecialLogic) {
    }



    @Override
    public void bannerClick(int bannerPosition) {
        // Auto-scroll stops while the preview is open and restarts when the preview is dismissed.
        // The preview opens at the tapped position in ImageUrls.
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }

        Dialog dialog = new PhotoPreview(getActivity(), ImageUrls, bannerPosition);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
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
        iv.setImageResource(R.drawable.bg_nomal_two);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
