/*
 * Builds a list row for choosing a pharmacy. The constructor loads four colours from resources
 * into fields of the parent class and registers this object for view-changed callbacks. build then
 * inflates the row layout into the view once, and the notifier calls onViewChanged, which looks up
 * the check image, the row layout and the name and distance text views. Get instances from build,
 * since the constructor alone leaves the child view fields unset until onFinishInflate runs.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ChoosePharmacies_
    extends IV_ChoosePharmacies
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ChoosePharmacies_(Context context) {
        super(context);
        init_();
    }

    public static IV_ChoosePharmacies build(Context context) {
        IV_ChoosePharmacies_ instance = new IV_ChoosePharmacies_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_choose_pharmacy, this);
            // Must follow inflate, because onViewChanged looks up children that exist only after
            // inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration on the next line attaches to it, then
        // puts the previous notifier back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        green = resources_.getColor(R.color.color_14);
        itemNoSelected = resources_.getColor(R.color.color_04);
        first_text_color = resources_.getColor(R.color.color_06);
        itemSelected = resources_.getColor(R.color.color_11);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        isCheckImageView = ((ImageView) hasViews.findViewById(R.id.ischeckedIV));
        itemChoosePharmacyLl = ((LinearLayout) hasViews.findViewById(R.id.choose_pharmact_Ll));
        pharmacyNameTv = ((TextView) hasViews.findViewById(R.id.pharmacyName));
        pharmacyDistanceTv = ((TextView) hasViews.findViewById(R.id.pharmacyDistance));
    }

}
