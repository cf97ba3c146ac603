/*
 * AndroidAnnotations subclass of FG_ZyCouponDetail that binds its view fields and click handlers
 * once the view exists. In onCreate it makes its own notifier current, registers itself as
 * listener through init_, runs the parent onCreate and then restores the previous notifier.
 * onCreateView keeps the parent's view or inflates fg_coupon_detaile. onViewCreated fires the
 * notifier, which calls onViewChanged to assign every field, attach the listeners and finally run
 * afterViews. builder() produces instances of this subclass carrying the given arguments.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ZyCouponDetail_ extends FG_ZyCouponDetail implements HasViews, OnViewChangedListener {

    /**
     * Null before onCreateView and after onDestroyView, and findViewById returns null during those
     * periods.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once this
        // fragment's setup is registered.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later listener registrations elsewhere from
        // landing on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view, and the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_coupon_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as HasViews, so every lookup in onViewChanged goes through the
        // contentView_-based findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned from the current view, and a view missing from the layout leaves
        // its field null.
        btn_ljsy = ((Button) hasViews.findViewById(R.id.btn_ljsy));
        ll_coupon = ((LinearLayout) hasViews.findViewById(R.id.ll_coupon));
        v_line03 = hasViews.findViewById(R.id.v_line03);
        tv_pharmacy_address = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_address));
        ll_ljsy = ((LinearLayout) hasViews.findViewById(R.id.ll_ljsy));
        tv_suit_product = ((TextView) hasViews.findViewById(R.id.tv_suit_product));
        fl_coupon_detail = ((FrameLayout) hasViews.findViewById(R.id.fl_coupon_detail));
        v_line02 = hasViews.findViewById(R.id.v_line02);
        sendGoodsMethodTv = ((TextView) hasViews.findViewById(R.id.sendGoodsMethodTv));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        ll_detail_bottom = ((LinearLayout) hasViews.findViewById(R.id.ll_detail_bottom));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        distanceTv = ((TextView) hasViews.findViewById(R.id.distanceTv));
        v_line01 = hasViews.findViewById(R.id.v_line01);
        btn_pick_coupon = ((Button) hasViews.findViewById(R.id.btn_pick_coupon));
        view_tjyf = hasViews.findViewById(R.id.view_tjyf);
        ly_sysp = ((LinearLayout) hasViews.findViewById(R.id.ly_sysp));
        tv_see = ((TextView) hasViews.findViewById(R.id.tv_see));
        item_branch_suitableLayout = ((LinearLayout) hasViews.findViewById(R.id.item_branch_suitable));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        pharmacyNameTv = ((TextView) hasViews.findViewById(R.id.pharmacyNameTv));
        pharmacyIv = ((SimpleDraweeView) hasViews.findViewById(R.id.pharmacyIv));
        scrollview = ((XScrollView) hasViews.findViewById(R.id.scrollview));
        ly_tjyf = ((LinearLayout) hasViews.findViewById(R.id.ly_tjyf));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        coupon_detail_condition_ll = ((LinearLayout) hasViews.findViewById(R.id.coupon_detail_condition_ll));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        v_suit_line = hasViews.findViewById(R.id.v_suit_line);
        tv_more = ((TextView) hasViews.findViewById(R.id.tv_more));
        tv_branch_title = ((TextView) hasViews.findViewById(R.id.tv_branch_title));
        tv_coupon_has_count = ((TextView) hasViews.findViewById(R.id.tv_coupon_has_count));
        {
            // Each listener is attached only when its view exists in the layout.
            View view = hasViews.findViewById(R.id.exceptionRl);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FG_ZyCouponDetail_.this.exceptionRl_click();
                    }
                });
            }
        }
        {
            // This and the next three views share click(view), which has to tell them apart by the
            // view passed in.
            View view = hasViews.findViewById(R.id.btn_pick_coupon);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        FG_ZyCouponDetail_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_see);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        FG_ZyCouponDetail_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_more);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        FG_ZyCouponDetail_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.pharmacyLl);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        FG_ZyCouponDetail_.this.click(view);
                    }
                });
            }
        }
        {
            // Each item is cast to BN_CouponBranchSuitableBodyBranch, so the list's adapter must
            // return that type from getItem.
            AdapterView<?> adapterView = ((AdapterView<?> ) hasViews.findViewById(R.id.lv_suitable_branch));
            if (adapterView != null) {
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FG_ZyCouponDetail_.this.itemClick(((BN_CouponBranchSuitableBodyBranch) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Runs last, after all fields and listeners are in place.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_ZyCouponDetail> {

        @Override
        public FG_ZyCouponDetail build() {
            // Builds the binding subclass but returns it as FG_ZyCouponDetail, so callers get the
            // view binding without naming this class.
            FG_ZyCouponDetail_ fragment_ = new FG_ZyCouponDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
