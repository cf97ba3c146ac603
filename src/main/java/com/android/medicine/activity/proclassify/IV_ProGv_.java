/*
 * Makes IV_ProGv usable by inflating item_pro_gv into it once and assigning its @ViewById fields
 * through onViewChanged. build is the entry point: it constructs the instance, which registers the
 * instance with its own notifier. It then calls onFinishInflate, which inflates the layout and
 * fires the notifier.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ProGv_
    extends IV_ProGv
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating item_pro_gv a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ProGv_(Context context) {
        super(context);
        init_();
    }

    /**
     * The explicit onFinishInflate call is required. A view made only with the constructor has
     * null fields, and IV_ProGv.bind would fail on them.
     */
    public static IV_ProGv build(Context context) {
        IV_ProGv_ instance = new IV_ProGv_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pro_gv, this);
            // Fires onViewChanged on this instance, because init_ registered it with this
            // notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier while registering, so the listener lands on it, then
        // puts the previous notifier back for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ly_hyqy = ((LinearLayout) hasViews.findViewById(R.id.ly_hyqy));
        tv_fu_title = ((TextView) hasViews.findViewById(R.id.tv_fu_title));
        tv_hyj_value = ((TextView) hasViews.findViewById(R.id.tv_hyj_value));
        sq_tv = ((TextView) hasViews.findViewById(R.id.sq_tv));
        oldPriceTv = ((TextView) hasViews.findViewById(R.id.oldPriceTv));
        spec_tv = ((TextView) hasViews.findViewById(R.id.spec_tv));
        tv_hyj = ((TextView) hasViews.findViewById(R.id.tv_hyj));
        // The field iv_pro is looked up under the id iv_product, matching the @ViewById on the
        // base field.
        iv_pro = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_product));
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
        tv_pro_price = ((TextView) hasViews.findViewById(R.id.tv_pro_price));
    }
}
