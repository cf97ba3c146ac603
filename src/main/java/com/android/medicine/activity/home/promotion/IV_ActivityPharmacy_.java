/*
 * Subclass used to create pharmacy rows. It loads the row's drawables, inflates
 * item_activity_pharmacy into itself once, and then fills the parent's view fields by id. Views
 * are null until onFinishInflate has run, so rows should be created through build before bind is
 * called.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ActivityPharmacy_ extends IV_ActivityPharmacy implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ActivityPharmacy_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view built in code is not inflated from XML, so
     * nothing else would trigger it.
     */
    public static IV_ActivityPharmacy build(Context context) {
        IV_ActivityPharmacy_ instance = new IV_ActivityPharmacy_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout is added only once even if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_activity_pharmacy, this);
            // Triggers onViewChanged, which looks up the child views just inflated.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier while registering and then restores the previous one, so
        // other views' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        this.authDrawable = resources_.getDrawable(R.drawable.v);
        this.headBitmap = resources_.getDrawable(R.drawable.pharmacy_icon);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.telephoneLl = (LinearLayout) hasViews.findViewById(R.id.telephoneLl);
        this.zengBtn = (Button) hasViews.findViewById(R.id.zengBtn);
        this.diBtn = (Button) hasViews.findViewById(R.id.diBtn);
        this.pharmacyName = (TextView) hasViews.findViewById(R.id.pharmcy_name_text);
        this.ratingBar = (RatingBar) hasViews.findViewById(R.id.app_ratingbar);
        this.presentBtn = (Button) hasViews.findViewById(R.id.presentBtn);
        this.zheBtn = (Button) hasViews.findViewById(R.id.zheBtn);
        this.onlineLl = (LinearLayout) hasViews.findViewById(R.id.onlineLl);
        this.telephoneImg = (ImageView) hasViews.findViewById(R.id.telephoneImg);
        this.onlineImg = (ImageView) hasViews.findViewById(R.id.onlineImg);
    }
}
