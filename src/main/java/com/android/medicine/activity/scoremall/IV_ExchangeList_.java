/*
 * Subclass of IV_ExchangeList that inflates item_exchange_list into itself and then looks up each
 * of its view fields by id. build creates an instance from code and calls onFinishInflate
 * directly, because no XML inflation would call it.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ExchangeList_
    extends IV_ExchangeList
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ExchangeList_(Context context) {
        super(context);
        init_();
    }

    public static IV_ExchangeList build(Context context) {
        IV_ExchangeList_ instance = new IV_ExchangeList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout twice. The notify
        // that follows runs onViewChanged, so the fields point at the newly added children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_exchange_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view as a listener on its own notifier. It swaps that notifier in as the
        // current one for the registration, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_status = ((TextView) hasViews.findViewById(R.id.tv_status));
        tv_pro_name = ((TextView) hasViews.findViewById(R.id.tv_pro_name));
        bt_ljsy = ((TextView) hasViews.findViewById(R.id.bt_ljsy));
        tv_exchange_time = ((TextView) hasViews.findViewById(R.id.tv_exchange_time));
        tv_use_score = ((TextView) hasViews.findViewById(R.id.tv_use_score));
        iv_pro = (SimpleDraweeView) hasViews.findViewById(R.id.iv_pro);
    }

}
