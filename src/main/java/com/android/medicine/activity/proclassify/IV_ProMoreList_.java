/*
 * Makes IV_ProMoreList usable by inflating item_pro_list, the layout IV_ProList also uses, and
 * assigning the six @ViewById fields the base class declares. Creation goes through build. The
 * constructor registers the instance with its own notifier, and the forced onFinishInflate
 * inflates the layout and fires that notifier, which runs onViewChanged.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ProMoreList_
    extends IV_ProMoreList
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the shared layout is inflated only once per instance, even if onFinishInflate runs
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ProMoreList_(Context context) {
        super(context);
        init_();
    }

    /**
     * The explicit onFinishInflate call must happen before bind, or bind would dereference null
     * fields.
     */
    public static IV_ProMoreList build(Context context) {
        IV_ProMoreList_ instance = new IV_ProMoreList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pro_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the currently installed notifier, so this instance's notifier is
        // installed just for the call and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only six ids of item_pro_list are looked up. Other views in the layout stay unassigned
        // and keep their inflated state.
        sq_tv = ((TextView) hasViews.findViewById(R.id.sq_tv));
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
        iv_pro = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_product));
        tv_pro_price = ((TextView) hasViews.findViewById(R.id.tv_pro_price));
        iv_addToShop = ((ImageView) hasViews.findViewById(R.id.iv_addToShop));
        spec_tv = ((TextView) hasViews.findViewById(R.id.spec_tv));
    }
}
