/*
 * Supplies the panic-buying fragment's content view and binds its widget fields. onCreate
 * temporarily installs this fragment's own notifier so that init_ registers the fragment as its
 * listener. onCreateView keeps the parent's view or inflates fg_panicbuying instead. onViewCreated
 * then fires the notifier, and that calls onViewChanged to look up every widget by id and attach
 * the click handler. The nested builder creates instances that carry fragment arguments.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PanicbuyingBak_ extends FG_PanicbuyingBak
		implements HasViews, OnViewChangedListener {

	/**
	 * Notifier that holds this fragment as its only listener; it is fired once each time a view is
	 * created.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * View returned by onCreateView; it is null before creation and after onDestroyView, and
	 * findViewById depends on that.
	 */
	private View contentView_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init_ must run while this notifier is current so the registration lands on it; the
		// previous notifier is put back afterwards so other components keep theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// With no view, this returns null instead of throwing, so any lookup made before
		// onCreateView or after onDestroyView yields null.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container,
				savedInstanceState);
		if (contentView_ == null) {
			// Inflated with attachToRoot false; the fragment framework adds the returned view to
			// the container itself.
			contentView_ = inflater.inflate(R.layout.fg_panicbuying, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Cleared before super so any lookups made during teardown already return null.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fields are bound only after super.onViewCreated returns, so the parent's onViewCreated
		// cannot use them yet.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A missing id leaves its field null, and a view of a different type makes the cast throw
		// ClassCastException.
		dayTv = (TextView) hasViews.findViewById(R.id.dayTv);
		priceOldTv = (TextView) hasViews.findViewById(R.id.priceOldTv);
		threeProductLl = (LinearLayout) hasViews.findViewById(R.id.threeProductLl);
		product1Ll = (LinearLayout) hasViews.findViewById(R.id.product1Ll);
		priceNowTv1 = (TextView) hasViews.findViewById(R.id.priceNowTv1);
		secondTv = (TextView) hasViews.findViewById(R.id.secondTv);
		product3Ll = (LinearLayout) hasViews.findViewById(R.id.product3Ll);
		priceNowTv2 = (TextView) hasViews.findViewById(R.id.priceNowTv2);
		product2Ll = (LinearLayout) hasViews.findViewById(R.id.product2Ll);
		panicbuyingLl = (LinearLayout) hasViews.findViewById(R.id.panicbuyingLl);
		statusTv = (TextView) hasViews.findViewById(R.id.statusTv);
		oneProductLl = (LinearLayout) hasViews.findViewById(R.id.oneProductLl);
		priceOldTv3 = (TextView) hasViews.findViewById(R.id.priceOldTv3);
		priceOldTv2 = (TextView) hasViews.findViewById(R.id.priceOldTv2);
		priceNowTv3 = (TextView) hasViews.findViewById(R.id.priceNowTv3);
		priceOldTv1 = (TextView) hasViews.findViewById(R.id.priceOldTv1);
		nameTv = (TextView) hasViews.findViewById(R.id.nameTv);
		priceNowTv = (TextView) hasViews.findViewById(R.id.priceNowTv);
		minuteTv = (TextView) hasViews.findViewById(R.id.minuteTv);
		hourTv = (TextView) hasViews.findViewById(R.id.hourTv);
		productIv3 = (SketchImageView) hasViews.findViewById(R.id.productIv3);
		productIv1 = (SketchImageView) hasViews.findViewById(R.id.productIv1);
		nameTv1 = (TextView) hasViews.findViewById(R.id.nameTv1);
		productIv2 = (SketchImageView) hasViews.findViewById(R.id.productIv2);
		productIv = (SketchImageView) hasViews.findViewById(R.id.productIv);
		nameTv2 = (TextView) hasViews.findViewById(R.id.nameTv2);
		nameTv3 = (TextView) hasViews.findViewById(R.id.nameTv3);
		coundDownLl = (RelativeLayout) hasViews.findViewById(R.id.coundDownLl);
		// The click handler is attached only when the layout contains panicbuyingLl; it forwards
		// to click() on this fragment.
		if (panicbuyingLl != null) {
			panicbuyingLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_PanicbuyingBak_.this.click();
				}
			});
		}
	}

	public static class FragmentBuilder_ extends
			FragmentBuilder<FragmentBuilder_, FG_PanicbuyingBak> {

		@Override
		public FG_PanicbuyingBak build() {
			// Building the subclass is what makes the view binding above happen; args collected by
			// the builder become the fragment arguments.
			FG_PanicbuyingBak_ fragment_ = new FG_PanicbuyingBak_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
