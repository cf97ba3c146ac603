/*
 * Subclass of IV_Export that inflates item_export and assigns its seven view fields by id, so an
 * instance from build is ready for bind. Registration with its own notifier happens in the
 * constructor. onFinishInflate then inflates once and notifies onViewChanged.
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

public final class IV_Export_ extends IV_Export implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Export_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Swapping in this row's notifier just for registration keeps the listener off whatever
        // notifier the caller has active; the previous one is restored right after.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static IV_Export build(Context context) {
        IV_Export_ instance = new IV_Export_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and field lookup run only on the first call, while super.onFinishInflate runs
        // every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_export, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_pharmacist_dietician = (TextView) hasViews.findViewById(R.id.iv_pharmacist_dietician);
        civ_portrait = (SketchImageView) hasViews.findViewById(R.id.civ_portrait);
        tv_post_num = (TextView) hasViews.findViewById(R.id.tv_post_num);
        tv_pharmacy_name = (TextView) hasViews.findViewById(R.id.tv_pharmacy_name);
        tv_export_name = (TextView) hasViews.findViewById(R.id.tv_export_name);
        tv_reply_num = (TextView) hasViews.findViewById(R.id.tv_reply_num);
        iv_export_check = (ImageView) hasViews.findViewById(R.id.iv_export_check);
    }


}
