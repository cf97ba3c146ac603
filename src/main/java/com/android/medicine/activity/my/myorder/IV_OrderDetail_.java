/*
 * Subclass of IV_OrderDetail that inflates item_order_detail into itself and fills its view
 * fields. build is the entry point: it constructs the view, which registers it as a view-change
 * listener, and then calls onFinishInflate. That call inflates the layout once and has the
 * notifier call onViewChanged, which looks up each view by id. Only after this can
 * IV_OrderDetail.bind use the fields.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_OrderDetail_ extends IV_OrderDetail implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when the framework also calls onFinishInflate on this view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_OrderDetail_(Context context, int goodType) {
        super(context, goodType);
        init_();
    }

    /**
     * Creates rows in code; onFinishInflate is called by hand because no XML inflater will call
     * it.
     */
    public static IV_OrderDetail build(Context context, int goodType) {
        IV_OrderDetail_ instance = new IV_OrderDetail_(context, goodType);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_order_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier only long enough to register the listener, then restores
        // the previous one so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in item_order_detail; a missing one leaves its field null and fails
        // later in bind.
        tv_drug_spec = (TextView) hasViews.findViewById(R.id.tv_drug_spec);
        product_coupon_iv = (TextView) hasViews.findViewById(R.id.product_coupon_iv);
        tv_drug_number = (TextView) hasViews.findViewById(R.id.tv_drug_number);
        iv_drug_picture = (SketchImageView) hasViews.findViewById(R.id.iv_drug_picture);
        iv_add_remind = (ImageView) hasViews.findViewById(R.id.iv_add_remind);
        tv_drug_price = (TextView) hasViews.findViewById(R.id.tv_drug_price);
        tv_drug_name = (TextView) hasViews.findViewById(R.id.tv_drug_name);
    }

}
