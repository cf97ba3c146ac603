/*
 * Subclass of IV_ConfirmOrder that inflates item_order_detail into itself and fills the inherited
 * view fields by id. The constructor registers this object as a listener on its own notifier.
 * build() then calls onFinishInflate, which inflates the layout once and notifies, which runs
 * onViewChanged to look up each view. Create instances through build(), or through layout
 * inflation that calls onFinishInflate, before calling bind, because the fields stay null until
 * then.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ConfirmOrder_ extends IV_ConfirmOrder implements HasViews, OnViewChangedListener {

    /**
     * The guard makes the layout inflate only once, even if onFinishInflate runs both from build()
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ConfirmOrder_(Context context) {
        super(context);
        init_();
    }

    public static IV_ConfirmOrder build(Context context) {
        IV_ConfirmOrder_ instance = new IV_ConfirmOrder_(context);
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
        // Swaps in this instance's notifier for the moment, so the static register call attaches
        // this listener to it. The previous notifier is then put back so other views'
        // registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id missing from the inflated layout.
        tv_drug_number = (TextView) hasViews.findViewById(R.id.tv_drug_number);
        iv_drug_picture = (SketchImageView) hasViews.findViewById(R.id.iv_drug_picture);
        product_coupon_iv = (TextView) hasViews.findViewById(R.id.product_coupon_iv);
        tv_drug_name = (TextView) hasViews.findViewById(R.id.tv_drug_name);
        tv_drug_spec = (TextView) hasViews.findViewById(R.id.tv_drug_spec);
        iv_cfy_flag = (ImageView) hasViews.findViewById(R.id.iv_cfy_flag);
        tv_drug_price = (TextView) hasViews.findViewById(R.id.tv_drug_price);
    }

}
