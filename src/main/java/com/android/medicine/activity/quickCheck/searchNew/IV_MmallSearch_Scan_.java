/*
 * Builds the IV_MmallSearch_Scan row in code. The constructor registers onViewChanged with a
 * private notifier; build then calls onFinishInflate, which inflates item_pharmcy_list into this
 * view once and fires that notifier. onViewChanged then assigns the parent's seven @ViewById
 * fields by id, including pharmacy_icon, which the logo load in bind needs.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 搜索
 *
 */
public final class IV_MmallSearch_Scan_
	extends IV_MmallSearch_Scan
	implements HasViews, OnViewChangedListener
{

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_MmallSearch_Scan_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calling onFinishInflate here inflates the layout and assigns the fields before the caller
	 * can reach bind.
	 */
	public static IV_MmallSearch_Scan build(Context context) {
		IV_MmallSearch_Scan_ instance = new IV_MmallSearch_Scan_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// This guard keeps a later framework call after build from adding a second copy of the
		// layout.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_pharmcy_list, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * The static current notifier is swapped only around registration, so this listener attaches
	 * to onViewChangedNotifier_. Restoring the previous notifier keeps an enclosing view's
	 * registrations on its own notifier.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
			.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		pharmacyName = ((TextView) hasViews
			.findViewById(R.id.pharmcy_name_text));
		pharmacyDistance = ((TextView) hasViews
			.findViewById(R.id.pharmcy_distance_text_view));
		tv_text_price = ((TextView) hasViews.findViewById(R.id.tv_text_price));
		pharmacyIcon = ((SketchImageView) hasViews
			.findViewById(R.id.pharmacy_icon));
		appRatingbar = ((RatingBar) hasViews
			.findViewById(R.id.app_ratingbar));
		sendGoodsMethodTv = ((TextView) hasViews
			.findViewById(R.id.sendGoodsMethodTv));
		location_img = ((ImageView) hasViews.findViewById(R.id.location_img));
	}

}
