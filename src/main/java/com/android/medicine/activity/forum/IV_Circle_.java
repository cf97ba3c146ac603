/*
 * Subclass that inflates item_circle into the row and fills IV_Circle's view fields, so an
 * instance returned by build is ready for bind. The constructor registers the row with its own
 * notifier. build then calls onFinishInflate, which inflates the layout once and notifies
 * onViewChanged to look up each child by id.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Circle_ extends IV_Circle implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Circle_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The static current notifier is swapped for this row's own only while registering, then
        // restored, so the listener lands on onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static IV_Circle build(Context context) {
        IV_Circle_ instance = new IV_Circle_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_circle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assumes item_circle contains a view of the matching type under that id;
        // otherwise the cast fails.
        iv_circle_check = (ImageView) hasViews.findViewById(R.id.iv_circle_check);
        tv_circle_name = (TextView) hasViews.findViewById(R.id.tv_circle_name);
        tv_attention_num = (TextView) hasViews.findViewById(R.id.tv_attention_num);
        tv_posts_num = (TextView) hasViews.findViewById(R.id.tv_posts_num);
        tv_circle_master = (TextView) hasViews.findViewById(R.id.tv_circle_master);
        civ_circle = (SketchImageView) hasViews.findViewById(R.id.civ_circle);
        tv_attention = (TextView) hasViews.findViewById(R.id.tv_attention);
    }

}
