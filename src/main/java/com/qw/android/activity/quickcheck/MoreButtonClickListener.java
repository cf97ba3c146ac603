/*
 * Builds a one-entry menu that maps the home string's resource id, as decimal text, to the home
 * icon. It shows a MenuPopup anchored at the tapped view, with the activity as the item listener.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.R;
import com.qw.android.widget.MenuPopup;

import java.util.LinkedHashMap;

/** The "more" button: a menu with the home entry. */
public class MoreButtonClickListener implements View.OnClickListener {
	private final MenuPopup.MenuItemListener activity;

	public MoreButtonClickListener(MenuPopup.MenuItemListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
		items.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
		new MenuPopup(v.getContext(), items, activity).showAt(v);
	}
}
