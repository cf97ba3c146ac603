/*
 * Subclass of FG_PromotionDetail that fills in its views, string fields and click handlers.
 * onCreate installs this fragment's own OnViewChangedNotifier while init_ loads the strings and
 * registers for view changes, then restores the previous notifier. onCreateView keeps the root
 * view, inflating fg_coupon_detail when the parent class returns none. onViewCreated then triggers
 * onViewChanged, which looks up each view, attaches the click listeners and finally calls
 * afterViews. FragmentBuilder_ creates instances with their arguments set.
 */
package com.android.medicine.activity.home.promotion;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PromotionDetail_ extends FG_PromotionDetail implements HasViews, OnViewChangedListener {

	/**
	 * Root view that findViewById searches; it is null before onCreateView and after
	 * onDestroyView.
	 */
	private View contentView_;

	/**
	 * Notifier private to this instance, so view-change callbacks reach only this fragment.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must wrap init_ because registerOnViewChangedListener adds to whichever
		// notifier is current. That way this fragment registers with its own notifier, and
		// restoring the previous one afterwards leaves any other registration untouched.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until the root view exists, so lookups made before onCreateView find
		// nothing.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view takes priority, and fg_coupon_detail is inflated only when the parent
		// returns null. It is not attached to the container here, since the fragment manager adds
		// it.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_coupon_detail, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Clearing the root first makes later findViewById calls return null instead of views from
		// a destroyed layout.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// This needs an attached activity. Each string field is filled before the parent onCreate
		// runs, so that method can already use them.
		Resources resources_ = getActivity().getResources();
		this.medical_info_product = resources_.getString(R.string.medical_info_product);
		this.login = resources_.getString(R.string.login);
		this.promotion_personal_time = resources_.getString(R.string.promotion_personal_time);
		this.detailTitle = resources_.getString(R.string.detailTitle);
		this.act_not_start = resources_.getString(R.string.act_not_start);
		this.fg_scan_title = resources_.getString(R.string.fg_scan_title);
		this.location_fail = resources_.getString(R.string.location_fail);
		this.to = resources_.getString(R.string.to);
		this.promotion_num = resources_.getString(R.string.promotion_num);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged on this fragment once the view exists, so every field lookup sees the
		// inflated layout.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * New instances are built through this so they are of this subclass, with its view and string
	 * setup.
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each field is looked up by id and is null if the layout lacks that id; the listeners
		// below are attached only to views that are not null.
		exceptionIsg = ((ImageView) hasViews.findViewById(R.id.imageView1));
		view_remain_num = hasViews.findViewById(R.id.view_remain_num);
		pharmacyNumber = ((TextView) hasViews.findViewById(R.id.pharmacy_number));
		personTimes = ((TextView) hasViews.findViewById(R.id.person_times));
		myListView = ((MyListView) hasViews.findViewById(R.id.listView));
		makeplaceTv = ((TextView) hasViews.findViewById(R.id.makeplace_tv));
		share_layout = ((LinearLayout) hasViews.findViewById(R.id.share_layout));
		ll_person_times = ((LinearLayout) hasViews.findViewById(R.id.ll_person_times));
		headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
		view_person_times = hasViews.findViewById(R.id.view_person_times);
		share_iv = ((ImageView) hasViews.findViewById(R.id.share_iv));
		exceptionMsg = ((TextView) hasViews.findViewById(R.id.tv_abnormal_network1));
		xScrollView = ((XScrollView) hasViews.findViewById(R.id.xScrollView));
		tv_promotion_time = ((TextView) hasViews.findViewById(R.id.tv_promotion_time));
		no_data_tv = ((TextView) hasViews.findViewById(R.id.no_data_tv));
		promotionTime = ((TextView) hasViews.findViewById(R.id.promotion_time));
		pharmacy_layout_divide = hasViews.findViewById(R.id.pharmacy_layout_divide);
		collect_iv = ((ImageView) hasViews.findViewById(R.id.collect_iv));
		btnPharmacyNum = ((Button) hasViews.findViewById(R.id.btn_pharmacy_num));
		specTv = ((TextView) hasViews.findViewById(R.id.spec_tv));
		view_below_listview = hasViews.findViewById(R.id.view_below_listview);
		expired_iv = ((ImageView) hasViews.findViewById(R.id.expired_iv));
		ll_remain_num = ((LinearLayout) hasViews.findViewById(R.id.ll_remain_num));
		llProduct = ((LinearLayout) hasViews.findViewById(R.id.ll_product));
		content_layout = ((FrameLayout) hasViews.findViewById(R.id.content_layout));
		promotionNum = ((TextView) hasViews.findViewById(R.id.promotion_num));
		btnEnjoyPromotion = ((Button) hasViews.findViewById(R.id.btn_enjoy_promotion));
		no_data_ll = ((LinearLayout) hasViews.findViewById(R.id.no_data_ll));
		promotionTitle = ((TextView) hasViews.findViewById(R.id.promotion_title));
		place_holder = hasViews.findViewById(R.id.place_holder);
		title_indicator = ((LinearLayout) hasViews.findViewById(R.id.title_indicator));
		promotionDesc = ((TextView) hasViews.findViewById(R.id.promotion_desc));
		enjoy_promotion_layout = ((LinearLayout) hasViews.findViewById(R.id.enjoy_promotion_layout));
		productIv = ((SketchImageView) hasViews.findViewById(R.id.product_iv));
		nameTv = ((TextView) hasViews.findViewById(R.id.name_tv));
		abnormal_network = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
		// The abnormal-network layout goes to OnClick, a handler separate from the one shared by
		// the other clickable views.
		if (abnormal_network != null) {
			abnormal_network.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_PromotionDetail_.this.OnClick(view);
				}
			});
		}
		if (btnEnjoyPromotion != null) {
			btnEnjoyPromotion.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Five views share btnEnjoyPromotionclick, and the clicked view is passed so
					// the handler can tell them apart.
					FG_PromotionDetail_.this.btnEnjoyPromotionclick(view);
				}
			});
		}
		if (collect_iv != null) {
			collect_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_PromotionDetail_.this.btnEnjoyPromotionclick(view);
				}
			});
		}
		if (share_iv != null) {
			share_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_PromotionDetail_.this.btnEnjoyPromotionclick(view);
				}
			});
		}
		if (llProduct != null) {
			llProduct.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_PromotionDetail_.this.btnEnjoyPromotionclick(view);
				}
			});
		}
		if (btnPharmacyNum != null) {
			btnPharmacyNum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FG_PromotionDetail_.this.btnEnjoyPromotionclick(view);
				}
			});
		}
		// afterViews runs last, after every field and listener is set, so it may use any of them.
		afterViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_PromotionDetail> {

		@Override
		public FG_PromotionDetail build() {
			// Arguments are set on the new instance before it is returned.
			FG_PromotionDetail_ fragment_ = new FG_PromotionDetail_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
