/*
 * Binds the views and click handlers of FG_HealthInfoDetail and calls its afterViews hook.
 * onCreate registers this instance with its own OnViewChangedNotifier. onCreateView keeps the root
 * view for findViewById, and onViewCreated fires the notifier, which runs onViewChanged: it looks
 * up each field by id, attaches the click listeners and finally calls afterViews. FragmentBuilder_
 * creates instances with the argument bundle it has collected.
 */
package com.android.medicine.activity.healthInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_HealthInfoDetail_ extends FG_HealthInfoDetail
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registerOnViewChangedListener in init_
        // attaches to this instance's notifier, and it is restored afterwards so other instances
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback layout is inflated only when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_healthinfodetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so lookups during and after teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass so the view hierarchy exists, which triggers onViewChanged
        // below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, which is why the listener setup
        // below checks each view for null.
        ll_offline = ((LinearLayout) hasViews.findViewById(R.id.layout_offline));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_publishTime = ((TextView) hasViews.findViewById(R.id.tv_publish_time));
        sc_content = ((ScrollView) hasViews.findViewById(R.id.sc_content));
        iv_praise = ((ImageView) hasViews.findViewById(R.id.iv_praise));
        ll_collection = ((LinearLayout) hasViews.findViewById(R.id.ll_collection));
        rl_productDetail = ((RelativeLayout) hasViews.findViewById(R.id.rl_product_detail));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        iv_banner = ((SketchImageView) hasViews.findViewById(R.id.iv_healthinfodetail_banner));
        tv_readCount = ((TextView) hasViews.findViewById(R.id.tv_read_count));
        tv_source = ((TextView) hasViews.findViewById(R.id.tv_source));
        iv_readCount = ((ImageView) hasViews.findViewById(R.id.iv_read_count));
        ll_frame = ((LinearLayout) hasViews.findViewById(R.id.ll_healthy_infomation));
        tv_praiseCount = ((TextView) hasViews.findViewById(R.id.tv_paise_count));
        iv_collection = ((ImageView) hasViews.findViewById(R.id.iv_collection));
        tv_collection = ((TextView) hasViews.findViewById(R.id.tv_collection_count));
        ll_praise = ((LinearLayout) hasViews.findViewById(R.id.ll_praise));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        if (ll_collection != null) {
            ll_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click listener only forwards to the parent's handler and adds no logic
                    // of its own.
                    pressCollectBtn();
                }
            });
        }
        if (ll_praise != null) {
            ll_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pressPraiseBtn();
                }
            });
        }
        if (ll_offline != null) {
            ll_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOfflineLayoutClick();
                }
            });
        }
        // Runs last, so afterViews sees every field bound and every listener attached.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_HealthInfoDetail> {

        @Override
        public FG_HealthInfoDetail build() {
            // Attaches the arguments collected by the builder before the fragment is added, so
            // they are available in onCreate.
            FG_HealthInfoDetail_ fragment_ = new FG_HealthInfoDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
