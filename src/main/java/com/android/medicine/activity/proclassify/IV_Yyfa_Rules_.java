/*
 * Subclass that supplies the view wiring IV_Yyfa_Rules declares with @ViewById: it inflates
 * item_pro_related_yyfa into itself and then looks up each annotated field by id. Construction
 * registers this object as a listener on its own OnViewChangedNotifier. onFinishInflate inflates
 * once and fires that notifier, which calls onViewChanged to assign the fields. Rows should be
 * created through build, which runs onFinishInflate right away so that bind can be called on the
 * returned instance.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HorizontalListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Yyfa_Rules_ extends IV_Yyfa_Rules
        implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate and notify only on its first call, so repeated calls do not
     * add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Yyfa_Rules_(Context context, String diseaseId, String proId) {
        super(context, diseaseId, proId);
        init_();
    }

    /**
     * Plain construction only registers the listener. The explicit onFinishInflate call here is
     * what inflates the layout and fills the fields.
     */
    public static IV_Yyfa_Rules build(Context context, String diseaseId, String proId) {
        IV_Yyfa_Rules_ instance = new IV_Yyfa_Rules_(context, diseaseId, proId);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pro_related_yyfa, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this object's notifier is swapped
        // in only for the registration and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned by id from the inflated layout, and the order of these lines does
        // not matter. iv_pro1, iv_pro2 and iv_pro3 map to the ids iv_product1, iv_product2 and
        // iv_product3.
        tv_product_title1 = (TextView) hasViews.findViewById(R.id.tv_product_title1);
        view_middle = hasViews.findViewById(R.id.view_middle);
        pro_ly1 = (LinearLayout) hasViews.findViewById(R.id.pro_ly1);
        pro_ly3 = (LinearLayout) hasViews.findViewById(R.id.pro_ly3);
        pro_ly2 = (LinearLayout) hasViews.findViewById(R.id.pro_ly2);
        tv_product_title3 = (TextView) hasViews.findViewById(R.id.tv_product_title3);
        fixlayout_rules = (FixGridLayout) hasViews.findViewById(R.id.fixlayout_rules);
        iv_pro1 = (SimpleDraweeView) hasViews.findViewById(R.id.iv_product1);
        tv_product_price2 = (TextView) hasViews.findViewById(R.id.tv_product_price2);
        tv_product_price3 = (TextView) hasViews.findViewById(R.id.tv_product_price3);
        iv_addToShop2 = (ImageView) hasViews.findViewById(R.id.iv_addToShop2);
        iv_addToShop1 = (ImageView) hasViews.findViewById(R.id.iv_addToShop1);
        view_bottom = hasViews.findViewById(R.id.view_bottom);
        tv_proMore = (TextView) hasViews.findViewById(R.id.tv_proMore);
        tv_product_title2 = (TextView) hasViews.findViewById(R.id.tv_product_title2);
        tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
        iv_addToShop3 = (ImageView) hasViews.findViewById(R.id.iv_addToShop3);
        iv_pro2 = (SimpleDraweeView) hasViews.findViewById(R.id.iv_product2);
        tv_product_price1 = (TextView) hasViews.findViewById(R.id.tv_product_price1);
        iv_pro3 = (SimpleDraweeView) hasViews.findViewById(R.id.iv_product3);
        tv_desc = (TextView) hasViews.findViewById(R.id.tv_desc);
        hlv_production = (HorizontalListView) hasViews.findViewById(R.id.hlv_production);
    }

}
