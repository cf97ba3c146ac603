/*
 * Subclass that AndroidAnnotations uses to give IV_Redemption its layout and view fields. The
 * constructor registers the view with a private notifier. build, or a later onFinishInflate,
 * inflates item_order_detail once and fires that notifier, and onViewChanged then assigns each
 * @ViewById field by id. bind in the parent class relies on this order, since its fields are null
 * until onViewChanged has run.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Redemption_
    extends IV_Redemption
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that further onFinishInflate calls do not add the layout
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Redemption_(Context context) {
        super(context);
        init_();
    }

    /**
     * Triggers inflation by hand because a view constructed in code gets no inflate callback from
     * the framework.
     */
    public static IV_Redemption build(Context context) {
        IV_Redemption_ instance = new IV_Redemption_(context);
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
        // Swaps in this view's notifier just long enough to register the listener, then puts back
        // the notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is by id within the inflated item_order_detail children and casts to the
        // field's declared view type.
        iv_drug_picture = ((SketchImageView) hasViews.findViewById(R.id.iv_drug_picture));
        tv_drug_number = ((TextView) hasViews.findViewById(R.id.tv_drug_number));
        tv_drug_spec = ((TextView) hasViews.findViewById(R.id.tv_drug_spec));
        tv_drug_name = ((TextView) hasViews.findViewById(R.id.tv_drug_name));
        product_coupon_iv = ((TextView) hasViews.findViewById(R.id.product_coupon_iv));
        tv_drug_price = ((TextView) hasViews.findViewById(R.id.tv_drug_price));
    }

}
