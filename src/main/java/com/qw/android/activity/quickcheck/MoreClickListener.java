/*
 * Builds a one-entry insertion-ordered map from the home string's resource id, as decimal text, to
 * the home icon. It shows a PopupMenu at the tapped view with the activity as item listener;
 * HealthMoreClickListener and MoreClickListener2 reuse this unchanged.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.R;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

/** The "more" button: a menu with the home entry. */
public class MoreClickListener implements View.OnClickListener {
	private final PopupMenu.MenuItemListener activity;

	public MoreClickListener(PopupMenu.MenuItemListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
		items.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
		new PopupMenu(v.getContext(), items, activity).show(v);
	}
}
