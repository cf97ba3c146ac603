/*
 * Makes IV_PickCoupon usable by inflating item_pick_coupon_for_pro into it once and filling its
 * @ViewById fields by id lookup. The constructor registers the instance as a listener on its own
 * notifier. onFinishInflate inflates the layout and then fires that notifier, which runs
 * onViewChanged to assign the fields.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PickCoupon_
    extends IV_PickCoupon
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call so the layout is inflated once, however many times
     * that method runs.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PickCoupon_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this factory rather than the bare constructor. The explicit onFinishInflate call is what
     * inflates the layout and assigns the fields, and without it bind would meet null views.
     */
    public static IV_PickCoupon build(Context context) {
        IV_PickCoupon_ instance = new IV_PickCoupon_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pick_coupon_for_pro, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is currently installed. This
        // instance's notifier is swapped in first and the previous one is restored afterward,
        // which keeps each view's registration separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the freshly inflated children. Every cast must match the view type
        // declared in the layout for that id.
        tv_coupon_sytj = ((TextView) hasViews.findViewById(R.id.tv_coupon_sytj));
        tv_coupon_tag = ((TextView) hasViews.findViewById(R.id.tv_coupon_tag));
        tv_coupon_time = ((TextView) hasViews.findViewById(R.id.tv_coupon_time));
        iv_ylq = ((ImageView) hasViews.findViewById(R.id.iv_ylq));
        view_line = hasViews.findViewById(R.id.view_line);
        tv_coupon_sylx = ((TextView) hasViews.findViewById(R.id.tv_coupon_sylx));
        tv_coupon_title = ((TextView) hasViews.findViewById(R.id.tv_coupon_title));
        tv_pick = ((TextView) hasViews.findViewById(R.id.tv_pick));
        tv_coupon_value = ((TextView) hasViews.findViewById(R.id.tv_coupon_value));
    }
}
