/*
 * Binds the coupon-detail screen of FG_PickCouponDetail, whose layout is fg_normal_coupon, using
 * the same AndroidAnnotations notifier cycle. Registration happens in onCreate and the root view
 * is kept in contentView_. Once onViewCreated fires the notifier, onViewChanged looks up the view
 * fields through findViewById. It then wires the click(View) and exceptionRl_click handlers and
 * the suitable-branch list's itemClick, and calls afterViews() only after all of that.
 * FragmentBuilder_ returns this subclass with its arguments attached.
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
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PickCouponDetail_
        extends FG_PickCouponDetail
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its listener after onCreate and is fired once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is swapped in around init_ so the listener registers on it, and
        // the previous global notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups are limited to contentView_, so they return null before onCreateView and after
        // onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // fg_normal_coupon is inflated only when the base class returns no view of its own.
            contentView_ = inflater.inflate(R.layout.fg_normal_coupon, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so findViewById stops reaching the old view tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base onViewCreated runs first; the field binding and afterViews() follow it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up through findViewById above. A missing id yields null, but a view
        // of the wrong type fails at its cast.
        ll_coupon = ((LinearLayout) hasViews.findViewById(R.id.ll_coupon));
        btn_pick_coupon = ((Button) hasViews.findViewById(R.id.btn_pick_coupon));
        ll_no_suitable_detail_bottom = ((LinearLayout) hasViews.findViewById(R.id.ll_no_suitable_detail_bottom));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        v_line01 = ((View) hasViews.findViewById(R.id.v_line01));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        tv_suit_product = ((TextView) hasViews.findViewById(R.id.tv_suit_product));
        fl_coupon_detail = ((FrameLayout) hasViews.findViewById(R.id.fl_coupon_detail));
        v_line02 = ((View) hasViews.findViewById(R.id.v_line02));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        ll_detail_bottom = ((LinearLayout) hasViews.findViewById(R.id.ll_detail_bottom));
        v_suit_line = ((View) hasViews.findViewById(R.id.v_suit_line));
        coupon_detail_condition_ll = ((LinearLayout) hasViews.findViewById(R.id.coupon_detail_condition_ll));
        tv_coupon_has_count = ((TextView) hasViews.findViewById(R.id.tv_coupon_has_count));
        btn_pick_other_branch = ((Button) hasViews.findViewById(R.id.btn_pick_other_branch));
        item_branch_suitableLayout = ((LinearLayout) hasViews.findViewById(R.id.item_branch_suitable));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        scrollview = ((XScrollView) hasViews.findViewById(R.id.scrollview));
        tv_see = ((TextView) hasViews.findViewById(R.id.tv_see));
        // btn_pick_coupon, tv_see and btn_pick_other_branch all send the tapped view to the same
        // click(View) method, which receives any of the three.
        if (btn_pick_coupon!= null) {
            btn_pick_coupon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PickCouponDetail_.this.click(view);
                }

            });
        }
        if (tv_see!= null) {
            tv_see.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PickCouponDetail_.this.click(view);
                }

            });
        }
        if (btn_pick_other_branch!= null) {
            btn_pick_other_branch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PickCouponDetail_.this.click(view);
                }

            });
        }
        {
            if (exceptionRl!= null) {
                exceptionRl.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Taps on the exception area go to exceptionRl_click instead of
                        // click(View).
                        FG_PickCouponDetail_.this.exceptionRl_click();
                    }

                });
            }
        }
        {
            // The suitable-branch list is used only to attach this listener and is not stored in a
            // field. Any AdapterView type in the layout works here.
            AdapterView<?> current = ((AdapterView<?> ) hasViews.findViewById(R.id.lv_suitable_branch));
            if (current!= null) {
                current.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                        // The adapter item at position i must be a
                        // BN_CouponBranchSuitableBodyBranch, or the cast throws before itemClick
                        // runs.
                        FG_PickCouponDetail_.this.itemClick(((BN_CouponBranchSuitableBodyBranch) adapterView.getAdapter().getItem(i)));
                    }

                });
            }
        }
        // Runs last, after every view and listener is in place.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_PickCouponDetail>
    {


        @Override
        public FG_PickCouponDetail build() {
            // The instance is always this subclass, which is what makes the view binding above
            // happen.
            FG_PickCouponDetail_ fragment_ = new FG_PickCouponDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
