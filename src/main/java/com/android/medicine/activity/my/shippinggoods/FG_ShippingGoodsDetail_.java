/*
 * Wires the views and click handlers of FG_ShippingGoodsDetail at runtime through the
 * AndroidAnnotations notifier API. onCreate registers this fragment with its own notifier,
 * onCreateView keeps or inflates the content view, and onViewCreated fires the notifier, which
 * calls onViewChanged. onViewChanged looks up each view field by id, sends clicks from five views
 * to couponclick, and then runs afterViews. findViewById searches only the stored content view, so
 * lookups return null before onCreateView and after onDestroyView. Instances come from builder(),
 * which attaches the arguments bundle.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ShippingGoodsDetail_ extends FG_ShippingGoodsDetail implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; it is non-null only between onCreateView and onDestroyView, and
     * findViewById depends on that.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance; init_ registers the listener on it, and onViewCreated fires
     * it once for each view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier slot is pointed at this instance's notifier so that init_ registers
        // here. It is restored after super.onCreate, so the swap also covers that call and other
        // components' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups used by onViewChanged search only this fragment's content view, and return null
        // when there is no view.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may return its own view. Only when it returns null is
        // fg_shippinggoodsdetail inflated, with attachToRoot false because the fragment manager
        // adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_shippinggoodsdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that findViewById stops returning views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate makes that this instance's
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after super.onViewCreated returns, so the view fields are assigned
        // after the superclass has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creates the fragment with arguments; build() returns this subclass typed as
     * FG_ShippingGoodsDetail.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field becomes null when its id is missing from the layout, because casting null
        // succeeds. Only the clickable views are null-checked below.
        ll_offer_detail = ((LinearLayout) hasViews.findViewById(R.id.ll_offer_detail));
        exceptiontv_see = ((TextView) hasViews.findViewById(R.id.tv_see));
        tv_discount = ((TextView) hasViews.findViewById(R.id.tv_discount));
        rb_rating_score = ((RatingBar) hasViews.findViewById(R.id.rb_rating_score));
        iv_statusicon = ((ImageView) hasViews.findViewById(R.id.iv_statusicon));
        tv_distancetext = ((TextView) hasViews.findViewById(R.id.tv_distancetext));
        iv_pharmacy_info = ((ImageView) hasViews.findViewById(R.id.iv_pharmacy_info));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        tv_pharmacy_num = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_num));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        applicable_or_consumption = ((TextView) hasViews.findViewById(R.id.applicable_or_consumption));
        tv_value = ((TextView) hasViews.findViewById(R.id.tv_value));
        btn_go_use = ((Button) hasViews.findViewById(R.id.btn_go_use));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_standard = ((TextView) hasViews.findViewById(R.id.tv_standard));
        iv_icon = ((SketchImageView) hasViews.findViewById(R.id.iv_icon));
        sv_shippinggoods = ((ScrollView) hasViews.findViewById(R.id.sv_shippinggoods));
        tv_branchname = ((TextView) hasViews.findViewById(R.id.tv_shippinggoodsbranchname));
        ll_more = ((LinearLayout) hasViews.findViewById(R.id.ll_more));
        ll_applicable_or_consumption = ((LinearLayout) hasViews.findViewById(R.id.ll_applicable_or_consumption));
        ll_pharmacy_info = ((LinearLayout) hasViews.findViewById(R.id.ll_pharmacy_info));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_more = ((ImageView) hasViews.findViewById(R.id.iv_more));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        ll_prodrugdetail = ((LinearLayout) hasViews.findViewById(R.id.ll_prodrugdetail));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        // The clickable views all call couponclick. Any handling that differs between them has to
        // use the view passed in.
        if (btn_go_use != null) {
            btn_go_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_ShippingGoodsDetail_.this.couponclick(view);
                }
            }
            );
        }
        if (ll_more != null) {
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_ShippingGoodsDetail_.this.couponclick(view);
                }
            }
            );
        }
        if (ll_offer_detail != null) {
            ll_offer_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_ShippingGoodsDetail_.this.couponclick(view);
                }
            }
            );
            ll_offer_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_ShippingGoodsDetail_.this.couponclick(view);
                }
            }
            );
        }
        if (ll_prodrugdetail != null) {
            ll_prodrugdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_ShippingGoodsDetail_.this.couponclick(view);
                }
            }
            );
        }
        if (ll_pharmacy_info != null) {
            ll_pharmacy_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_ShippingGoodsDetail_.this.couponclick(view);
                }
            }
            );
        }
        // Runs last, after every field above has been assigned.
        afterViews();
    }

    /**
     * Builder whose args bundle, filled through the FragmentBuilder base, is handed to the new
     * fragment in build().
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_ShippingGoodsDetail> {


        @Override
        public FG_ShippingGoodsDetail build() {
            FG_ShippingGoodsDetail_ fragment_ = new FG_ShippingGoodsDetail_();
            // Arguments are set before the fragment is returned and attached, as setArguments
            // requires.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
