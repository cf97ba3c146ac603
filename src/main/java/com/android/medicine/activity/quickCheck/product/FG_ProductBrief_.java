/*
 * Subclass of FG_ProductBrief that inflates the product brief layout, binds its view fields and
 * click handlers, and then runs afterViews. onCreate puts this instance's OnViewChangedNotifier in
 * place just long enough for init_ to register the fragment with it. onViewCreated then fires that
 * notifier, which calls onViewChanged. onViewChanged looks up every view through findViewById, so
 * its lookups only succeed while contentView_ is set, from onCreateView until onDestroyView.
 * builder() returns a FragmentBuilder_ that creates this subclass and hands it the collected
 * arguments.
 */
package com.android.medicine.activity.quickCheck.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi") public final class FG_ProductBrief_
		extends FG_ProductBrief
		implements HasViews,
		OnViewChangedListener

{

	/**
	 * Root view kept from onCreateView until onDestroyView; findViewById answers from it, so every
	 * lookup outside that window gives null.
	 */
	private View contentView_;

	/**
	 * Each instance has its own notifier, so the listener registered in init_ hears only this
	 * fragment's view events.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes registerOnViewChangedListener in init_ land on this instance's notifier.
		// Restoring the previous one after super.onCreate leaves any outer notifier as it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before the view exists or after it is destroyed; the null checks in
		// onViewChanged then skip wiring those listeners.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass's own view is used if it makes one; only on null is fg_product_brief
		// inflated, unattached, because the fragment manager attaches it.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_product_brief, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Cleared before super.onDestroyView so the detached view tree is not held and lookups
		// return null from here on.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding happens only after super.onViewCreated returns, so the fields read by
		// onViewChanged and afterViews are set only from this point.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A view whose id is missing from the layout leaves its field null; the listener blocks
		// below check for that.
		type_layout = (LinearLayout) hasViews.findViewById(R.id.type_layout);
		iv_detail_arrow = (ImageView) hasViews.findViewById(R.id.iv_detail_arrow);
		ll_pharmacy_nearby_no = (LinearLayout) hasViews.findViewById(R.id.ll_pharmacy_nearby_no);
		mSpecTv = (TextView) hasViews.findViewById(R.id.spec_tv);
		btnEnjoyPromotion = (Button) hasViews.findViewById(R.id.btn_enjoy_promotion);
		ll_share_favorite = (LinearLayout) hasViews.findViewById(R.id.ll_share_favorite);
		mNameTv = (TextView) hasViews.findViewById(R.id.name_tv);
		headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
		iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
		factoryLl = (LinearLayout) hasViews.findViewById(R.id.factoryLl);
		mViewPager = (ViewPager) hasViews.findViewById(R.id.tab_vp);
		rl_no_exist = (RelativeLayout) hasViews.findViewById(R.id.rl_no_exist);
		ll_pharmacy_nearby = (FrameLayout) hasViews.findViewById(R.id.ll_pharmacy_nearby);
		factoryAuthImg = (ImageView) hasViews.findViewById(R.id.factoryAuthImg);
		line_1 = hasViews.findViewById(R.id.line_1);
		tv_type1 = (TextView) hasViews.findViewById(R.id.tv_type1);
		iv_share = (ImageView) hasViews.findViewById(R.id.iv_share);
		iv_favorite = (ImageView) hasViews.findViewById(R.id.iv_favorite);
		factoryTv = (TextView) hasViews.findViewById(R.id.makeplace_tv);
		ll_abnormal_network = (LinearLayout) hasViews.findViewById(R.id.abnormal_network);
		iv_type2 = (ImageView) hasViews.findViewById(R.id.iv_type2);
		mScrollView = (XScrollView) hasViews.findViewById(R.id.xsc_root_view);
		iv_type1 = (ImageView) hasViews.findViewById(R.id.iv_type1);
		tv_type2 = (TextView) hasViews.findViewById(R.id.tv_type2);
		if (factoryLl != null) {
			factoryLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_ProductBrief_.this.onClick(view);
				}
			});
		}
		{
			// This view and the one for tv_view_all_pharmacy are not kept in fields; they are only
			// looked up to receive the shared onClick handler.
			View view = hasViews.findViewById(R.id.rl_detail_arrow);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						FG_ProductBrief_.this.onClick(view);
					}
				});
			}
		}
		if (iv_favorite != null) {
			iv_favorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_ProductBrief_.this.onClick(view);
				}
			});
		}
		if (iv_share != null) {
			iv_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_ProductBrief_.this.onClick(view);
				}
			});
		}
		{
			View view = hasViews.findViewById(R.id.tv_view_all_pharmacy);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						FG_ProductBrief_.this.onClick(view);
					}
				});
			}
		}
		// The network-error panel goes to abnormalNetwork, not to the shared onClick.
		if (ll_abnormal_network != null) {
			ll_abnormal_network.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_ProductBrief_.this.abnormalNetwork(view);
				}
			});
		}
		// Runs last, so afterViews sees every field and click listener already in place.
		afterViews();
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, FG_ProductBrief> {

		@Override
		public FG_ProductBrief build() {
			FG_ProductBrief_ fragment_ = new FG_ProductBrief_();
			// The arguments collected on the builder become the new fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
