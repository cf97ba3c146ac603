/*
 * Wires the annotated symptom fragment. In onCreate it registers itself with its own view-change
 * notifier and creates tvs; onCreateView inflates the layout when the parent class returns no
 * view; onViewCreated then triggers onViewChanged. That method binds every view field, fills tvs,
 * attaches the click listeners and finally calls afterViews. findViewById works on the stored
 * content view, which onDestroyView clears. builder() produces instances of this subclass carrying
 * the arguments that afterViews reads.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SymptomDetail_Mix_
        extends FG_SymptomDetail_Mix
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped so that init_ registers this fragment with its own
        // notifier, and the previous one is restored once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups only work
        // while the view exists.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_symptomdetail_mix, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, which then unregisters the event buses, so later
        // lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created once per fragment instance and refilled each time the view is rebuilt.
        tvs = new ArrayList<TextView>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for this fragment, which means afterViews runs again every time the
        // view is created, for example after returning from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cleared first so that a rebuilt view does not keep the old description view in the list.
        tvs.clear();
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.tv_abnormal_network1));
        tv_symptom_desc = ((TextView) hasViews.findViewById(R.id.tv_symptom_desc));
        ll_scroll_symptom = ((LinearLayout) hasViews.findViewById(R.id.ll_scroll_symptom));
        line_possible_disease_bottom = hasViews.findViewById(R.id.line_possible_disease_bottom);
        ll_root_possible_disease = ((LinearLayout) hasViews.findViewById(R.id.ll_root_possible_disease));
        ll_possible_disease = ((LinearLayout) hasViews.findViewById(R.id.ll_possible_disease));
        ll_pinck_expand = ((LinearLayout) hasViews.findViewById(R.id.ll_pinck_expand));
        networkErrorView = hasViews.findViewById(R.id.abnormal_network);
        iv_favorite = ((ImageView) hasViews.findViewById(R.id.iv_favorite));
        sv_symptom = ((ScrollView) hasViews.findViewById(R.id.sv_symptom));
        tv_ask_pharmacist = ((TextView) hasViews.findViewById(R.id.tv_ask_pharmacist));
        tv_symptom_name = ((TextView) hasViews.findViewById(R.id.tv_symptom_name));
        ll_symptom_detail = ((LinearLayout) hasViews.findViewById(R.id.ll_symptom_detail));
        tv_pinck_expand = ((TextView) hasViews.findViewById(R.id.tv_pinck_expand));
        iv_share = ((ImageView) hasViews.findViewById(R.id.iv_share));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.imageView1));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        // Each view is null when the layout lacks its id, so the list entry and each listener
        // below are added only when their view was found.
        if (tv_symptom_desc != null) {
            tvs.add(tv_symptom_desc);
        }
        if (ll_pinck_expand != null) {
            ll_pinck_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SymptomDetail_Mix_.this.pinchOrExpandPossibleDisease(view);
                }
            });
        }
        if (iv_favorite != null) {
            iv_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SymptomDetail_Mix_.this.collection();
                }
            });
        }
        if (iv_share != null) {
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SymptomDetail_Mix_.this.share();
                }
            });
        }
        // A tap on the error view retries both requests through clickNetWorkError.
        if (networkErrorView != null) {
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SymptomDetail_Mix_.this.clickNetWorkError(view);
                }
            });
        }
        // Called last because afterViews uses the header and the favorite icon, so those fields
        // must already be bound.
        afterViews();
    }

    /**
     * build() creates the generated subclass and attaches the collected arguments, which
     * afterViews reads for spmCode and spmName.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_SymptomDetail_Mix> {

        @Override
        public FG_SymptomDetail_Mix build() {
            FG_SymptomDetail_Mix_ fragment_ = new FG_SymptomDetail_Mix_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
