/*
 * Builds the coupon detail fragment's screen and connects its widgets to the parent class through
 * the AndroidAnnotations view-notification mechanism. During onCreate the fragment registers
 * itself with a private notifier, and onViewCreated fires that notifier so onViewChanged runs once
 * the layout exists. onViewChanged looks up every widget into the parent's fields, attaches click
 * handlers, and finally calls afterViews. The nested builder is the way to get an instance of this
 * subclass with arguments already set.
 */
package com.android.medicine.activity.my.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CouponDetailBak_ extends FG_CouponDetailBak implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
     * findViewById relies on that.
     */
    private View contentView_;

    /**
     * Holds the listener registered in init_ and is fired only from onViewCreated, so each created
     * view triggers one onViewChanged pass.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped to this fragment's own instance so the registration in
        // init_ lands here, then the previous one is restored so other code's registrations are
        // not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go to the content view rather than the activity, so they return null whenever no
        // view exists yet or it was destroyed.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class takes precedence; fg_coupondetail is inflated only
        // when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fg_coupondetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so later lookups return null instead of reaching
        // widgets of a detached layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so binding happens on the finished layout and
        // inside the same lifecycle step.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id; the cast accepts null, so a
        // missing widget leaves its field null rather than failing here.
        ll_no_suitable_detail_bottom = (LinearLayout) hasViews.findViewById(R.id.ll_no_suitable_detail_bottom);
        onlineImg = (ImageView) hasViews.findViewById(R.id.onlineImg);
        fl_apply_product = (FrameLayout) hasViews.findViewById(R.id.fl_apply_product);
        v_line01 = hasViews.findViewById(R.id.v_line01);
        exceptionMsg = (TextView) hasViews.findViewById(R.id.exceptionTxt);
        coupon_detail_condition_ll = (LinearLayout) hasViews.findViewById(R.id.coupon_detail_condition_ll);
        view_apply_product = hasViews.findViewById(R.id.view_apply_product);
        tv_branchname = (TextView) hasViews.findViewById(R.id.tv_branchname);
        telephoneImg = (ImageView) hasViews.findViewById(R.id.telephoneImg);
        tv_address = (TextView) hasViews.findViewById(R.id.tv_address);
        btn_go_use = (Button) hasViews.findViewById(R.id.btn_go_use);
        applicable_or_consumption = (TextView) hasViews.findViewById(R.id.applicable_or_consumption);
        ll_bottom = (LinearLayout) hasViews.findViewById(R.id.ll_bottom);
        fl_coupon_detail = (FrameLayout) hasViews.findViewById(R.id.fl_coupon_detail);
        headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        exceptiontv_see = (TextView) hasViews.findViewById(R.id.tv_see);
        tv_pharmacy_num = (TextView) hasViews.findViewById(R.id.tv_pharmacy_num);
        ll_isshowpharmacyname = (LinearLayout) hasViews.findViewById(R.id.ll_isshowpharmacyname);
        tv_distancetext = (TextView) hasViews.findViewById(R.id.tv_distancetext);
        ll_isshowpharmacy = (LinearLayout) hasViews.findViewById(R.id.ll_isshowpharmacy);
        exceptionIsg = (ImageView) hasViews.findViewById(R.id.exceptionImg);
        tv_out_of_date = (TextView) hasViews.findViewById(R.id.tv_out_of_date);
        v_pharmacy_info = hasViews.findViewById(R.id.v_pharmacy_info);
        ll_content = (LinearLayout) hasViews.findViewById(R.id.ll_content);
        tv_applicable_product = (TextView) hasViews.findViewById(R.id.tv_applicable_product);
        exceptionRl = (LinearLayout) hasViews.findViewById(R.id.exceptionRl);
        sv_coupondetail = (XScrollView) hasViews.findViewById(R.id.sv_coupondetail);
        ll_offer_detail = (LinearLayout) hasViews.findViewById(R.id.ll_offer_detail);
        ll_coupon_new = (LinearLayout) hasViews.findViewById(R.id.ll_coupon_new);
        // Handlers are attached only to widgets that were found, which is why each assignment is
        // guarded by a null check.
        if (btn_go_use != null) {
            btn_go_use.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Six views share couponclick, which receives the clicked view and can
                    // therefore branch on its id.
                    FG_CouponDetailBak_.this.couponclick(view);
                }
            });
        }
        if (tv_applicable_product != null) {
            tv_applicable_product.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_CouponDetailBak_.this.couponclick(view);
                }
            });
        }
        if (onlineImg != null) {
            onlineImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_CouponDetailBak_.this.couponclick(view);
                }
            });
        }
        if (telephoneImg != null) {
            telephoneImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_CouponDetailBak_.this.couponclick(view);
                }
            });
        }
        if (ll_isshowpharmacy != null) {
            ll_isshowpharmacy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_CouponDetailBak_.this.couponclick(view);
                }
            });
        }
        // This button is kept only in a local variable; it gets a click handler but no field in
        // the parent class.
        View view_btn_pick_other_branch = hasViews.findViewById(R.id.btn_pick_other_branch);
        if (view_btn_pick_other_branch != null) {
            view_btn_pick_other_branch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_CouponDetailBak_.this.couponclick(view);
                }
            });
        }
        if (exceptionRl != null) {
            exceptionRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The exception area calls a separate handler that takes no view argument,
                    // unlike the shared coupon handler above.
                    FG_CouponDetailBak_.this.exceptionRl_click();
                }
            });
        }
        // Called last, so afterViews can rely on every field and click handler above already being
        // in place.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_CouponDetailBak> {

        @Override
        public FG_CouponDetailBak build() {
            // The builder instantiates this subclass rather than the parent so that the view
            // binding above happens, and it passes along the arguments collected in args.
            FG_CouponDetailBak_ fragment_ = new FG_CouponDetailBak_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
