/*
 * Concrete subclass of IV_PharmacyList400 that inflates item_pharmcy_list_400 into itself and
 * copies the row's child views into the inherited fields. build creates and inflates an instance
 * in one call. The notifier registered in init_ then calls onViewChanged, which looks up each
 * child by id.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PharmacyList400_ extends IV_PharmacyList400
		implements HasViews, OnViewChangedListener {

	/**
	 * Guards onFinishInflate so the layout is added only once, even if the method runs again after
	 * build.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_PharmacyList400_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate itself, because nothing else does so for a view created in code.
	 */
	public static IV_PharmacyList400 build(Context context) {
		IV_PharmacyList400_ instance = new IV_PharmacyList400_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_pharmcy_list_400, this);
			// Notifying after inflate lets onViewChanged find the new children.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Briefly installs this instance's notifier so that registerOnViewChangedListener attaches to
	 * it, then restores the previous notifier so other views are unaffected.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		addrLl = (LinearLayout) hasViews.findViewById(R.id.addrLl);
		pharmacyIcon = (SketchImageView) hasViews
				.findViewById(R.id.pharmacy_icon);
		sendGoodsMethodTv2 = (TextView) hasViews
				.findViewById(R.id.sendGoodsMethodTv2);
		sendGoodsMethodTv = (TextView) hasViews
				.findViewById(R.id.sendGoodsMethodTv);
		pharmacyDistance = (TextView) hasViews
				.findViewById(R.id.pharmcy_distance_text_view);
		pharmacyName = (TextView) hasViews.findViewById(R.id.pharmcy_name_text);
		appRatingbar = (RatingBar) hasViews.findViewById(R.id.app_ratingbar);
		addrTv = (TextView) hasViews.findViewById(R.id.addrTv);
	}

}
