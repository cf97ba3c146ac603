/*
 * Product row view that inflates R.layout.item_tx_pro into itself on the first onFinishInflate and
 * then assigns the superclass's view fields by id. During construction init_ registers the object
 * with its own OnViewChangedNotifier. onFinishInflate fires that notifier once, and onViewChanged
 * does the lookups, so the fields stay null until onFinishInflate has run.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.StripTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_EfficacyProduct_ extends IV_EfficacyProduct
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_EfficacyProduct_(Context context) {
        super(context);
        init_();
    }

    /**
     * Android never calls onFinishInflate for a view created in code, so build calls it here to
     * inflate and bind before returning. Callers should use build rather than the bare
     * constructor.
     */
    public static IV_EfficacyProduct build(Context context) {
        IV_EfficacyProduct_ instance = new IV_EfficacyProduct_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_tx_pro, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is currently installed. This
        // instance's notifier is swapped in only for that call, and the previous one is restored
        // afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_hyj = ((TextView) hasViews.findViewById(R.id.tv_hyj));
        tv_product_title = ((TextView) hasViews.findViewById(R.id.tv_product_title));
        tv_hyj_value = ((TextView) hasViews.findViewById(R.id.tv_hyj_value));
        iv_addToShop = ((ImageView) hasViews.findViewById(R.id.iv_addToShop));
        pro_ly = ((LinearLayout) hasViews.findViewById(R.id.pro_ly));
        tv_product_price = ((TextView) hasViews.findViewById(R.id.tv_product_price));
        oldPriceTv = ((StripTextView) hasViews.findViewById(R.id.oldPriceTv));
        ly_hyqy = ((LinearLayout) hasViews.findViewById(R.id.ly_hyqy));
        iv_product = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_product));
    }

}
