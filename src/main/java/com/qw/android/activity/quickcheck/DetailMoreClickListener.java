package com.qw.android.activity.quickcheck;

import com.qw.android.widget.PopupMenu;

/** The "more" button of its screen (see {@link MoreClickListener}). */
public class DetailMoreClickListener extends MoreClickListener {
	public DetailMoreClickListener(PopupMenu.MenuItemListener activity) {
		super(activity);
	}
}
