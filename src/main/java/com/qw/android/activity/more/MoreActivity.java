/*
 * Builds a plain ListView in code, with no layout file, and opens the screen matching the tapped
 * row.
 */
package com.qw.android.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qw.android.activity.home.SecondBaseActivity;

/** "更多" from the account tab: settings, the FAQ page and the service page. */
public class MoreActivity extends SecondBaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * ITEMS and TARGETS are parallel arrays, so the row at position i opens TARGETS[i], and both
	 * must keep the same length and order. For example, tapping row 1, 常见问题, opens
	 * QuestionActivity.
	 */
	private static final String[] ITEMS = { "设置", "常见问题", "服务介绍" };
	private static final Class<?>[] TARGETS = { SettingsActivity.class, QuestionActivity.class, ServiceActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ITEMS));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes TARGETS directly, so a row with no matching entry would throw
		// ArrayIndexOutOfBoundsException.
		launchActivity(this, TARGETS[position], false, "in");
	}
}
