/*
 * Only holds a listener interface that adds nothing to PopupMenu.MenuItemListener.
 */
package com.qw.android.widget;

/**
 * 扫码优惠页的菜单监听器类型，菜单本身同 PopupMenu。
 */
public class MenuView {

	public interface MenuItemListener extends PopupMenu.MenuItemListener {
	}
}
