/*
 * Subclass of IV_PharmacyList_New that inflates R.layout.item_pharmcy_list into itself once and
 * fills the row's view fields by id. The constructor registers the instance with its own notifier,
 * onFinishInflate inflates and fires that notifier, and onViewChanged assigns the fields. bind
 * therefore must not run before inflation.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PharmacyList_New_ extends IV_PharmacyList_New
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PharmacyList_New_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views made in code get no framework onFinishInflate call, so build makes it. By then the
     * superclass constructor has already read the location bean.
     */
    public static IV_PharmacyList_New build(Context context) {
        IV_PharmacyList_New_ instance = new IV_PharmacyList_New_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so a repeat call leaves the existing children in place instead of inflating
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pharmcy_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in only for the registration, then whichever
        // notifier was installed before is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pharmacyIcon = ((SketchImageView) hasViews.findViewById(R.id.pharmacy_icon));
        sendGoodsMethodTv = ((TextView) hasViews.findViewById(R.id.sendGoodsMethodTv));
        pharmacyName = ((TextView) hasViews.findViewById(R.id.pharmcy_name_text));
        pharmacyDistance = ((TextView) hasViews.findViewById(R.id.pharmcy_distance_text_view));
        location_img = ((ImageView) hasViews.findViewById(R.id.location_img));
        appRatingbar = ((RatingBar) hasViews.findViewById(R.id.app_ratingbar));
    }

}
