/*
 * Subclass that AndroidAnnotations uses to give IV_ProGvTj its layout and view fields. The
 * constructor registers the instance with its own notifier. build then inflates item_pro_gv into
 * the view, and the notifier calls onViewChanged, which looks up each @ViewById field by id. Only
 * after this sequence are the fields set and bind usable.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ProGvTj_
    extends IV_ProGvTj
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ProGvTj_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no inflate callback from the framework, so build calls
     * onFinishInflate itself and returns the base type.
     */
    public static IV_ProGvTj build(Context context) {
        IV_ProGvTj_ instance = new IV_ProGvTj_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pro_gv, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent callback still runs on every call, including repeated ones where inflation is
        // skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly makes this view's notifier the current one so the registration lands on it, then
        // restores the previous notifier so that notifier's registrations are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the freshly inflated item_pro_gv children. Running bind before this
        // leaves every field null.
        oldPriceTv = ((TextView) hasViews.findViewById(R.id.oldPriceTv));
        tv_pro_price = ((TextView) hasViews.findViewById(R.id.tv_pro_price));
        ly_hyqy = ((LinearLayout) hasViews.findViewById(R.id.ly_hyqy));
        tv_hyj_value = ((TextView) hasViews.findViewById(R.id.tv_hyj_value));
        sq_tv = ((TextView) hasViews.findViewById(R.id.sq_tv));
        spec_tv = ((TextView) hasViews.findViewById(R.id.spec_tv));
        iv_pro = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_product));
        tv_hyj = ((TextView) hasViews.findViewById(R.id.tv_hyj));
        iv_zy = ((ImageView) hasViews.findViewById(R.id.iv_zy));
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
    }

}
