/*
 * Builds the product-detail screen on top of FG_Production_Detail by inflating its layout, filling
 * its view fields and attaching click handlers. In onCreate, this fragment registers itself as a
 * listener on its own notifier. onCreateView keeps the root view that super returns, or inflates
 * the detail layout if super returns null. onViewCreated then fires the notifier, which calls
 * onViewChanged. That method looks up every view, wires the click callbacks and finally calls
 * afterViews. The static builder() gives a FragmentBuilder_ that creates this subclass and passes
 * its arguments to it.
 */
package com.android.medicine.activity.proclassify;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 *商品详情
 */
public final class FG_Production_Detail_ extends FG_Production_Detail
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it holds only this fragment, which init_ registers during onCreate,
     * and is fired once per view creation in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current before init_ so that registerOnViewChangedListener targets
        // it. The previous one is restored after super.onCreate, so any notifier active before
        // this call is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // View lookups search only the inflated root, so they return null before onCreateView has
        // run and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class takes precedence; the default layout is inflated
        // only when super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pro_detaile_v450, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before super runs, so later findViewById calls return null instead
        // of views from the destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the parent's own setup is done before fields are bound and
        // afterViews is called.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_Production_Detail_.FragmentBuilder_ builder() {
        return new FG_Production_Detail_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is absent from the root view; a view of a different class
        // would throw ClassCastException at the cast.
        ly_title_group = (LinearLayout) hasViews.findViewById(R.id.ly_title_group);
        back_layout = (LinearLayout) hasViews.findViewById(R.id.back_layout);
        consultLl = (LinearLayout) hasViews.findViewById(R.id.consultLl);
        dpLl = (LinearLayout) hasViews.findViewById(R.id.dpLl);
        fy_content = (FrameLayout) hasViews.findViewById(R.id.fy_content);
        rl_sp = (RelativeLayout) hasViews.findViewById(R.id.rl_sp);
        tv_xq = (TextView) hasViews.findViewById(R.id.tv_xq);
        line_sp = hasViews.findViewById(R.id.line_sp);
        rootView = (LinearLayout) hasViews.findViewById(R.id.rootView);
        title_tv = (TextView) hasViews.findViewById(R.id.title_tv);
        shoppingCardTv = (TextView) hasViews.findViewById(R.id.shoppingCardTv);
        line_xq = hasViews.findViewById(R.id.line_xq);
        vp_contains = (ViewPager) hasViews.findViewById(R.id.vp_contains);
        shoppingCartCountTv = (TextView) hasViews.findViewById(R.id.shoppingCartCountTv);
        tv_sc = (TextView) hasViews.findViewById(R.id.tv_sc);
        animationImg = (SketchImageView) hasViews.findViewById(R.id.animation_img);
        rl_yyfa = (RelativeLayout) hasViews.findViewById(R.id.rl_yyfa);
        tv_yyfa = (TextView) hasViews.findViewById(R.id.tv_yyfa);
        rl_customer_title = (RelativeLayout) hasViews.findViewById(R.id.rl_customer_title);
        tv_to_allpro = (TextView) hasViews.findViewById(R.id.tv_to_allpro);
        ly_error = (LinearLayout) hasViews.findViewById(R.id.ly_error);
        line_yyfa = hasViews.findViewById(R.id.line_yyfa);
        bottomFl = (FrameLayout) hasViews.findViewById(R.id.bottomFl);
        ly_more = (LinearLayout) hasViews.findViewById(R.id.ly_more);
        shoppingCartIcon = (TextView) hasViews.findViewById(R.id.shopping_cart_icon);
        rl_xq = (RelativeLayout) hasViews.findViewById(R.id.rl_xq);
        tv_error_msg = (TextView) hasViews.findViewById(R.id.tv_error_msg);
        scLl = (LinearLayout) hasViews.findViewById(R.id.scLl);
        tv_sp = (TextView) hasViews.findViewById(R.id.tv_sp);
        // Each listener is attached only if its view was found, so a layout without one of these
        // ids simply has no handler for it.
        if (dpLl != null) {
            dpLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dpLl_click();
                }
            });
        }
        if (shoppingCardTv != null) {
            shoppingCardTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shoppingCardTv_click();
                }
            });
        }
        if (scLl != null) {
            scLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scLl_click();
                }
            });
        }
        if (consultLl != null) {
            consultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    consultLl_click();
                }
            });
        }
        // The shopping-card frame is looked up only to attach its click handler; no field keeps a
        // reference to it.
        View view_shopping_card = hasViews.findViewById(R.id.shoppingCardFl);
        if (view_shopping_card != null) {
            view_shopping_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shoppingCardFl_click();
                }
            });
        }
        // afterViews is called last, so it can rely on every field above being set and every
        // listener being attached.
        afterViews();
    }

    /**
     * build() returns the subclass with the builder's accumulated args bundle, typed as the parent
     * fragment class.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FG_Production_Detail_.FragmentBuilder_, FG_Production_Detail> {

        @Override
        public FG_Production_Detail build() {
            FG_Production_Detail_ fragment_ = new FG_Production_Detail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
