/*
 * Builds the PopupMenu unchanged. Its listener interface only renames PopupMenu.MenuItemListener,
 * so the default method chain still applies.
 */
package com.qw.android.widget;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * 疾病详情页的“更多”菜单，同 PopupMenu。
 */
public class MorePopupMenu extends PopupMenu {

	public interface OnPopupMenuItemClickListener extends PopupMenu.MenuItemListener {
	}

	public MorePopupMenu(Context context, LinkedHashMap<String, Integer> items, OnPopupMenuItemClickListener listener) {
		super(context, items, listener);
	}
}
