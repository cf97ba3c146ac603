package com.qw.android.activity.quickcheck;

import com.qw.android.widget.PopupMenu;

/** The "more" button of the sub-class list (see {@link MoreClickListener}). */
public class MoreClickListener2 extends MoreClickListener {
	public MoreClickListener2(PopupMenu.MenuItemListener activity) {
		super(activity);
	}
}
