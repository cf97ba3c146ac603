/*
 * Subclass of IV_MassConsult that inflates item_mass_consult into itself and fills the parent's
 * @ViewById fields. The constructor registers this view with its own OnViewChangedNotifier. build
 * then calls onFinishInflate, which inflates once and notifies, and that in turn runs
 * onViewChanged to look up each child view.
 */
package com.android.medicine.activity.home.message.massConsult;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MassConsult_ extends IV_MassConsult implements HasViews, OnViewChangedListener {

	/**
	 * Guards onFinishInflate so the layout is inflated into this view only once.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_MassConsult_(Context context) {
		super(context);
		init_();
	}

	public static IV_MassConsult build(Context context) {
		IV_MassConsult_ instance = new IV_MassConsult_(context);
		// Called directly because this view is built in code rather than from XML. This inflates
		// the children before bind can use them.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// A second call, for example from the framework, skips inflation and only reaches the
		// superclass.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_mass_consult, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this instance's notifier just long enough to register the listener, then
		// restores the previous one so other notifiers are left as they were.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup assumes item_mass_consult contains a view with that id and type.
		tv_content = (TextView) hasViews.findViewById(R.id.tv_content);
		iv_pharmacy_label = (ImageView) hasViews.findViewById(R.id.iv_pharmacy_label);
		tv_status = (TextView) hasViews.findViewById(R.id.tv_status);
		iv_new_msg_mass = (ImageView) hasViews.findViewById(R.id.iv_new_msg_mass);
		ll_unexpired_problem = (LinearLayout) hasViews.findViewById(R.id.ll_unexpired_problem);
		tv_last_send_time = (TextView) hasViews.findViewById(R.id.tv_last_send_time);
		tv_pharmacy_user_name = (TextView) hasViews.findViewById(R.id.tv_pharmacy_user_name);
		iv_new_msg_mass_expired = (ImageView) hasViews.findViewById(R.id.iv_new_msg_mass_expired);
		ll_expired_problem = (LinearLayout) hasViews.findViewById(R.id.ll_expired_problem);
	}

}
