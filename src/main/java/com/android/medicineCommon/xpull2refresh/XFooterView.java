/*
 * Builds, in code, a footer row that holds an indeterminate progress bar and a hint text, and maps
 * four integer states onto them. setState shows the progress bar only while loading and picks the
 * hint string for the state. show and hide toggle only the inner row, so the footer view itself
 * stays attached to its parent and can be shown again without being re-added.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qw.android.R;

/** Load-more footer of XListView, XGridView and XScrollView. */
public class XFooterView extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 3;

	private final LinearLayout content;
	private final ProgressBar progress;
	private final TextView hint;
	/**
	 * Starts as normal, which matches the hint text set in the constructor.
	 */
	private int state = STATE_NORMAL;

	public XFooterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Density turns dp into pixels: on a density-2.0 screen the 10 dp padding is 20 px and the
		// 20 dp progress bar is 40 px square.
		float d = context.getResources().getDisplayMetrics().density;
		content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		int pad = (int) (10 * d);
		content.setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(context);
		progress.setIndeterminate(true);
		progress.setVisibility(View.GONE);
		int ps = (int) (20 * d);
		content.addView(progress, new LinearLayout.LayoutParams(ps, ps));
		hint = new TextView(context);
		hint.setTextSize(14);
		hint.setPadding(pad, 0, 0, 0);
		hint.setText(R.string.common_xlistview_footer_hint_normal);
		content.addView(hint);
		addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * There is no early return, so calling this with the current state still resets the text and
	 * the progress bar.
	 */
	public void setState(int state) {
		this.state = state;
		progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			hint.setText(R.string.common_xlistview_footer_hint_ready);
			break;
		case STATE_LOADING:
			hint.setText(R.string.common_xlistview_footer_hint_loading);
			break;
		case STATE_NO_MORE:
			hint.setText(R.string.common_xlistview_footer_hint_nomore);
			break;
		// Any value other than the three named states, STATE_NORMAL included, falls back to the
		// normal hint.
		default:
			hint.setText(R.string.common_xlistview_footer_hint_normal);
			break;
		}
	}

	public int getState() {
		return state;
	}

	public void show() {
		content.setVisibility(View.VISIBLE);
	}

	public void hide() {
		content.setVisibility(View.GONE);
	}

	/**
	 * Reports the inner row's visibility, not the view's own. The name differs from View.isShown,
	 * which is left unchanged.
	 */
	public boolean isShown2() {
		return content.getVisibility() == View.VISIBLE;
	}
}
