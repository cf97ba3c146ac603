/*
 * Builds IV_PharmacyList and connects its child views. build creates the instance and calls
 * onFinishInflate, which inflates the row layout into this view once. It then notifies the
 * registered listener so that onViewChanged can look up each child into the parent's fields. The
 * constructor's init_ registers this view with its own notifier and loads the drawable resource
 * before any inflation happens.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PharmacyList_
    extends IV_PharmacyList
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Create rows through this method rather than the bare constructor, because the constructor
     * alone leaves every child view field null until onFinishInflate runs.
     */
    public static IV_PharmacyList build(Context context) {
        IV_PharmacyList_ instance = new IV_PharmacyList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from adding the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), com.qw.android.R.layout.smart_pharmcy_list_item_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public IV_PharmacyList_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The global notifier is swapped for this view's own notifier only while registering, then
        // restored, so listeners for other views being built are kept apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        authDrawable = getContext().getResources().getDrawable(com.qw.android.R.drawable.v);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        location_img = ((ImageView) hasViews.findViewById(com.qw.android.R.id.location_img));
        appRatingbar = ((RatingBar) hasViews.findViewById(com.qw.android.R.id.app_ratingbar));
        promotionTagTv = ((TextView) hasViews.findViewById(com.qw.android.R.id.promotionTagTv));
        pharmacyAddress = ((TextView) hasViews.findViewById(com.qw.android.R.id.pharmcy_address_text));
        pharmacyDistance = ((TextView) hasViews.findViewById(com.qw.android.R.id.pharmcy_distance_text_view));
        pharmacyIcon = ((SketchImageView) hasViews.findViewById(com.qw.android.R.id.pharmacy_icon));
        pharmacyName = ((TextView) hasViews.findViewById(com.qw.android.R.id.pharmcy_name_text));
    }

}
