/*
 * Extends FG_PharmacyProductDetail to supply its layout, fill its view fields and attach its click
 * handlers, and provides a builder that creates instances with arguments. In onCreate it makes its
 * own OnViewChangedNotifier the current one, so init_ registers this fragment as a listener on it.
 * When onViewCreated runs, that notifier calls onViewChanged, which looks up each view by id,
 * attaches listeners and finally calls afterViews. findViewById searches only contentView_, so
 * lookups work only between onCreateView and onDestroyView.
 */
package com.android.medicine.activity.pharmacies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.proclassify.view.ProBannerView;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.StripTextView;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollViewForPro;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PharmacyProductDetail_
        extends FG_PharmacyProductDetail
        implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance: it gathers the listener registered in onCreate and fires it from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the fragment's layout; null before onCreateView and after onDestroyView, and
     * findViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the current static notifier and returns the old one; registration
        // in init_ goes to whichever is current, so this instance's notifier must be installed
        // first and the old one restored after, keeping registrations made elsewhere out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches the fragment's own view tree rather than the activity's, and returns null
        // instead of throwing when there is no view yet.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority; the layout is inflated only when it
        // returns null, with attachToRoot false so the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pharmacy_product_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById stops finding views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that is current at this moment, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super and passes this fragment as HasViews, so every lookup in onViewChanged
        // goes through findViewById above, backed by the contentView_ set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the widget type its field expects; if the layout has a different
        // type under an id, a ClassCastException is thrown here, and a missing id leaves the field
        // null.
        activity_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_ll));
        score_desc_tv = ((TextView) hasViews.findViewById(R.id.score_desc_tv));
        tv_hy_type = ((TextView) hasViews.findViewById(R.id.tv_hy_type));
        pharmacyNameTv = ((TextView) hasViews.findViewById(R.id.pharmacyNameTv));
        bannerLayout = ((FrameLayout) hasViews.findViewById(R.id.fl_banner));
        activity_content_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_content_ll));
        iv_fxyl_ts = ((ImageView) hasViews.findViewById(R.id.iv_fxyl_ts));
        hourTv = ((TextView) hasViews.findViewById(R.id.hourTv));
        ly_huodongqy = ((LinearLayout) hasViews.findViewById(R.id.ly_huodongqy));
        statusRl = ((RelativeLayout) hasViews.findViewById(R.id.statusRl));
        redemption_desc_tv = ((TextView) hasViews.findViewById(R.id.redemption_desc_tv));
        activity_hg_title = ((TextView) hasViews.findViewById(R.id.activity_hg_title));
        hlv_production = ((MyGridView) hasViews.findViewById(R.id.hlv_production));
        functionTv = ((TextView) hasViews.findViewById(R.id.functionTv));
        ly_getcoupon = ((LinearLayout) hasViews.findViewById(R.id.ly_getcoupon));
        tv_coupon3 = ((TextView) hasViews.findViewById(R.id.tv_coupon3));
        tv_fxj = ((TextView) hasViews.findViewById(R.id.tv_fxj));
        drugTypeRl = ((RelativeLayout) hasViews.findViewById(R.id.drugTypeRl));
        rootView = ((RelativeLayout) hasViews.findViewById(R.id.product_root_ll));
        specTv = ((TextView) hasViews.findViewById(R.id.specTv));
        activity_catalog_tv = ((TextView) hasViews.findViewById(R.id.activity_catalog_tv));
        functionTitleTv = ((TextView) hasViews.findViewById(R.id.functionTitleTv));
        unitTv = ((TextView) hasViews.findViewById(R.id.unitTv));
        functionRl = ((LinearLayout) hasViews.findViewById(R.id.functionRl));
        rebate_ll = ((LinearLayout) hasViews.findViewById(R.id.rebate_ll));
        sendGoodsMethodTv = ((TextView) hasViews.findViewById(R.id.sendGoodsMethodTv));
        tv_xqms = ((TextView) hasViews.findViewById(R.id.tv_xqms));
        ly_ny_yf = ((LinearLayout) hasViews.findViewById(R.id.ly_ny_yf));
        tv_qg_title = ((TextView) hasViews.findViewById(R.id.tv_qg_title));
        rebate_back_price_tv = ((TextView) hasViews.findViewById(R.id.rebate_back_price_tv));
        banner_score_tv = ((TextView) hasViews.findViewById(R.id.banner_score_tv));
        iv_time_ts = ((ImageView) hasViews.findViewById(R.id.iv_time_ts));
        oldPriceTv = ((StripTextView) hasViews.findViewById(R.id.oldPriceTv));
        bannerView = ((ProBannerView) hasViews.findViewById(R.id.banner));
        taocanListView = ((MyListView) hasViews.findViewById(R.id.taocan_list_view));
        rootScrollView = ((XScrollViewForPro) hasViews.findViewById(R.id.root_scrollview));
        priceQgOldTv = ((StripTextView) hasViews.findViewById(R.id.priceQgOldTv));
        iv_nopic = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_nopic));
        tv_fu_title = ((TextView) hasViews.findViewById(R.id.tv_fu_title));
        ly_hyqy = ((LinearLayout) hasViews.findViewById(R.id.ly_hyqy));
        priceQgTv = ((TextView) hasViews.findViewById(R.id.priceQgTv));
        nowPriceTv = ((TextView) hasViews.findViewById(R.id.nowPriceTv));
        ly_price = ((LinearLayout) hasViews.findViewById(R.id.ly_price));
        tv_hyj = ((TextView) hasViews.findViewById(R.id.tv_hyj));
        tv_hyj_value = ((TextView) hasViews.findViewById(R.id.tv_hyj_value));
        tv_coupon1 = ((TextView) hasViews.findViewById(R.id.tv_coupon1));
        nameTv = ((TextView) hasViews.findViewById(R.id.nameTv));
        secondTv = ((TextView) hasViews.findViewById(R.id.secondTv));
        minuteTv = ((TextView) hasViews.findViewById(R.id.minuteTv));
        pharmacyIv = ((SimpleDraweeView) hasViews.findViewById(R.id.pharmacyIv));
        ly_tx_pros = ((LinearLayout) hasViews.findViewById(R.id.ly_tx_pros));
        tv_coupon2 = ((TextView) hasViews.findViewById(R.id.tv_coupon2));
        distanceTv = ((TextView) hasViews.findViewById(R.id.distanceTv));
        activity_ll_hg = ((LinearLayout) hasViews.findViewById(R.id.activity_ll_hg));
        tv_tjhyqy = ((TextView) hasViews.findViewById(R.id.tv_tjhyqy));
        banner_score_rl = ((LinearLayout) hasViews.findViewById(R.id.banner_score_rl));
        addressTv = ((TextView) hasViews.findViewById(R.id.addressTv));
        ly_qg = ((LinearLayout) hasViews.findViewById(R.id.ly_qg));
        tv_pharmacy_address = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_address));
        // Each listener is attached only if its view was found, so a layout without an id leaves
        // that handler unwired instead of crashing.
        if (iv_fxyl_ts != null) {
            iv_fxyl_ts.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    shareForGift();
                }

            });
        }
        if (functionRl != null) {
            functionRl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    functionRl_click();
                }

            });
        }
        // Both functionTv and functionRl call functionRl_click, so tapping the text or its row
        // behaves the same.
        if (functionTv != null) {
            functionTv.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    functionRl_click();
                }

            });
        }
        if (ly_hyqy != null) {
            ly_hyqy.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    hyqyClick();
                }

            });
        }
        if (ly_ny_yf != null) {
            ly_ny_yf.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    nypharmacyLl_click();
                }

            });
        }
        if (activity_ll != null) {
            activity_ll.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    activityClick();
                }

            });
        }
        if (ly_getcoupon != null) {
            ly_getcoupon.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    pickCouponClick();
                }

            });
        }
        if (activity_ll_hg != null) {
            activity_ll_hg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    activityHgClick();
                }

            });
        }
        if (rebate_ll != null) {
            rebate_ll.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Unlike the other handlers, promotionRl_click is given the view that was
                    // clicked.
                    promotionRl_click(view);
                }

            });
        }
        // pharmacyLl has no field; it is looked up only to attach its click handler.
        View view_pharmacyLl = hasViews.findViewById(R.id.pharmacyLl);
        if (view_pharmacyLl!= null) {
            view_pharmacyLl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    pharmacyLl_click();
                }

            });
        }
        // Called last, so afterViews sees every field and listener already set.
        afterViews();
    }

    /**
     * Arguments collect in the inherited args bundle; build creates this subclass rather than the
     * base class, so the view binding above takes place.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_PharmacyProductDetail>
    {


        @Override
        public FG_PharmacyProductDetail build() {
            FG_PharmacyProductDetail_ fragment_ = new FG_PharmacyProductDetail_();
            // Arguments are set before the fragment is returned, so getArguments already returns
            // them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
