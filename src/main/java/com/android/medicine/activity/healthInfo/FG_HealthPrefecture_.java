/*
 * Fragment subclass that binds the health-prefecture layout's views into the fields of
 * FG_HealthPrefecture and then hands control to its afterView method. onCreate registers this
 * instance as a listener on its own notifier. onCreateView keeps the root view, and onViewCreated
 * fires the notifier. onViewChanged then looks up the four prefecture containers, the main
 * container, and up to four text views and four image views by id. The nested builder creates
 * instances with their arguments attached.
 */
package com.android.medicine.activity.healthInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import java.util.ArrayList;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_HealthPrefecture_
        extends FG_HealthPrefecture
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this fragment on it, and onViewCreated fires it once
     * the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FG_HealthPrefecture_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one while init_ runs, so the registration in
        // init_ lands on it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the fg_healthprefecture layout is inflated without
        // being attached to the container, because the fragment manager adds the returned view
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_healthprefecture, container, false);
        }
        return contentView_;
    }


    public void onDestroyView() {
        // Dropping the root lets the old view hierarchy be released, and findViewById returns null
        // until a new view is created.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The lists are created once per fragment instance and are refilled on each view change.
        tvs = new ArrayList<TextView>();
        ivs = new ArrayList<SketchImageView>();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Cleared first so that a re-created view does not append a second set of entries.
        // Example: returning from the back stack rebuilds the view, and each list again holds at
        // most four items.
        tvs.clear();
        ivs.clear();
        ll_prefecture2 = ((LinearLayout) hasViews.findViewById(R.id.ll_prefecture2));
        ll_prefecture1 = ((LinearLayout) hasViews.findViewById(R.id.ll_prefecture1));
        ll_prefecture4 = ((LinearLayout) hasViews.findViewById(R.id.ll_prefecture4));
        ll_prefecture3 = ((LinearLayout) hasViews.findViewById(R.id.ll_prefecture3));
        ll_main = ((LinearLayout) hasViews.findViewById(R.id.ll_main));
        {
            // Absent ids are skipped, so the lists keep the 1-to-4 order only when all the views
            // exist. For example, a missing tv_prefecture2 moves tv_prefecture3 to index 1.
            View view = hasViews.findViewById(R.id.tv_prefecture1);
            if (view != null) {
                tvs.add(((TextView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_prefecture2);
            if (view != null) {
                tvs.add(((TextView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_prefecture3);
            if (view != null) {
                tvs.add(((TextView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_prefecture4);
            if (view != null) {
                tvs.add(((TextView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_prefecture1);
            if (view != null) {
                ivs.add(((SketchImageView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_prefecture2);
            if (view != null) {
                ivs.add(((SketchImageView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_prefecture3);
            if (view != null) {
                ivs.add(((SketchImageView) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_prefecture4);
            if (view != null) {
                ivs.add(((SketchImageView) view));
            }
        }
        // Runs only after every field and both lists are filled, so afterView can rely on them.
        afterView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_HealthPrefecture> {


        public FragmentBuilder_() {
        }

        /**
         * Builds the binding subclass so the view wiring above takes effect, and attaches the
         * builder's accumulated arguments.
         */
        public FG_HealthPrefecture build() {
            FG_HealthPrefecture_ fragment_ = new FG_HealthPrefecture_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
