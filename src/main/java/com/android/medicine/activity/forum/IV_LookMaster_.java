/*
 * Subclass that inflates item_lookmaster into the row and fills the IV_LookMaster view fields by
 * id. Create rows with build(context). The constructor registers the instance as a view-change
 * listener. build then calls onFinishInflate, which inflates once and notifies that listener, so
 * onViewChanged looks up each view before bind can use it.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_LookMaster_ extends IV_LookMaster implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_LookMaster_(Context context) {
        super(context);
        init_();
    }

    public static IV_LookMaster build(Context context) {
        IV_LookMaster_ instance = new IV_LookMaster_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_lookmaster, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in only for the registration, then the previous one
        // is put back, so other views' registrations are not routed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id has this view type in item_lookmaster; an id absent from the
        // layout leaves its field null.
        ll_attention = (LinearLayout) hasViews.findViewById(R.id.ll_attention);
        tv_specialist_name = (TextView) hasViews.findViewById(R.id.tv_specialist_name);
        tv_attention_num = (TextView) hasViews.findViewById(R.id.tv_attention_num);
        tv_lv = (TextView) hasViews.findViewById(R.id.tv_lv);
        tv_posts_num = (TextView) hasViews.findViewById(R.id.tv_posts_num);
        tv_branch_name = (TextView) hasViews.findViewById(R.id.tv_branch_name);
        civ_master = (SketchImageView) hasViews.findViewById(R.id.civ_master);
        tv_pharmcy_name = (TextView) hasViews.findViewById(R.id.tv_pharmcy_name);
        tv_attention = (TextView) hasViews.findViewById(R.id.tv_attention);
    }

}
