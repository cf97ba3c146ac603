/*
 * Makes IV_ProList usable by inflating item_pro_list into it and filling its @ViewById fields,
 * including iv_addToShop, which the base bind never sets. The constructor registers the instance
 * with its private notifier. onFinishInflate inflates once and then fires that notifier, and
 * onViewChanged performs the lookups.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ProList_
    extends IV_ProList
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation of item_pro_list, which would add a duplicate set of children,
     * when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ProList_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a row ready for bind. Calling onFinishInflate here is what inflates the layout and
     * assigns the fields.
     */
    public static IV_ProList build(Context context) {
        IV_ProList_ instance = new IV_ProList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pro_list, this);
            // Must follow inflate: the lookups in onViewChanged only find views once the layout's
            // children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call targets the currently installed notifier. Swapping in this
        // instance's notifier and then restoring the old one ties the listener to this row alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_hyj = ((TextView) hasViews.findViewById(R.id.tv_hyj));
        tv_pro_price = ((TextView) hasViews.findViewById(R.id.tv_pro_price));
        ly_hyqy = ((LinearLayout) hasViews.findViewById(R.id.ly_hyqy));
        tv_hyj_value = ((TextView) hasViews.findViewById(R.id.tv_hyj_value));
        oldPriceTv = ((TextView) hasViews.findViewById(R.id.oldPriceTv));
        spec_tv = ((TextView) hasViews.findViewById(R.id.spec_tv));
        sq_tv = ((TextView) hasViews.findViewById(R.id.sq_tv));
        iv_addToShop = ((ImageView) hasViews.findViewById(R.id.iv_addToShop));
        tv_fu_title = ((TextView) hasViews.findViewById(R.id.tv_fu_title));
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
        // iv_pro is bound to the id iv_product, which is the same pairing the base class declares.
        iv_pro = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_product));
    }
}
