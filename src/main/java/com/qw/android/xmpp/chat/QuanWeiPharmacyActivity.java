/*
 * Shows a static brief-info page with a fixed title. view_click either opens a popup menu from the
 * more button or finishes with the "out" transition on back.
 */
package com.qw.android.xmpp.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

public class QuanWeiPharmacyActivity extends BaseActivity implements
PopupMenu.MenuItemListener {
	private ImageView moreButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanwei_pharmacy_brief_info);
		requireLogin();
	}

	/**
	 * 初始化标题栏
	 */
	public void requireLogin() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("示例药事简介");
		moreButton = (ImageView) findViewById(R.id.more_btn);
	}

	/**
	 * 界面点击事件处理
	 */
	public void view_click(View v) {
		switch (v.getId()) {
		case R.id.more_btn:
			LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
			// The key is the string resource ID written as decimal text, not the string it names.
			// The single entry pairs it with the home icon, and LinkedHashMap keeps insertion
			// order.
			menuItems.put(String.valueOf(R.string.item_viewflow_home),
					R.drawable.icon_home);
			PopupMenu menu = new PopupMenu(QuanWeiPharmacyActivity.this,
					menuItems, this);
			// The menu is anchored to moreButton, which requireLogin must have looked up first.
			menu.show(moreButton);
			break;

		case R.id.btn_back:
			finish();
			applyTransition("out");
			break;
		}
	}

	@Override
	public void onMenuItemSelected(int position, int item_id) {
	}
}
