/*
 * Inflates the row layout into this view and assigns the parent's view fields. build() constructs
 * the view and calls onFinishInflate, which inflates item_shippingfoodslist once and fires the
 * notifier. The notifier's registered listener is this instance's onViewChanged.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ShippingGoodsList_
    extends IV_ShippingGoodsList
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate is called again, for example by the framework
     * after XML inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ShippingGoodsList_(Context context) {
        super(context);
        init_();
    }

    public static IV_ShippingGoodsList build(Context context) {
        IV_ShippingGoodsList_ instance = new IV_ShippingGoodsList_(context);
        // A view constructed in code never receives onFinishInflate from the framework. Without
        // this call the fields stay null when bind runs.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children directly to this LinearLayout as their root.
            inflate(getContext(), R.layout.item_shippingfoodslist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap and restore send the registration only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reads each field from the children just inflated into this view.
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        iv_icon = ((SketchImageView) hasViews.findViewById(R.id.iv_icon));
        tv_standard = ((TextView) hasViews.findViewById(R.id.tv_standard));
        tv_discount = ((TextView) hasViews.findViewById(R.id.tv_discount));
        iv_statuicon = ((ImageView) hasViews.findViewById(R.id.iv_statuicon));
    }

}
