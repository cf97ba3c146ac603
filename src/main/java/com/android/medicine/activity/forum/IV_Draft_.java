/*
 * Subclass of IV_Draft that inflates item_draft and fills its view fields by id, so build returns
 * a row ready for bind. The constructor registers the row as listener of its own notifier.
 * onFinishInflate, called from build, inflates once and then triggers onViewChanged.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Draft_ extends IV_Draft implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and only run the parent
     * method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Draft_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static IV_Draft build(Context context) {
        IV_Draft_ instance = new IV_Draft_(context);
        // Without this call the view fields stay null and bind would fail on its first setter.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_draft, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_picture = (LinearLayout) hasViews.findViewById(R.id.ll_picture);
        tv_resend = (TextView) hasViews.findViewById(R.id.tv_resend);
        tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        tv_content = (TextView) hasViews.findViewById(R.id.tv_content);
        iv_tag = (ImageView) hasViews.findViewById(R.id.iv_tag);
        tv_title = (TextView) hasViews.findViewById(R.id.tv_title);
    }

}
