/*
 * Subclass that builds IV_MyInvaluate rows by inflating the item layout into itself and then
 * filling the parent's view fields by id. The constructor registers this object as a view-change
 * listener. build then calls onFinishInflate, whose inflate fires onViewChanged. So bind works
 * only on instances made through build, because before that the fields are still null.
 */
package com.android.medicine.activity.my.myinvaluate;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MyInvaluate_ extends IV_MyInvaluate implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MyInvaluate_(Context context) {
        super(context);
        init_();
    }

    public static IV_MyInvaluate build(Context context) {
        IV_MyInvaluate_ instance = new IV_MyInvaluate_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_invaluate, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register the listener with it,
        // then restores the previous one so other views' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_pjnr = ((TextView) hasViews.findViewById(R.id.tv_pjnr));
        ly_sjhf = ((LinearLayout) hasViews.findViewById(R.id.ly_sjhf));
        ly_psfw = ((LinearLayout) hasViews.findViewById(R.id.ly_psfw));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        app_ratingbar = ((RatingBar) hasViews.findViewById(R.id.app_ratingbar));
        pstd_ratingbar = ((RatingBar) hasViews.findViewById(R.id.pstd_ratingbar));
        tv_sjhf = ((TextView) hasViews.findViewById(R.id.tv_sjhf));
        tv_xdmd = ((TextView) hasViews.findViewById(R.id.tv_xdmd));
    }

}
