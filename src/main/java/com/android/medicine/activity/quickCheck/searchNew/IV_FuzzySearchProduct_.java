/*
 * Builds the IV_FuzzySearchProduct row in code. build constructs the view and then calls
 * onFinishInflate, which inflates item_fuzzysearchproduct into this view once and fires this
 * view's own notifier. The notifier calls back onViewChanged, which assigns the parent's view
 * fields by id, so those fields stay null until inflation has run.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.widget.ImageView;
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
public final class IV_FuzzySearchProduct_
	extends IV_FuzzySearchProduct
	implements HasViews, OnViewChangedListener
{

	/**
	 * Guards inflation so that a second onFinishInflate call, such as one from the framework after
	 * build, does not add the layout twice.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_FuzzySearchProduct_(Context context) {
		super(context);
		init_();
	}

	/**
	 * A view made in code gets no framework inflate callback before use, so build calls
	 * onFinishInflate itself before returning the instance.
	 */
	public static IV_FuzzySearchProduct build(Context context) {
		IV_FuzzySearchProduct_ instance = new IV_FuzzySearchProduct_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_fuzzysearchproduct, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Makes onViewChangedNotifier_ the static current notifier only while registering, so this
	 * listener attaches to it and not to a notifier an enclosing view has set. The previous
	 * notifier is restored afterwards.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
			.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		teIv = ((ImageView) hasViews.findViewById(R.id.teIv));
		zengIv = ((ImageView) hasViews.findViewById(R.id.zengIv));
		specTv = ((TextView) hasViews.findViewById(R.id.spec_tv));
		zheIv = ((ImageView) hasViews.findViewById(R.id.zheIv));
		imageView = ((SketchImageView) hasViews.findViewById(R.id.product_iv));
		diIv = ((ImageView) hasViews.findViewById(R.id.diIv));
		nameTv = ((TextView) hasViews.findViewById(R.id.name_tv));
		makeplaceTv = ((TextView) hasViews.findViewById(R.id.makeplaceTv));
	}

}
