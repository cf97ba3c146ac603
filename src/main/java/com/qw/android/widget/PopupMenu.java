/*
 * Builds a focusable PopupWindow with one text row per map entry, in the map's insertion order.
 * Each row shows its label and a left icon. A tap closes the window, then either handles the home
 * item here or hands the label and icon ids to the listener's chain of default methods.
 */
package com.qw.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 标题栏“更多”按钮弹出的菜单。条目的键是文字的字符串资源 id（十进制字符串），值是图标的 drawable id。
 * “首页”条目由菜单自己处理（回到主页第一个标签），其他条目交给监听器。
 */
public class PopupMenu {

	/**
	 * 菜单条目选中：labelId 为文字的字符串资源 id，iconId 为图标。各页面用不同的方法名实现，
	 * 菜单从 onMenuItemSelected 调起，未被页面实现的方法依次转给下一个名字。
	 */
	public interface MenuItemListener {
		/**
		 * Entry point of the chain. Each default forwards to the next name, so overriding any one
		 * of them catches the call, and overriding this one skips the rest.
		 */
		default void onMenuItemSelected(int labelId, int iconId) {
			onPopupItemSelected(labelId, iconId);
		}

		default void onPopupItemSelected(int labelId, int iconId) {
			onMenuItemClick(labelId, iconId);
		}

		default void onMenuItemClick(int labelId, int iconId) {
			onItemSelected(labelId, iconId);
		}

		default void onItemSelected(int labelId, int iconId) {
			onMenuSelected(labelId, iconId);
		}

		default void onMenuSelected(int labelId, int iconId) {
			onItemChosen(labelId, iconId);
		}

		default void onItemChosen(int labelId, int iconId) {
			onPopupResult(labelId, iconId);
		}

		/** 最后一个名字：页面不处理菜单时什么也不做 */
		default void onPopupResult(int labelId, int iconId) {
		}
	}

	/**
	 * These sub-interfaces add no methods. They only give pages another type name for the same
	 * chain.
	 */
	public interface OnItemChosenListener extends MenuItemListener {
	}

	public interface OnMenuItemListener extends MenuItemListener {
	}

	public interface OnPopupItemSelectedListener extends MenuItemListener {
	}

	public interface PopupMenuListener extends MenuItemListener {
	}

	private final Context context;
	private final PopupWindow window;

	public PopupMenu(Context context, LinkedHashMap<String, Integer> items, MenuItemListener listener) {
		this.context = context;
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		// The last argument makes the window focusable, so it receives key events such as back.
		window = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
		// 12 dp in pixels. At density 2.0 that is 24 px, and rows get twice that on the right.
		int padding = dp(12);
		for (Map.Entry<String, Integer> item : items.entrySet()) {
			// A key that is not a decimal integer makes parseInt throw NumberFormatException while
			// the menu is built.
			final int labelId = Integer.parseInt(item.getKey());
			final int iconId = item.getValue();
			TextView row = new TextView(context);
			// setText with an int treats it as a string resource id, so the key must name an
			// existing resource.
			row.setText(labelId);
			row.setTextColor(Color.DKGRAY);
			row.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
			row.setCompoundDrawablePadding(padding);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding * 2, padding);
			row.setOnClickListener(new ItemClick(labelId, iconId, listener));
			list.addView(row);
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	/** 显示在 anchor 下方 */
	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		window.dismiss();
	}

	/** 回到主页第一个标签，不再打开其首页子页面 */
	private void goHome() {
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and closes the activities above
		// it, instead of starting a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("tab_name", "1");
		intent.putExtra("isQuickBack", true);
		context.startActivity(intent);
		// The current page can be finished only when the menu was built with an Activity context.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	private class ItemClick implements View.OnClickListener {
		private final int labelId;
		private final int iconId;
		private final MenuItemListener listener;

		ItemClick(int labelId, int iconId, MenuItemListener listener) {
			this.labelId = labelId;
			this.iconId = iconId;
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			// The window closes before the item is handled, so the action runs with the menu
			// already gone.
			dismiss();
			// The home item is matched by its label resource id and never reaches the listener.
			// With a null listener, the other items do nothing.
			if (labelId == R.string.item_viewflow_home) {
				goHome();
			} else if (listener != null) {
				listener.onMenuItemSelected(labelId, iconId);
			}
		}
	}
}
