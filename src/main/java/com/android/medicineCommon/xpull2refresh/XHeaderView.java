/*
 * Builds a header whose content has a fixed 60 dp height, while the header's own layout height is
 * the visible height. That height starts at 0, so growing it reveals the content as the user
 * pulls. setState switches the hint and the progress bar between three states, and setRefreshTime
 * shows or hides a last-time line. getContentHeight gives the threshold that callers compare the
 * visible height with. The layout params are AbsListView ones, for use as a list header;
 * useLinearLayoutParams swaps them for use inside a LinearLayout.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qw.android.R;

/**
 * Pull-down header of XListView and XScrollView: a hint, the last refresh time and a progress
 * indicator; its visible height follows the pull.
 */
public class XHeaderView extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private final LinearLayout content;
	private final ProgressBar progress;
	private final TextView hint;
	private final TextView time;
	private int state = STATE_NORMAL;

	public XHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Bottom gravity pins the content to the lower edge, so a partly revealed header shows its
		// lower part first.
		setGravity(Gravity.BOTTOM);
		float d = context.getResources().getDisplayMetrics().density;
		content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		// The content height, e.g. 120 px at density 2.0. Callers treat a pull beyond it as ready
		// to refresh.
		int h = (int) (60 * d);
		progress = new ProgressBar(context);
		progress.setIndeterminate(true);
		// INVISIBLE rather than GONE keeps its space, so the texts do not shift when the progress
		// bar appears.
		progress.setVisibility(View.INVISIBLE);
		int ps = (int) (24 * d);
		content.addView(progress, new LinearLayout.LayoutParams(ps, ps));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding((int) (10 * d), 0, 0, 0);
		hint = new TextView(context);
		hint.setText(R.string.common_xlistview_header_hint_normal);
		hint.setTextSize(14);
		time = new TextView(context);
		time.setTextSize(12);
		time.setVisibility(View.GONE);
		texts.addView(hint);
		texts.addView(time);
		content.addView(texts);
		addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
		// A list header needs AbsListView params; the initial height 0 hides the header until it
		// is pulled.
		setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setVisibleHeight(0);
	}

	public int getContentHeight() {
		// Returns the fixed height given to the content in the constructor, not a measured one, so
		// it is valid before layout.
		return content.getLayoutParams().height;
	}

	public void setState(int state) {
		// Repeating the current state does nothing, so callers can call this on every move without
		// resetting the text each time.
		if (this.state == state) {
			return;
		}
		this.state = state;
		switch (state) {
		case STATE_READY:
			progress.setVisibility(View.INVISIBLE);
			hint.setText(R.string.common_xlistview_header_hint_ready);
			break;
		case STATE_REFRESHING:
			progress.setVisibility(View.VISIBLE);
			hint.setText(R.string.common_xlistview_header_hint_loading);
			break;
		default:
			progress.setVisibility(View.INVISIBLE);
			hint.setText(R.string.common_xlistview_header_hint_normal);
			break;
		}
	}

	public int getState() {
		return state;
	}

	public void setRefreshTime(String refreshTime) {
		// Null or empty hides the time line; otherwise the time is formatted into the resource
		// string and the line is shown.
		if (TextUtils.isEmpty(refreshTime)) {
			time.setVisibility(View.GONE);
		} else {
			time.setVisibility(View.VISIBLE);
			time.setText(getContext().getString(R.string.common_xlistview_header_last_time, refreshTime));
		}
	}

	public void setVisibleHeight(int height) {
		// Clamped at 0, so a strong upward move cannot produce a negative height, which layout
		// params would read as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		// When no params are set, new list params are created to carry the height.
		if (lp == null) {
			lp = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		lp.height = height;
		setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		return lp == null ? 0 : lp.height;
	}

	/** Hides the content (pull refresh off) while the header keeps its place in the list. */
	public void setContentVisible(boolean visible) {
		content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Keeps the current visible height but switches to LinearLayout params. XScrollView calls this
	 * before adding the header to its LinearLayout.
	 */
	public void useLinearLayoutParams() {
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getVisibleHeight()));
	}
}
