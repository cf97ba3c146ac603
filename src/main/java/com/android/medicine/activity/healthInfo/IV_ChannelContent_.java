/*
 * Inflates the list row layout into this view and fills the parent's view fields by id lookup. The
 * constructor registers the instance with its own notifier, and onFinishInflate inflates the
 * layout and fires that notifier. This runs onViewChanged, so the fields stay null until then.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ChannelContent_ extends IV_ChannelContent implements
		HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_ChannelContent_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate so the views and fields are ready before the instance is returned.
	 */
	public static IV_ChannelContent build(Context context) {
		IV_ChannelContent_ instance = new IV_ChannelContent_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated twice if onFinishInflate is called again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(this.getContext(), R.layout.item_healthinfo_list, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps this instance's notifier in as the current one just long enough to register
		// itself, then restores the previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tv_date = (TextView) hasViews
				.findViewById(R.id.tv_item_healthinfo_date);
		tv_praise_count = (TextView) hasViews
				.findViewById(R.id.tv_item_healthinfo_praise_count);
		tv_content = (TextView) hasViews
				.findViewById(R.id.tv_item_healthinfo_content);
		tv_read_count = (TextView) hasViews
				.findViewById(R.id.tv_item_healthinfo_read_count);
		iv_pic = (SketchImageView) hasViews
				.findViewById(R.id.iv_tv_item_healthinfo_pic);
		ll_item = (LinearLayout) hasViews.findViewById(R.id.ll_item_healthinfo);
	}

}
