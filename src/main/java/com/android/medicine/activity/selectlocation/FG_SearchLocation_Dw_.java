/*
 * Subclasses FG_SearchLocation_Dw to supply its layout and view fields. It inflates
 * fg_dw_select_address when the parent returns no view. A notifier registered during onCreate is
 * fired from onViewCreated, which looks up every view field by id and then calls afterViews. The
 * nested builder creates this subclass and attaches its arguments.
 */
package com.android.medicine.activity.selectlocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SearchLocation_Dw_ extends FG_SearchLocation_Dw implements HasViews, OnViewChangedListener {
	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is installed only while init_ runs, so the registration lands
		// on it; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Lookups return null before onCreateView and after onDestroyView, because contentView_ is
		// only set between those two calls.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view returned by the parent is used as is; the layout is inflated only when the parent
		// returns null.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_dw_select_address, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// The reference is dropped before the parent's teardown, so later lookups return null.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Firing the notifier here calls onViewChanged once the view exists, which binds the
		// fields below.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every field is looked up in the current content view, and afterViews runs only after all
		// of them are assigned.
		sv_content = (ScrollView) hasViews.findViewById(R.id.sv_content);
		headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
		zybranch_nameTv = (TextView) hasViews.findViewById(R.id.zybranch_nameTv);
		ly_branch = (LinearLayout) hasViews.findViewById(R.id.ly_branch);
		ly_hotcity = (LinearLayout) hasViews.findViewById(R.id.ly_hotcity);
		et_search = (ClearEditText) hasViews.findViewById(R.id.et_search);
		ly_branch_hy = (LinearLayout) hasViews.findViewById(R.id.ly_branch_hy);
		branch_nameTv = (TextView) hasViews.findViewById(R.id.branch_nameTv);
		ly_location_my = (LinearLayout) hasViews.findViewById(R.id.ly_location_my);
		iv_icon_dw = (ImageView) hasViews.findViewById(R.id.iv_icon_dw);
		ly_location_lsjl = (LinearLayout) hasViews.findViewById(R.id.ly_location_lsjl);
		ly_zy_branch = (LinearLayout) hasViews.findViewById(R.id.ly_zy_branch);
		ly_tjyf = (LinearLayout) hasViews.findViewById(R.id.ly_tjyf);
		ly_dw_agin = (LinearLayout) hasViews.findViewById(R.id.ly_dw_agin);
		lv_location_hy = (ListView) hasViews.findViewById(R.id.lv_location_hy);
		lv_city = (ListView) hasViews.findViewById(R.id.lv_city);
		rl_search = (RelativeLayout) hasViews.findViewById(R.id.rl_search);
		tv_current_address = (TextView) hasViews.findViewById(R.id.tv_current_address);
		lv_location_my = (MyListView) hasViews.findViewById(R.id.lv_location_my);
		pb = (ProgressBar) hasViews.findViewById(R.id.pb);
		branch_addrTv = (TextView) hasViews.findViewById(R.id.branch_addrTv);
		lv_search_result = (ListView) hasViews.findViewById(R.id.lv_search_result);
		ly_citys = (LinearLayout) hasViews.findViewById(R.id.ly_citys);
		lv_letters = (ListView) hasViews.findViewById(R.id.lv_letters);
		fixlayout_hot_search = (FixGridLayout) hasViews.findViewById(R.id.fixlayout_hot_search);
		medical_info_search_iv = (ImageView) hasViews.findViewById(R.id.medical_info_search_iv);
		zybranch_addrTv = (TextView) hasViews.findViewById(R.id.zybranch_addrTv);
		tv_city = (TextView) hasViews.findViewById(R.id.tv_city);
		ly_location_hy = (LinearLayout) hasViews.findViewById(R.id.ly_location_hy);
		afterViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_SearchLocation_Dw> {

		@Override
		public FG_SearchLocation_Dw build() {
			// The builder always returns this subclass, so the layout and field binding above
			// apply to fragments it creates.
			FG_SearchLocation_Dw_ fragment_ = new FG_SearchLocation_Dw_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
