/*
 * Same menu as PopupMenu. showAt only calls show, and the nested listener interface declares
 * nothing of its own.
 */
package com.qw.android.widget;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * 分类页的“更多”菜单，同 PopupMenu。
 */
public class MenuPopup extends PopupMenu {

	public interface MenuItemListener extends PopupMenu.MenuItemListener {
	}

	public MenuPopup(Context context, LinkedHashMap<String, Integer> items, MenuItemListener listener) {
		super(context, items, listener);
	}

	public void showAt(View anchor) {
		show(anchor);
	}
}
