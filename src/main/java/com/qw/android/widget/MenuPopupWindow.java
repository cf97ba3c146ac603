/*
 * Same menu as PopupMenu. showAsDropDown only calls show, which drops the menu below the anchor,
 * and the nested listener adds no methods.
 */
package com.qw.android.widget;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * 推荐分类页的“更多”菜单，同 PopupMenu。
 */
public class MenuPopupWindow extends PopupMenu {

	public interface MenuItemListener extends PopupMenu.MenuItemListener {
	}

	public MenuPopupWindow(Context context, LinkedHashMap<String, Integer> items, MenuItemListener listener) {
		super(context, items, listener);
	}

	public void showAsDropDown(View anchor) {
		show(anchor);
	}
}
