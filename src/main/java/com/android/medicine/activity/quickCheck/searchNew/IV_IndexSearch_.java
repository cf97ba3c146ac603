/*
 * Builds the IV_IndexSearch row in code. The constructor passes context and adapter to the parent
 * and registers onViewChanged with a private notifier. build then calls onFinishInflate, which
 * inflates item_pharmcy_list and fires that notifier, and onViewChanged looks up the parent's view
 * fields by id. Only after all of this can bind be called.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 搜索
 *
 */
public final class IV_IndexSearch_
	extends IV_IndexSearch
	implements HasViews, OnViewChangedListener
{

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_IndexSearch_(Context context, BaseAdapter adapter) {
		super(context, adapter);
		init_();
	}

	/**
	 * Views made in code get no framework onFinishInflate before use, so build calls it to inflate
	 * the layout and assign the fields before returning.
	 */
	public static IV_IndexSearch build(Context context, BaseAdapter adapter) {
		IV_IndexSearch_ instance = new IV_IndexSearch_(context, adapter);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag stops the layout from being inflated twice if onFinishInflate runs again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_pharmcy_list, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in the private notifier only around registration and restores the previous one, so an
	 * enclosing view's listeners keep going to its own notifier.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
			.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Loaded here rather than in onViewChanged, because a resource drawable needs no inflated
		// view.
		authDrawable = getContext().getResources().getDrawable(
			R.drawable.v);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		sendGoodsMethodTv = ((TextView) hasViews
			.findViewById(R.id.sendGoodsMethodTv));
		location_img = ((ImageView) hasViews.findViewById(R.id.location_img));
		pharmacyName = ((TextView) hasViews
			.findViewById(R.id.pharmcy_name_text));
		tv_text_price = ((TextView) hasViews.findViewById(R.id.tv_text_price));
		act_tag_tv = ((TextView) hasViews.findViewById(R.id.act_tag_tv));
		pharmacyDistance = ((TextView) hasViews
			.findViewById(R.id.pharmcy_distance_text_view));
		appRatingbar = ((RatingBar) hasViews
			.findViewById(R.id.app_ratingbar));
	}

}
