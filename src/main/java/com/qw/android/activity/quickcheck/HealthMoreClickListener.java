package com.qw.android.activity.quickcheck;

import com.qw.android.widget.PopupMenu;

/** The "more" button of its screen (see {@link MoreClickListener}). */
public class HealthMoreClickListener extends MoreClickListener {
	public HealthMoreClickListener(PopupMenu.MenuItemListener activity) {
		super(activity);
	}
}
