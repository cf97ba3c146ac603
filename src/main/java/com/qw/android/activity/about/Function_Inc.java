/*
 * Shows a fixed feature-introduction layout with a back button and a more button. The more button
 * opens a one-entry PopupMenu anchored to itself, with this activity as the item listener. The
 * back button finishes the screen with the "out" transition.
 */
package com.qw.android.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

/**
 * 功能介绍
 */
public class Function_Inc extends BaseActivity implements
		PopupMenu.MenuItemListener {
	private LinearLayout detailLayout;
	private Button backButton;
	private ImageView moreButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_intr);
		requireLogin();
		getWindowManager().getDefaultDisplay();
		// Has to come after requireLogin, because backButton is only assigned there and would
		// still be null before it.
		backButton.setOnClickListener(this);
	}


	void requireLogin() {
		detailLayout = (LinearLayout) findViewById(R.id.ll_inc_detail1);
		backButton = (Button) findViewById(R.id.back);
		moreButton = (ImageView) findViewById(R.id.more_btn);
		// Only the more button gets its listener here; onCreate attaches the back button's
		// listener after this method returns.
		moreButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.more_btn:
			LinkedHashMap<String, Integer> menu = new LinkedHashMap<>();
			// Same single entry, home icon and anchor pattern as the other screens' more menus.
			menu.put("2131296564", R.drawable.icon_home);
			PopupMenu pu = new PopupMenu(this, menu, this);
			pu.show(moreButton);
			break;
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		}
	}

	@Override
	public void onItemSelected(int position, int itemId) {
	}
}
