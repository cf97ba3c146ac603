/*
 * Shows a drug-detail screen by extending FG_DrugDetail and doing its view binding, resource
 * loading and click wiring through the AndroidAnnotations API. In onCreate it temporarily installs
 * its own notifier, so init_ can register the fragment as a view-change listener and read the edit
 * string. onCreateView keeps the parent's view or inflates fg_drugdetail. onViewCreated then fires
 * the notifier, which calls onViewChanged to look up each view field, attach two click handlers
 * and finally run afterView. The nested builder creates instances with their arguments already
 * set.
 */
package com.android.medicine.activity.my.mydrug;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fields inherited from FG_DrugDetail are filled here, so the parent's afterView and click methods
 * can use them once onViewChanged has run.
 */
public final class FG_DrugDetail_
        extends FG_DrugDetail
        implements HasViews, OnViewChangedListener {
    private View contentView_;
    /**
     * Registration in init_ goes through the static notifier, so this instance must be the current
     * one at that moment; onViewCreated later triggers only this fragment's listeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener attach to this fragment's notifier; the old
        // notifier is restored afterwards, so other components that are built in between are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups never search a view
        // that is not attached.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent class builds its own view, that view is kept; fg_drugdetail is inflated
        // only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_drugdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes findViewById return null once the view hierarchy is torn
        // down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs inside onCreate, before super.onCreate, so edit is set before any parent code that
        // runs after it.
        edit = getActivity().getResources().getString(R.string.my_account_edit);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call is what fills the view fields and calls afterView, so those are not ready
        // before onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through this fragment's findViewById and gives null for an id that is
        // missing from the inflated layout.
        lookProductDetailTv = (TextView) hasViews.findViewById(R.id.lookProductDetailTv);
        drugdetailLl = (LinearLayout) hasViews.findViewById(R.id.ll_drugdetail_info);
        networkAbnormalLl = (LinearLayout) hasViews.findViewById(R.id.abnormal_network);
        typeLl = (LinearLayout) hasViews.findViewById(R.id.type_layout);
        productEffectLl = (LinearLayout) hasViews.findViewById(R.id.productEffectLl);
        similarLl = (LinearLayout) hasViews.findViewById(R.id.similarLl);
        typeImg2 = (ImageView) hasViews.findViewById(R.id.iv_type2);
        typeTv1 = (TextView) hasViews.findViewById(R.id.tv_type1);
        vp = (ViewPager) hasViews.findViewById(R.id.viewpager);
        headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        productEffectTv = (TextView) hasViews.findViewById(R.id.productEffectTv);
        ll = (LinearLayout) hasViews.findViewById(R.id.ll);
        methodTv = (TextView) hasViews.findViewById(R.id.methodTv);
        moreLayout = (RelativeLayout) hasViews.findViewById(R.id.moreRl);
        moreImg = (ImageView) hasViews.findViewById(R.id.moreImg);
        sourceTv = (TextView) hasViews.findViewById(R.id.sourceTv);
        typeImg1 = (ImageView) hasViews.findViewById(R.id.iv_type1);
        typeTv2 = (TextView) hasViews.findViewById(R.id.tv_type2);
        nameTv = (TextView) hasViews.findViewById(R.id.nameTv);
        userTv = (TextView) hasViews.findViewById(R.id.userTv);
        // Listeners are attached only when the view exists, so a layout without that id is simply
        // skipped.
        if (lookProductDetailTv != null) {
            lookProductDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugDetail_.this.lookProductDetailTv_click();
                }
            });
        }
        if (moreLayout != null) {
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugDetail_.this.moreRl_click();
                }
            });
        }

        // Called last, after every field is bound and every listener is set, so afterView can rely
        // on all of them.
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_DrugDetail> {
        @Override
        public FG_DrugDetail build() {
            FG_DrugDetail_ fragment_ = new FG_DrugDetail_();
            // Arguments collected by the builder are set before the fragment is returned, so they
            // are ready by onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
