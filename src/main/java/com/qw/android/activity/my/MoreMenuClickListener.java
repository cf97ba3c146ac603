/*
 * A reusable "more" button listener. Its menu goes to the given MenuItemListener.
 */
package com.qw.android.activity.my;

import android.app.Activity;
import android.view.View;

import com.qw.android.R;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

/** Shows the "more" menu (back to the home page) under the tapped button. */
public class MoreMenuClickListener implements View.OnClickListener {
	private final Activity activity;
	private final PopupMenu.MenuItemListener listener;

	public MoreMenuClickListener(Activity activity, PopupMenu.MenuItemListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// LinkedHashMap keeps the entries in insertion order, so the menu shows them in that
		// order.
		LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
		items.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
		new PopupMenu(activity, items, listener).show(v);
	}
}
