/*
 * Inflates item_winningrecord into the view and fills the parent class's view fields. build
 * creates an instance and calls onFinishInflate, which inflates the layout and then notifies this
 * view. The notification reaches onViewChanged, which looks up each field by id. init_, run from
 * the constructor, registers this view on its own notifier by temporarily swapping out the shared
 * one.
 */
package com.android.medicine.activity.my.winningrecord;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_WinningRecord_ extends IV_WinningRecord implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating twice if onFinishInflate is reached more than once.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_WinningRecord_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Use this instead of the constructor, which does not inflate and leaves every view field
	 * null.
	 */
	public static IV_WinningRecord build(Context context) {
		IV_WinningRecord_ instance = new IV_WinningRecord_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_winningrecord, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The swap makes the registration land on this instance's notifier, and the previous one
		// is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each cast must match the view type in the layout, or the lookup throws
		// ClassCastException.
		tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
		tv_desc = (TextView) hasViews.findViewById(R.id.tv_desc);
		iv_image = (SketchImageView) hasViews.findViewById(R.id.iv_image);
		tv_address = (TextView) hasViews.findViewById(R.id.tv_address);
		ll_mark = (LinearLayout) hasViews.findViewById(R.id.ll_mark);
		line_mark = hasViews.findViewById(R.id.line_mark);
		iv_arrow = (ImageView) hasViews.findViewById(R.id.iv_arrow);
		tv_mark = (TextView) hasViews.findViewById(R.id.tv_mark);
		ll_item_winningrecord = (LinearLayout) hasViews.findViewById(R.id.ll_item_winningrecord);
		tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
	}

}
