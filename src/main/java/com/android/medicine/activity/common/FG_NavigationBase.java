/*
 * Holds a navigation bar's left, centre and right labels, right image and colour theme in fields,
 * and pushes them into the inflated views through apply(). Each setter stores its value and then
 * calls apply(), which does nothing until onCreateView has set rootView, so values set earlier are
 * applied when the view is created. A left click goes to the left listener, or finishes the
 * activity when showBack() is true; a click on either right view goes through onRightClick to the
 * right listener.
 */
package com.android.medicine.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.uiUtils.FG_Base;
import com.qw.android.R;

/**
 * Navigation bar fragment: a left part (back arrow and text), a centre title and a right part
 * (text or image). The values may be set before the view exists; they are applied when it is
 * created. Without a left listener, the left part closes the activity.
 */
abstract class FG_NavigationBase extends FG_Base implements NavigationListener, View.OnClickListener {

	private View rootView;
	private View leftLayout;
	private ImageView backIv;
	private TextView leftTv;
	private TextView centerTv;
	private TextView rightTv;
	private ImageView rightIv;

	private String leftTxt;
	private String centerTxt;
	private String rightTxt;
	private int rightImg;
	private boolean redTheme;

	protected NavLeftClickListener navLeftClickListener;
	protected NavRightClickListener navRightClickListener;

	/**
	 * Whether this bar has a back arrow on the left.
	 */
	protected abstract boolean showBack();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ui_fg_navigation, container, false);
		leftLayout = rootView.findViewById(R.id.ui_nav_left);
		backIv = (ImageView) rootView.findViewById(R.id.ui_nav_back);
		leftTv = (TextView) rootView.findViewById(R.id.ui_nav_left_text);
		centerTv = (TextView) rootView.findViewById(R.id.ui_nav_center_text);
		rightTv = (TextView) rootView.findViewById(R.id.ui_nav_right_text);
		rightIv = (ImageView) rootView.findViewById(R.id.ui_nav_right_img);
		leftLayout.setOnClickListener(this);
		rightTv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
		// showBack() is read here when the view is created, and read again on each left click in
		// onClick.
		backIv.setVisibility(showBack() ? View.VISIBLE : View.GONE);
		// Runs last, so values stored before the view existed are shown once the views are found.
		apply();
		return rootView;
	}

	protected View findView(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	private void apply() {
		// Setters called before onCreateView land here and only keep their values in the fields.
		if (rootView == null) {
			return;
		}
		leftTv.setText(leftTxt == null ? "" : leftTxt);
		centerTv.setText(centerTxt == null ? "" : centerTxt);
		rightTv.setText(rightTxt == null ? "" : rightTxt);
		// A null right text hides the view, while an empty string keeps an empty view visible and
		// clickable.
		rightTv.setVisibility(rightTxt == null ? View.GONE : View.VISIBLE);
		// Zero means no image, and setting zero later leaves the image view as it already was.
		if (rightImg != 0) {
			rightIv.setImageResource(rightImg);
			rightIv.setVisibility(View.VISIBLE);
		}
		int bg = getResources().getColor(redTheme ? R.color.ui_head_bg_red : R.color.ui_head_bg_default);
		int text = getResources().getColor(redTheme ? R.color.ui_head_text_light : R.color.ui_head_text_default);
		rootView.setBackgroundColor(bg);
		leftTv.setTextColor(text);
		centerTv.setTextColor(text);
		rightTv.setTextColor(text);
		backIv.setColorFilter(text);
	}

	/**
	 * There is no setter back to the default theme, so once set the red colours stay for this
	 * fragment.
	 */
	public void setRedTheme() {
		redTheme = true;
		apply();
	}

	@Override
	public void setCenterTxt(String text) {
		centerTxt = text;
		apply();
	}

	@Override
	public void setLeftTxt(String text) {
		leftTxt = text;
		apply();
	}

	@Override
	public void setRightTxt(String text) {
		rightTxt = text;
		apply();
	}

	@Override
	public void setRightImg(int drawableRes) {
		rightImg = drawableRes;
		apply();
	}

	@Override
	public void setNavLeftClickListener(NavLeftClickListener listener) {
		navLeftClickListener = listener;
	}

	@Override
	public void setNavRightClickListener(NavRightClickListener listener) {
		navRightClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			if (navLeftClickListener != null) {
				navLeftClickListener.onNavLeftClick();
			} else if (showBack()) {
				finishActivity();
			}
		} else {
			// Both rightTv and rightIv reach this branch, and subclasses can override onRightClick
			// to replace the listener call.
			onRightClick();
		}
	}

	protected void onRightClick() {
		if (navRightClickListener != null) {
			navRightClickListener.onNavRightClick();
		}
	}
}
