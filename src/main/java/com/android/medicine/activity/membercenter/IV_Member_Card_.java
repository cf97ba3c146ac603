/*
 * Subclass that builds IV_Member_Card from code. Construction registers the instance as a
 * view-changed listener, and the first onFinishInflate inflates item_member_card into it and then
 * assigns the annotated fields by id. build() (or a call to onFinishInflate) must run before
 * bind(), otherwise those fields are still null.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Member_Card_
    extends IV_Member_Card
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Member_Card_(Context context) {
        super(context);
        init_();
    }

    public static IV_Member_Card build(Context context) {
        IV_Member_Card_ instance = new IV_Member_Card_(context);
        // A view created with new is not inflated from XML, so onFinishInflate is called by hand
        // to trigger inflation and the field lookup.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and the field lookup happen once, even if onFinishInflate is
        // called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_member_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared notifier is swapped in only for the registration call and then restored, so
        // this listener lands on this instance's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_card_leval = ((TextView) hasViews.findViewById(R.id.iv_card_leval));
        ly_card_bg = ((RelativeLayout) hasViews.findViewById(R.id.ly_card_bg));
        ly_hyjf = ((LinearLayout) hasViews.findViewById(R.id.ly_hyjf));
        ly_by = ((LinearLayout) hasViews.findViewById(R.id.ly_by));
        tv_card_name = ((TextView) hasViews.findViewById(R.id.tv_card_name));
        ly_hyzk = ((LinearLayout) hasViews.findViewById(R.id.ly_hyzk));
        ly_yhq = ((LinearLayout) hasViews.findViewById(R.id.ly_yhq));
    }

}
