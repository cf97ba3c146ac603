/*
 * Shows a fixed confirmation screen with three clickable views. Back and complete both close the
 * screen, and the more icon opens a one-entry popup menu anchored to itself.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

/**
 * 我推荐的人-首次购买成功
 * 
 */
public class MyCommendSuccessActivity extends BaseActivity implements PopupMenu.MenuItemListener {

	private ImageView moreButton;
	private Button backButton;
	private Button completeButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_commend_success);
		requireLogin();
	}

	/**
	 * Looks up the three views and routes their clicks to this activity's onClick. It must run
	 * after setContentView, because findViewById returns null before a layout is set.
	 */
	private void requireLogin() {
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.btn_complete);
		completeButton.setOnClickListener(this);

	}

	// ----------------------------点击事件--------------------------------
	@Override
	public void onClick(View v) {
		// The base class handler runs first for every click, before the id switch below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:     //返回
		// Back falls through to complete, so both close the screen and then call applyTransition
		// with "out".
		case R.id.btn_complete:  //完成
			finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
			// LinkedHashMap keeps insertion order, so entries would appear as put. Here there is
			// exactly one, mapped to the home icon.
			LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
			map.put("2131296564", R.drawable.icon_home); // 返回首页
			PopupMenu popupMenu = new PopupMenu(this, map, this);
			popupMenu.show(moreButton);
			break;
		default:
			break;
		}
	}

	// -------------------------弹出菜单事件--------------------------------

	@Override
	public void onItemSelected(int labelId, int iconId) {

	}

}
