/*
 * Subclass of FG_CouponDetail that inflates its layout, binds its view fields and click handlers,
 * and then calls afterViews. During onCreate it installs its own notifier and registers itself
 * with it. When onViewCreated fires, that notifier calls onViewChanged, which finds each view
 * through findViewById on the stored content view. New instances come from builder(), which
 * attaches the arguments bundle.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CouponDetail_ extends FG_CouponDetail
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ so the registration lands on this fragment's notifier. Whatever
        // notifier was active before is restored afterwards, even while super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins. Only when it returns null is fg_mycoupon_detail
        // inflated, with attachToRoot false so the fragment manager attaches it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_mycoupon_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so findViewById returns null once the view is torn down and the fragment
        // no longer holds the old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the parent's onViewCreated returns, so the parent's version runs
        // while these view fields are still unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is missing from the layout. The null checks below keep
        // listeners off such views, but the fields themselves are left null.
        ll_bottom = ((LinearLayout) hasViews.findViewById(R.id.ll_bottom));
        distanceTv = ((TextView) hasViews.findViewById(R.id.distanceTv));
        tv_pharmacy_address = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_address));
        v_line_ysy = hasViews.findViewById(R.id.v_line_ysy);
        ly_tjyf = ((LinearLayout) hasViews.findViewById(R.id.ly_tjyf));
        exceptiontv_see = ((TextView) hasViews.findViewById(R.id.tv_see));
        pharmacyNameTv_ysy = ((TextView) hasViews.findViewById(R.id.pharmacyNameTv_ysy));
        tv_out_of_date = ((TextView) hasViews.findViewById(R.id.tv_out_of_date));
        v_line01 = hasViews.findViewById(R.id.v_line01);
        ll_ysyyf = ((LinearLayout) hasViews.findViewById(R.id.ll_ysyyf));
        ll_offer_detail = ((LinearLayout) hasViews.findViewById(R.id.ll_offer_detail));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        pharmacyIv = ((SimpleDraweeView) hasViews.findViewById(R.id.pharmacyIv));
        fl_coupon_detail = ((FrameLayout) hasViews.findViewById(R.id.fl_coupon_detail));
        btn_go_use = ((Button) hasViews.findViewById(R.id.btn_go_use));
        pharmacyNameTv = ((TextView) hasViews.findViewById(R.id.pharmacyNameTv));
        ly_sysp = ((LinearLayout) hasViews.findViewById(R.id.ly_sysp));
        tv_more = ((TextView) hasViews.findViewById(R.id.tv_more));
        sendGoodsMethodTv = ((TextView) hasViews.findViewById(R.id.sendGoodsMethodTv));
        ly_couponcode = ((LinearLayout) hasViews.findViewById(R.id.ly_couponcode));
        distanceTv_ysy = ((TextView) hasViews.findViewById(R.id.distanceTv_ysy));
        pharmacyIv_ysy = ((SimpleDraweeView) hasViews.findViewById(R.id.pharmacyIv_ysy));
        iv_ewm = ((SketchImageView) hasViews.findViewById(R.id.iv_ewm));
        tv_ewm = ((TextView) hasViews.findViewById(R.id.tv_ewm));
        view_tjyf = hasViews.findViewById(R.id.view_tjyf);
        v_line03 = hasViews.findViewById(R.id.v_line03);
        tv_pharmacy_address_ysy = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_address_ysy));
        v_line_yhm = hasViews.findViewById(R.id.v_line_yhm);
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        fl_apply_product = ((FrameLayout) hasViews.findViewById(R.id.fl_apply_product));
        ll_content = ((LinearLayout) hasViews.findViewById(R.id.ll_content));
        rb_rating_score = ((RatingBar) hasViews.findViewById(R.id.rb_rating_score));
        ll_coupon_new = ((LinearLayout) hasViews.findViewById(R.id.ll_coupon_new));
        sv_coupondetail = ((XScrollView) hasViews.findViewById(R.id.sv_coupondetail));
        coupon_detail_condition_ll = ((LinearLayout) hasViews.findViewById(R.id.coupon_detail_condition_ll));
        v_suit_line = hasViews.findViewById(R.id.v_suit_line);
        v_line02 = hasViews.findViewById(R.id.v_line02);
        if (iv_ewm != null) {
            // Tapping the QR code image calls showCode.
            iv_ewm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CouponDetail_.this.showCode();
                }

            }
            );
        }
        if (btn_go_use != null) {
            // btn_go_use, pharmacyLl and tv_more all call couponclick with the tapped view, so
            // couponclick must tell them apart by that view.
            btn_go_use.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CouponDetail_.this.couponclick(view);
                }

            }
            );
        }
        {
            // pharmacyLl has no field, so it is looked up locally only to attach its listener.
            View view = hasViews.findViewById(R.id.pharmacyLl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_CouponDetail_.this.couponclick(view);
                    }

                }
                );
            }
        }
        if (tv_more != null) {
            tv_more.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CouponDetail_.this.couponclick(view);
                }

            }
            );
        }
        if (exceptionRl != null) {
            // Tapping the exception area calls exceptionRl_click.
            exceptionRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CouponDetail_.this.exceptionRl_click();
                }

            }
            );
        }
        // afterViews runs last, after every field and listener above is set, so it can use any of
        // them except those left null.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_CouponDetail>
    {


        @Override
        public FG_CouponDetail build() {
            // build creates this subclass rather than FG_CouponDetail, so the view binding above
            // takes place. args carries whatever was added on the builder.
            FG_CouponDetail_ fragment_ = new FG_CouponDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
